package welsara;

// The database module that the plug-in's modules, commands and tasks are handed.
class ConfigService extends Database {
    ConfigService(Plugin3 plugin) {
        super(plugin);
    }

    // The server scope that commands fall back to.
    String getPrefix() {
        return getPlugin().getFlags().defaultServerScope();
    }

    String context() {
        return getPrefix();
    }

    String serverName() {
        return getPrefix();
    }

    void reset() {
        refresh();
    }

    static int[] getGuard() {
        return null;
    }
}
