package welsara;

// Holds the running plug-in for the code that is not handed it.
final class PluginLocator {
    static final PluginLocator instance = new PluginLocator();
    static final PluginLocator INSTANCE = instance;
    private Plugin3 plugin;

    void set(Plugin3 plugin) {
        this.plugin = plugin;
    }

    Plugin3 getPlugin() {
        return plugin;
    }

    Plugin3 get() {
        return plugin;
    }

    Plugin3 container() {
        return plugin;
    }
}
