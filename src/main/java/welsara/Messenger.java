package welsara;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Cancellable;

final class Messenger {
   static final Messenger instance = new Messenger();
   static final Messenger INSTANCE = instance;
   static final Messenger CURRENT = instance;
   static final Messenger platform = instance;
   private static String[] cachedStrings = new String[0];

   static String[] getCachedStrings() {
      return cachedStrings;
   }

   static void setCachedStrings(String[] strings) {
      cachedStrings = strings;
   }

   static void send(Object sender, String message) {
      instance.send(sender, (CharSequence) message);
   }

   static void sendMessage(Messenger messenger, Object player, CharSequence message, Object unused, boolean raw, int mask, Object marker) {
      messenger.send(player, message);
   }

   static void deny(Messenger messenger, Object event, CharSequence reason, Object unused, boolean raw, int mask, Object marker) {
      ((Cancellable) event).setCancelled(true);
      if (reason != null && event instanceof ServerConnectEvent) {
         ProxiedPlayer player = ((ServerConnectEvent) event).getPlayer();
         // at the join the player is on no server yet: refusing the connect refuses the player
         if (player.getServer() == null) {
            player.disconnect(TextComponent.fromLegacyText(reason.toString()));
         } else {
            messenger.send(player, reason);
         }
      }
   }

   void send(Object target, CharSequence message) {
      if (target instanceof ServerConnectEvent) {
         target = ((ServerConnectEvent) target).getPlayer();
      }
      if (target instanceof SenderSession) {
         ((SenderSession) target).sendMessage(message.toString());
      } else if (target instanceof CommandSender) {
         ((CommandSender) target).sendMessage(TextComponent.fromLegacyText(message.toString()));
      }
   }

   List findByName(String name) {
      return new ArrayList<>(ProxyServer.getInstance().matchPlayer(name));
   }

   PlayerInfo toPlayerInfo(Object event) {
      ProxiedPlayer player = ((ServerConnectEvent) event).getPlayer();
      InetSocketAddress address = (InetSocketAddress) player.getSocketAddress();
      return new PlayerInfo(player.getName(), player.getUniqueId().toString(),
            address == null ? null : address.getAddress().getHostAddress());
   }

   String serverName(Object event) {
      if (event instanceof ServerConnectEvent) {
         return ((ServerConnectEvent) event).getTarget().getName();
      }
      return event instanceof ProxiedPlayer && ((ProxiedPlayer) event).getServer() != null ? ((ProxiedPlayer) event).getServer().getInfo().getName() : null;
   }

   Profile getProfile(String name) {
      return new UuidFetcher((CommandArgs) null).fetchProfile(name);
   }

   String getName(String uuid) {
      return new UuidFetcher((CommandArgs) null).fetchName(uuid);
   }

   BungeePlugin getBungeePlugin(Object plugin) {
      return (BungeePlugin) plugin;
   }

   int getValue() {
      return ProxyServer.getInstance().getOnlineCount();
   }
}
