package welsara;

// The reload's fresh state: the plug-in and its guard flags at the moment of the reload.
final class StateGuard {
    private static String[] tokens;
    final PluginApi context;
    final String[] flags;

    StateGuard(PluginApi context, String[] flags) {
        this.context = context;
        this.flags = flags;
    }

    static String[] guardState() {
        return tokens;
    }
}
