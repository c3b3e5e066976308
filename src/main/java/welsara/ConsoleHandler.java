package welsara;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerLoginEvent;

// The Bukkit side's counterpart of ServerConnectListener: a server has no other servers to send a player to,
// so a player who may not pass the lock in force on this server is refused at the login.
final class ConsoleHandler implements PluginListener {
   private final PluginContext plugin;

   ConsoleHandler(PluginContext plugin) {
      this.plugin = plugin;
   }

   @EventHandler(priority = EventPriority.LOW)
   public final void onLogin(PlayerLoginEvent event) {
      MessageDispatch lock = this.plugin.getService(MessageSender.class).flags;
      String server = this.plugin.getService(ConfigService.class).serverName();
      if (lock != null && lock.getMessage() != null && !event.getPlayer().hasPermission(StringDecoder.decode("", -293554693))
            && DatabaseConfig.sameNameIgnoreCase(lock.getTarget(), server)) {
         event.disallow(PlayerLoginEvent.Result.KICK_OTHER, TextUtils.replacePairs(Message.connectTemplate,
               new CharSequence[]{StringDecoder.decode("", 350143995), lock.getMessage(), StringDecoder.decode("", 1693839873), server}));
      }
   }
}
