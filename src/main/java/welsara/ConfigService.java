package welsara;

// The database module that the plug-in's modules, commands and tasks are handed.
class ConfigService extends Database {
    static final UrlFormatter formatter = new UrlFormatter();

    // The database types that the plug-in knows (whether it takes one, its driver's class), and the loader of drivers.
    static final DatabaseDriverLoader registry = new DatabaseDriverLoader(null);

    ConfigService(PluginContext plugin) {
        super(plugin);
    }

    // The server scope that commands fall back to.
    String getPrefix() {
        return getPlugin().getFlags().defaultServerScope();
    }

    // A Bukkit server behind a proxy hands its bans on to the network.
    boolean isNetworked() {
        try {
            return getPlugin().getOrder() == 0 && AbstractDataStore.isProxied();
        } catch (Exception e) {
            getPlugin().getService(LoggingModule.class).log(e, 0);
            return false;
        }
    }

    String context() {
        return getPrefix();
    }

    String serverName() {
        return getPrefix();
    }

    // This server, as the sync names it to the others.
    CacheKey getIdentifier() {
        return new CacheKey(0L, serverName(), getPrefix());
    }

    void reset() {
        refresh();
    }

    void apply(Throwable error) {
        handleException(error);
    }

    // Runs the statement on the connection with the values bound, as update runs a prepared one.
    int apply(DatabaseSession connection, String statement, Object... values) {
        return update(connection.prepare(statement).bind(values));
    }

    private String zone = java.util.TimeZone.getDefault().getID();

    // The time zone that the service's times are told in.
    void selectZone(String zone) {
        this.zone = zone;
    }

    String getZone() {
        return zone;
    }

    long getTimeMillis() {
        return System.currentTimeMillis();
    }

    static int[] getGuard() {
        return null;
    }
}
