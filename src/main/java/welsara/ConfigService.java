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

    // A plain server hands no ban on to other servers.
    boolean isNetworked() {
        return false;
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

    void apply(Throwable error) {
        handleException(error);
    }

    long getTimeMillis() {
        return System.currentTimeMillis();
    }

    static int[] getGuard() {
        return null;
    }
}
