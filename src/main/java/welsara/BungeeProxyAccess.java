/*
 * Keeps a static on/off flag for proxy access and hands out the ProxyServer through
 * Messenger.platform. isEnabled and getProxy share one gate: they return the stored flag or the
 * proxy only while prefix is null and abort is false. Otherwise they return false or null, so
 * setting any prefix, even an empty one, turns both off.
 */
package welsara;

import net.md_5.bungee.api.ProxyServer;

final class BungeeProxyAccess {

    private static boolean enabled;
    protected static boolean abort;
    private static String prefix;

    static {
        if (getPrefix() != null) {
            setPrefix("");
        }

        boolean abort = BungeeProxyAccess.abort;

        if (!abort && !abort) {
            // Starts enabled unless abort was already true when the class loaded.
            enabled = true;
        }
    }

    public static final void setEnabled(boolean enabled) {
        boolean abort = BungeeProxyAccess.abort;

        if (!abort && !abort) {
            BungeeProxyAccess.enabled = enabled;

            if (!abort) {
                return;
            }
        }
    }

    public static final boolean isEnabled() {
        String prefix = getPrefix();
        boolean abort = BungeeProxyAccess.abort;
        return !(prefix != null || abort || abort) ? enabled : false;
    }

    public static final ProxyServer getProxy(PluginContext plugin) {
        String prefix = getPrefix();
        boolean abort = BungeeProxyAccess.abort;
        return !(prefix != null || abort || abort) ? Messenger.platform.getBungeePlugin(plugin).getProxy() : null;
    }

    public static void setPrefix(String prefix) {
        BungeeProxyAccess.prefix = prefix;
    }

    public static String getPrefix() {
        return prefix;
    }
}
