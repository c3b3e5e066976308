package welsara;

// Holds the running plug-in for the code that is not handed it.
final class PluginLocator {
    static final PluginLocator instance = new PluginLocator();
    static final PluginLocator INSTANCE = instance;
    private PluginContext plugin;

    void set(PluginContext plugin) {
        this.plugin = plugin;
    }

    PluginContext getPlugin() {
        return plugin;
    }

    PluginContext get() {
        return plugin;
    }

    PluginContext container() {
        return plugin;
    }
}
