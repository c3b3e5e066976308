/*
 * Makes one attempt to open a database connection for the configured type and hand it to a
 * matching data store. The type from the settings is normalized, then decides whether a JDBC
 * connection is needed, and if so whether to build a local file URL or a remote host/database URL
 * and connect through a driver. The plugin's AbstractDataStore services are then loaded, and the
 * first one whose name matches and whose connection need is met receives the session and
 * connection. Progress and failures are reported to the sender, and the connection and session are
 * closed in finally blocks. The scheduler's registered names are cleared after every run that gets
 * past the first check.
 */
package welsara;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.Driver;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Each instance runs once with the collaborators given to its constructor; all other shared data
 * lives in the static fields below.
 */
final class DatabaseConnectTask implements Runnable {
    /**
     * Supplies the type, remote flag, path, credentials, host, database and verbose flag read
     * during run.
     */
    protected final Flags settings;
    /**
     * Provides the session, the driver entries and driver loading, and logs errors caught by run.
     */
    protected final ConfigService connectionManager;
    protected final SenderSession sender;
    protected final PluginContext plugin;
    protected final LoggingModule driverRegistry;
    /**
     * Store names are registered here before a store handles the connection, and the registered
     * collection is cleared when run ends.
     */
    protected final Environment scheduler;
    /**
     * Constant strings looked up by position throughout run, so inserting or removing an entry
     * shifts every later index.
     */
    private static String[] strings;
    protected static int state;
    /**
     * When true, run returns at once and initStrings leaves the table unfilled.
     */
    protected static boolean disabled;

    static {
        // Runs at class initialization, while disabled still has its default false, so the table
        // is filled before any run.
        initStrings();
    }

    @Override
    public void run() {
        // These checks come before the try blocks, so an early return here also skips the final
        // clearing of registered names.
        boolean available = Environment.isAvailable();
        if (!available || disabled) {
            return;
        }
        try {
            try {
                // Lowercasing with Locale.ENGLISH keeps the result independent of the default
                // locale, so matching below behaves the same everywhere.
                String type = settings.getType().toLowerCase(Locale.ENGLISH);
                if (type.contains(strings[0])) {
                    // The rewritten type is what the connection check, the store matching and the
                    // unknown-type message see.
                    type = type.replace(strings[1], strings[2]);
                }
                // Types that need a JDBC connection opened by this task
                boolean needsConnection = type.equals(strings[3]) || type.contains(strings[4]) || type.contains(strings[5]);
                // Opened before the inner try so the finally at the end can close it on every
                // path.
                DatabaseSession session = connectionManager.getConnection();
                try {
                    if (session.isClosed()) {
                        BaseTask.execute(sender, Message.ALREADY_CONNECTED);
                        return;
                    }
                    // Stays null for types that need no connection; stores that require one are
                    // then skipped in the loop.
                    Connection connection = null;
                    try {
                        if (needsConnection) {
                            if (!settings.isRemote()) {
                                String driverId = strings[6];
                                String driverClass = strings[7];
                                String path = settings.getPath();
                                String user = null;
                                String password = null;
                                // For this one type the driver, a fixed file inside the plugin
                                // data folder and the settings credentials replace the defaults;
                                // other local types use the configured path with no credentials.
                                boolean usesDataFolder = type.equals(strings[8]);
                                if (usesDataFolder) {
                                    driverId = strings[9];
                                    driverClass = strings[10];
                                    path = new File(plugin.getDataFolder(), strings[11]).getAbsolutePath();
                                    user = settings.getUser();
                                    password = settings.getPassword();
                                }
                                File file = new File(path);
                                // Only the data-folder case may point at a file that does not
                                // exist yet.
                                if (!usesDataFolder && !file.exists()) {
                                    throw new FileNotFoundException(path);
                                }
                                BaseTask.execute(sender, Message.CONNECTING.format(strings[12], path));
                                // Built as prefix, driver id, separator, then the absolute file
                                // path.
                                String url = strings[13] + driverId + strings[14] + file.getAbsolutePath();
                                // Prefer a driver provided by the plugin's own driver loader
                                Driver driver = null;
                                // The first entry whose class name equals driverClass wins, and
                                // the loop stops there.
                                for (DriverEntry entry : connectionManager.loadDrivers(driverRegistry)) {
                                    if (entry.getClassName().equals(driverClass)) {
                                        driver = connectionManager.loadDriver(entry, true);
                                        break;
                                    }
                                }
                                // Falls back to reflection through the public no-argument
                                // constructor when the loader offered no matching driver.
                                if (driver == null) {
                                    driver = (Driver) Class.forName(driverClass).newInstance();
                                }
                                Properties properties = new Properties();
                                // Blank or absent credentials are left out entirely rather than
                                // sent as empty values.
                                if (user != null && !user.isEmpty()) {
                                    properties.put(strings[15], user);
                                }
                                if (password != null && !password.isEmpty()) {
                                    properties.put(strings[16], password);
                                }
                                properties.put(strings[17], strings[18]);
                                properties.put(strings[19], strings[20]);
                                properties.put(strings[21], strings[22]);
                                properties.put(strings[23], strings[24]);
                                connection = driver.connect(url, properties);
                            } else {
                                String user = settings.getUser();
                                String password = settings.getPassword();
                                // With host "db.local:3306" and database "main", the URL is the
                                // prefix followed by "db.local:3306/main".
                                String url = strings[25] + settings.getHost() + '/' + settings.getDatabase();
                                BaseTask.execute(sender, Message.CONNECTING.format(strings[26], url));
                                // Unlike the local branch, the remote driver is always created by
                                // reflection, never through the driver loader.
                                Driver driver = (Driver) Class.forName(strings[27]).getConstructor().newInstance();
                                Properties properties = new Properties();
                                properties.put(strings[29], strings[30]);
                                properties.put(strings[31], strings[32]);
                                properties.put(strings[33], strings[34]);
                                properties.put(strings[35], strings[36]);
                                properties.put(strings[37], strings[38]);
                                properties.put(strings[39], strings[40]);
                                properties.put(strings[41], strings[42]);
                                properties.put(strings[43], strings[44]);
                                // Properties rejects null values, so a missing user or password
                                // throws here and ends in the failure report below.
                                properties.put(strings[45], user);
                                properties.put(strings[46], password);
                                connection = driver.connect(url, properties);
                            }
                        } else {
                            // No connection is opened for these types; only the connecting message
                            // is sent.
                            BaseTask.execute(sender, Message.CONNECTING.format(strings[47], strings[48]));
                        }
                        boolean verbose = settings.isVerbose();
                        // Each service is created with the plugin passed as its single
                        // PluginContext constructor argument.
                        List stores = plugin.getServices().loadServices(AbstractDataStore.class, new Class[]{PluginContext.class}, new Object[]{plugin});
                        boolean handled = false;
                        // At most one store handles the connection per run.
                        for (AbstractDataStore store : (List<AbstractDataStore>) stores) {
                            if (!store.matchesName(type)) {
                                continue;
                            }
                            // Skipping rather than failing lets a later store with the same name
                            // and no connection need still match.
                            if (store.requiresConnection() && connection == null) {
                                continue;
                            }
                            // Registered before handle, so the name is present while the store
                            // works and removed by the outer finally.
                            this.scheduler.register(store.getName());
                            store.handle(type, sender, session, connection, verbose);
                            handled = true;
                            store.sendInfo(sender);
                            // An inactive store ends the run here, so Environment.complete is not
                            // called.
                            if (!store.isActive()) {
                                return;
                            }
                            break;
                        }
                        // Reached when no store matched both the name and the connection
                        // requirement.
                        if (!handled) {
                            BaseTask.execute(sender, Message.UNKNOWN_TYPE.format(strings[49], type));
                            return;
                        }
                        // Only reached after a store handled the connection and stayed active.
                        Environment.complete(connectionManager, sender);
                    } finally {
                        if (connection != null) {
                            // This inner finally runs first, so the connection is closed before
                            // the session.
                            connection.close();
                        }
                    }
                } finally {
                    if (session != null) {
                        session.close();
                    }
                }
            } catch (Throwable e) {
                BaseTask.execute(sender, Message.CONNECTION_FAILED);
                connectionManager.logError(e);
            }
        } finally {
            // Runs on success, early return and failure alike.
            this.scheduler.registered.clear();
        }
    }

    /**
     * The parameter order differs from the field order, so callers pass the Environment first.
     */
    DatabaseConnectTask(Environment environment, Flags flags, ConfigService configService, SenderSession sender, PluginContext plugin, LoggingModule driverRegistry) {
        this.scheduler = environment;
        this.settings = flags;
        this.connectionManager = configService;
        this.sender = sender;
        this.plugin = plugin;
        this.driverRegistry = driverRegistry;
    }

    /**
     * Fills the table in index order; run depends on each position keeping its meaning.
     */
    private static final void initStrings() {
        if (!disabled) {
            DatabaseConnectTask.strings = new String[]{StringDecoder.decode("", 2090832689), StringDecoder.decode("", -1293541358), StringDecoder.decode("", 655914634), StringDecoder.decode("", 372198120), StringDecoder.decode("", 1566032589), StringDecoder.decode("", -920621623), StringDecoder.decode("", 145606203), StringDecoder.decode("", -624441251), StringDecoder.decode("", -1074686835), StringDecoder.decode("", 864183863), StringDecoder.decode("", -727643592), StringDecoder.decode("", 2139921477), StringDecoder.decode("", 1316208498), StringDecoder.decode("", -1810756976), StringDecoder.decode("", 196281989), StringDecoder.decode("", 1810197460), StringDecoder.decode("", -1632386518), StringDecoder.decode("", -423366341), StringDecoder.decode("", 1055082724), StringDecoder.decode("", -941148294), StringDecoder.decode("", 1286147128), StringDecoder.decode("", -900016685), StringDecoder.decode("", 1693768129), StringDecoder.decode("", 365141882), StringDecoder.decode("", -876332028), StringDecoder.decode("", 1217924679), StringDecoder.decode("", 79431015), StringDecoder.decode("", 602369817), StringDecoder.decode("", -464077418), StringDecoder.decode("", 55555411), StringDecoder.decode("", -1304139607), StringDecoder.decode("", 257007790), StringDecoder.decode("", 785824117), StringDecoder.decode("", 376988037), StringDecoder.decode("", 10603939), StringDecoder.decode("", -188949802), StringDecoder.decode("", -164953292), StringDecoder.decode("", -755050049), StringDecoder.decode("", 807478709), StringDecoder.decode("", -1087015999), StringDecoder.decode("", -1509165619), StringDecoder.decode("", 1352448629), StringDecoder.decode("", -90415423), StringDecoder.decode("", 1915338304), StringDecoder.decode("", 1639787930), StringDecoder.decode("", 1737286893), StringDecoder.decode("", -141675500), StringDecoder.decode("", -1497688909), StringDecoder.decode("", 1592307718), StringDecoder.decode("", 842797336)};
        }
    }
}
