package welsara;

// The Bukkit side's counterpart of ServerConnectListener: a server has no other servers to send a player to.
final class ConsoleHandler implements PluginListener {
   ConsoleHandler(Plugin3 plugin) {
   }
}
