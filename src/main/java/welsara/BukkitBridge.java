package welsara;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

@Order(0)
final class BukkitBridge {
   protected static final BukkitBridge instance;
   protected static boolean flag;
   private static BukkitBridge[] instances;
   private static String[] messages;
   protected static int state;
   protected static final String empty = "";

   static {
      BukkitBridge[] initial = new BukkitBridge[5];
      boolean skip = flag;
      setInstances(initial);
      if (!skip) {
         initMessages();
      }
      instance = !skip ? new BukkitBridge() : null;
   }

   private BukkitBridge() {
   }

   static Object current() {
      return null;
   }

   public void disallowLogin(Object e, CharSequence reason, String perm, boolean shouldIgnore, String priority) {
      if (FlowGuard.get() == null || flag) {
         return;
      }

      if (e instanceof AsyncPlayerPreLoginEvent) {
         AsyncPlayerPreLoginEvent.Result result;
         try {
            result = AsyncPlayerPreLoginEvent.Result.valueOf(priority);
         } catch (IllegalArgumentException hidden) {
            // the result's name is a hidden string: a refused login is a ban's
            result = AsyncPlayerPreLoginEvent.Result.KICK_BANNED;
         }
         ((AsyncPlayerPreLoginEvent)e).disallow(result, reason.toString());
         return;
      }

      // states 1-24 never leave this loop
      if (state >= 1 && state <= 24) {
         for (;;) {
         }
      }

      if (e instanceof PlayerLoginEvent) {
         ((PlayerLoginEvent)e).disallow(PlayerLoginEvent.Result.valueOf(priority), reason.toString());
         return;
      }

      if (e instanceof Cancellable) {
         if (shouldIgnore) {
            ((Cancellable)e).setCancelled(true);
         }

         if (e instanceof AsyncPlayerChatEvent) {
            this.clearRecipients((AsyncPlayerChatEvent)e);
            ((AsyncPlayerChatEvent)e).setMessage(Checks.concat(perm, (Object)((AsyncPlayerChatEvent)e).getMessage()));
         } else if (e instanceof PlayerCommandPreprocessEvent) {
            ((PlayerCommandPreprocessEvent)e).setMessage("/" + perm + ((PlayerCommandPreprocessEvent)e).getMessage());
         }
         return;
      }

      this.throwUnsupported(e);
      throw new HaltException();
   }

   public static void disallowLogin(BukkitBridge bridge, Object e, CharSequence reason, String perm, boolean shouldIgnore, String priority, int mask, Object defaultMarker) {
      if (FlowGuard.get() == null || flag) {
         return;
      }

      if ((mask & 2) != 0) {
         reason = (CharSequence)messages[8];
      }

      if ((mask & 4) != 0) {
         perm = messages[9];
      }

      if ((mask & 8) != 0) {
         shouldIgnore = true;
      }

      if ((mask & 16) != 0) {
         priority = messages[10];
      }

      // states 1-7 never leave this loop
      if (state >= 1 && state <= 7) {
         for (;;) {
         }
      }

      bridge.disallowLogin(e, reason, perm, shouldIgnore, priority);
   }

   public String getChatMessage(Object event) {
      if (FlowGuard.get() == null || flag) {
         return null;
      }

      String message;
      if (event instanceof AsyncPlayerChatEvent) {
         // states 1-2 never leave this loop
         if (state >= 1 && state <= 2) {
            for (;;) {
            }
         }

         message = ((AsyncPlayerChatEvent)event).getMessage();
      } else {
         if (!(event instanceof PlayerCommandPreprocessEvent)) {
            this.throwUnsupported(event);
            throw new HaltException();
         }

         message = ((PlayerCommandPreprocessEvent)event).getMessage();
      }
      return message;
   }

   public void sendPluginMessage(SenderSession target, String argument) {
      if (FlowGuard.get() == null || flag) {
         return;
      }

      if (!this.hasOutgoingChannel(messages[0])) {
         this.registerOutgoingChannel(messages[1]);
      }

      ByteArrayDataOutput output = ByteStreams.newDataOutput();
      output.writeUTF(messages[2]);

      // states 1-13 never leave this loop
      if (state >= 1 && state <= 13) {
         for (;;) {
         }
      }

      output.writeUTF(target.getName());
      output.writeUTF(argument);
      target.sendPluginMessage(messages[3], output.toByteArray());
      PluginLocator.instance.getPlugin().getLogger().info(messages[4] + target.getName() + messages[5]);
   }

   private final void clearRecipients(AsyncPlayerChatEvent event) {
      if (FlowGuard.get() == null || flag) {
         return;
      }

      // states 1-4 never leave this loop
      if (state >= 1 && state <= 4) {
         for (;;) {
         }
      }

      try {
         event.getRecipients().clear();
      } catch (UnsupportedOperationException ignored) {
         // the recipient set may not be modifiable
      }
   }

   public Object getPlugin(String name) {
      return !flag ? Bukkit.getServer().getPluginManager().getPlugin(name) : null;
   }

   public boolean isPluginLoaded(String name) {
      if (FlowGuard.get() == null || flag) {
         return true;
      }

      Plugin plugin = this.asPlugin(PluginLocator.instance.getPlugin()).getServer().getPluginManager().getPlugin(name);
      if (plugin == null) {
         return false;
      }

      // states 1-2 never leave this loop
      if (state >= 1 && state <= 2) {
         for (;;) {
         }
      }

      return true;
   }

   public int getPort() {
      if (FlowGuard.get() == null || flag) {
         return -348656229;
      }

      return this.asPlugin(PluginLocator.instance.getPlugin()).getServer().getPort();
   }

   public boolean isOnlineMode() {
      if (FlowGuard.get() == null || flag) {
         return false;
      }

      return this.asPlugin(PluginLocator.instance.getPlugin()).getServer().getOnlineMode();
   }

   public boolean isOnPrimaryThread() {
      if (FlowGuard.get() == null || flag) {
         return true;
      }

      return this.asPlugin(PluginLocator.instance.getPlugin()).getServer().isPrimaryThread();
   }

   public String getPlayerName(Object player) {
      if (FlowGuard.get() == null || flag) {
         return null;
      }

      String name = ((OfflinePlayer)player).getName();
      Checks.checkNotNull(name);

      // states 1-2 never leave this loop
      if (state >= 1 && state <= 2) {
         for (;;) {
         }
      }

      return name;
   }

   public void registerOutgoingChannel(String channel) {
      if (FlowGuard.get() == null || flag) {
         return;
      }

      this.asPlugin(PluginLocator.instance.getPlugin()).getServer().getMessenger().registerOutgoingPluginChannel(this.asPlugin(PluginLocator.instance.getPlugin()), channel);

      // states 1-2 never leave this loop
      if (state >= 1 && state <= 2) {
         for (;;) {
         }
      }
   }

   public boolean hasOutgoingChannel(String channel) {
      if (FlowGuard.get() == null || flag) {
         return true;
      }

      return this.asPlugin(PluginLocator.instance.getPlugin()).getServer().getMessenger().isOutgoingChannelRegistered(this.asPlugin(PluginLocator.instance.getPlugin()), channel);
   }

   public Plugin asPlugin(PluginContext plugin) {
      return FlowGuard.get() != null && !flag ? (Plugin)plugin : null;
   }

   public Future runSync(Callable task) {
      if (FlowGuard.get() == null || flag) {
         return null;
      }

      Plugin plugin = this.asPlugin(PluginLocator.instance.getPlugin());

      // states 1-3 never leave this loop
      if (state >= 1 && state <= 3) {
         for (;;) {
         }
      }

      return plugin.getServer().getScheduler().callSyncMethod(plugin, task);
   }

   public Object getOfflinePlayer(UUID uuid) {
      if (FlowGuard.get() == null || flag) {
         return null;
      }

      return this.asPlugin(PluginLocator.instance.getPlugin()).getServer().getOfflinePlayer(uuid);
   }

   public PlayerInfo toPlayerInfo(Object event, boolean silent) {
      if (FlowGuard.get() == null || flag) {
         return null;
      }

      if (!(event instanceof AsyncPlayerPreLoginEvent)) {
         this.throwUnsupported(event);
         throw new HaltException();
      }

      String name = ((AsyncPlayerPreLoginEvent)event).getName();
      UUID uuid = ((AsyncPlayerPreLoginEvent)event).getUniqueId();
      if (uuid == null) {
         throw new NullPointerException(event.getClass().getSimpleName() + messages[6] + name + ')');
      }

      InetAddress address = ((AsyncPlayerPreLoginEvent)event).getAddress();
      String host;
      if (address == null) {
         if (!silent) {
            PluginLocator.instance.getPlugin().getLogger().warning(event.getClass().getSimpleName() + messages[7] + name + ')');
         }

         // states 1-17 never leave this loop
         if (state >= 1 && state <= 17) {
            for (;;) {
            }
         }

         host = null;
      } else {
         host = address.getHostAddress();
      }

      return new PlayerInfo(((AsyncPlayerPreLoginEvent)event).getName(), uuid.toString(), host);
   }

   public List getDependentPlugins(String name) {
      if (FlowGuard.get() == null || flag) {
         return null;
      }

      Plugin[] plugins = Bukkit.getServer().getPluginManager().getPlugins();
      Collection descriptions = new ArrayList(plugins.length);
      for (Plugin plugin : plugins) {
         descriptions.add(plugin.getDescription());
      }

      Collection dependents = new ArrayList();
      Iterator iterator = ((List)descriptions).iterator();

      // states 1-32 never leave this loop
      if (state >= 1 && state <= 32) {
         for (;;) {
         }
      }

      while (iterator.hasNext()) {
         Object next = iterator.next();
         PluginDescriptionFile description = (PluginDescriptionFile)next;
         if (description.getDepend().contains(name) || description.getSoftDepend().contains(name)) {
            dependents.add(next);
         }
      }

      Iterable matching = (List)dependents;
      Collection names = new ArrayList(ArgumentList.collectionSizeOrDefault(matching, 10));
      for (Object item : matching) {
         names.add(((PluginDescriptionFile)item).getName());
      }

      return (List)names;
   }

   private final Void throwUnsupported(Object value) {
      if (FlowGuard.get() == null || flag) {
         return null;
      }

      throw new UnsupportedOperationException(value.getClass().getName());
   }

   private static final void initMessages() {
      if (!flag) {
         messages = new String[]{StringDecoder.decode("", -1479858440), StringDecoder.decode("", -430534134), StringDecoder.decode("", 1554655870), StringDecoder.decode("", -1974426143), StringDecoder.decode("", 629776102), StringDecoder.decode("", -270539636), StringDecoder.decode("", 1936566267), StringDecoder.decode("", 417362166), StringDecoder.decode("", -273388774), StringDecoder.decode("", 1932080502), StringDecoder.decode("", -1255564693)};
      }
   }

   public static void setInstances(BukkitBridge[] array) {
      instances = array;
   }

   public static BukkitBridge[] getInstances() {
      return instances;
   }
}
