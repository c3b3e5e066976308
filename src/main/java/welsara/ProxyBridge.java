package welsara;

import net.md_5.bungee.api.ProxyServer;

/**
 * The proxy's side of the settings that differ between the two hosts.
 */
final class ProxyBridge {
   static final ProxyBridge instance = new ProxyBridge();

   public boolean isOnlineMode() {
      return ProxyServer.getInstance().getConfig().isOnlineMode();
   }
}
