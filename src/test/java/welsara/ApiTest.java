package welsara;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import welsara.api.Entry;
import welsara.api.Events;
import welsara.api.PlayerProvider;

class ApiTest {
   @Test
   void removedPunishmentsAndBroadcastsReachTheApiListeners() {
      PluginContext plugin = (PluginContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PluginContext.class}, (self, method, args) -> {
         if (method.isDefault()) {
            return InvocationHandler.invokeDefault(self, method, args);
         }
         if (method.getName().equals("executeTask")) {
            ((Runnable) args[0]).run();
         }
         return null;
      });
      List<Entry> removed = new ArrayList<>();
      List<String> heard = new ArrayList<>();
      Events.Listener listener = new Events.Listener() {
         @Override
         public void onPunishmentRemoved(Entry entry) {
            removed.add(entry);
         }

         @Override
         public void onBroadcast(String channel, String payload) {
            heard.add(channel + " " + payload);
         }
      };
      Events.register(listener);
      try {
         long now = System.currentTimeMillis();
         EventDispatcher.INSTANCE.dispatch(plugin, new Punishment(PunishmentType.BAN, "u-1", "10.0.0.1", "griefing", "op-1", "Op", "lobby", "*", now - 1000L, now + 60000L, false, true, true, 7L));
         EventDispatcher.INSTANCE.dispatch(plugin, new Punishment(PunishmentType.MUTE, "u-2", null, "spam", "op-1", "Op", "lobby", "*", now, 0L, false, false, true, 8L));
         EventDispatcher.INSTANCE.broadcast(plugin, Category.BAN.name(), "Steve banned");
      } finally {
         Events.unregister(listener);
      }
      assertEquals(List.of("BAN Steve banned"), heard);
      assertEquals(2, removed.size());
      Entry ban = removed.get(0);
      assertEquals("u-1", ban.getUuid());
      assertEquals("BAN", ban.getType());
      assertEquals(7L, ban.getId());
      assertFalse(ban.isPermanent());
      assertEquals(61000L, ban.getDuration());
      assertTrue(ban.isExpired(ban.getDateEnd()));
      assertTrue(removed.get(1).isPermanent());
      assertFalse(removed.get(1).isExpired(Long.MAX_VALUE));
   }

   /** A second plug-in, as a caller writes one: it depends on welsara, registers its listener and asks the provider at enable. */
   public static class Caller extends net.md_5.bungee.api.plugin.Plugin implements Events.Listener {
      @Override
      public void onEnable() {
         Events.register(this);
         System.out.println("[caller] provider gives " + PlayerProvider.getProvider().provide("Steve"));
      }

      @Override
      public void onPunishmentRemoved(Entry entry) {
         System.out.println("[caller] removed " + entry.getType() + " by " + entry.getRemovedByName() + " " + entry.getRemovedByUuid());
      }
   }

   @Test
   void aSecondPluginGetsTheProviderAndHearsWhoRemovedAPunishment(@TempDir Path dir) throws Exception {
      try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(Files.createDirectories(dir.resolve("plugins")).resolve("caller.jar")))) {
         jar.putNextEntry(new JarEntry("bungee.yml"));
         jar.write("name: caller\nmain: welsara.ApiTest$Caller\ndepends: [welsara]\n".getBytes());
         for (String name : List.of("ApiTest", "ApiTest$Caller")) {
            jar.putNextEntry(new JarEntry("welsara/" + name + ".class"));
            jar.write(Caller.class.getResourceAsStream(name + ".class").readAllBytes());
         }
      }
      String output = BungeePluginTest.runHost(dir, "join Admin 10.0.0.5\nop Admin\njoin Alex 10.0.0.6\n-479830142 Alex griefing\nsleep 500\nchat Admin /-479830142 -u Alex\nsleep 800\n-479830142 Alex griefing\nsleep 500\n-479830142 -u Alex\nsleep 800\nstop\n", "host.BungeeHost");
      // the remover by name and by uuid: the op Admin, then the console
      assertTrue(output.matches("(?s).*\\[caller\\] removed BAN by Admin [0-9a-f-]{36}\n.*\\[caller\\] removed BAN by Console CONSOLE\n.*"), output);
      // the plug-in's one provider, created at its enable, gives a player's name back at the default settings
      assertTrue(output.contains("[caller] provider gives Steve"), output);
   }
}
