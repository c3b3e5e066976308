package welsara;

// The database module that the plug-in's modules, commands and tasks are handed.
class ConfigService extends Database {
    ConfigService(Plugin3 plugin) {
        super(plugin);
    }

    static int[] getGuard() {
        return null;
    }
}
