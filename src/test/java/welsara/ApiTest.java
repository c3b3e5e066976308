package welsara;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import welsara.api.Entry;
import welsara.api.Events;

class ApiTest {
   @Test
   void removedPunishmentsAndBroadcastsReachTheApiListeners() {
      Plugin3 plugin = (Plugin3) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Plugin3.class}, (self, method, args) -> {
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
}
