package welsara;

// The listener StepRunner registers on a Bukkit server when the settings turn sync on; no line of the code names an
// event it handles, so it handles none.
final class SyncTask implements PluginListener {
    private final PluginContext plugin;

    SyncTask(PluginContext plugin) {
        this.plugin = plugin;
    }
}
