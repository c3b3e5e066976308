package welsara;

// The reload's fresh state: the plug-in and its settings as the reloaded config file gives them.
final class StateGuard {
    private static String[] tokens;
    final PluginApi context;
    final Flags flags;

    StateGuard(PluginApi context, Flags flags) {
        this.context = context;
        this.flags = Flags.from(context.getConfig().load());
    }

    static String[] guardState() {
        return tokens;
    }
}
