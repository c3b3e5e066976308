package welsara;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import lombok.SneakyThrows;

// The plug-in's database module (ConfigService is the concrete one): it opens the pool at register (enable) and closes it at unregister (disable);
// commands and tasks take their connections from it and run their statements through its executor.
abstract class Database extends BaseModule {
    protected final PluginContext plugin;
    private final ThreadLocal<DatabaseSession> current = new ThreadLocal<>();
    private final TaskOptions options;
    private SqlRetryExecutor executor;
    private DatabaseHandler pool;

    Database(PluginContext plugin) {
        super(plugin);
        this.plugin = plugin;
        this.options = new TaskOptions(plugin.getDataFolder());
    }

    public PluginContext getPlugin() {
        return plugin;
    }

    public TaskOptions getOptions() {
        return options;
    }

    @Override
    @SneakyThrows
    public void register() {
        PluginLogger logger = new PluginLogger(plugin.getLogger());
        java.sql.Driver driver = loadDriver(loadDrivers(null).get(0), true);
        if (driver == null) {
            throw new SQLException(options.driverJar);
        }
        pool = new DatabaseHandler(options, driver, logger, plugin.getClass().getSimpleName());
        executor = options.jdbcUrl.startsWith("jdbc:h2:") || options.jdbcUrl.startsWith("jdbc:sqlite:") ? new LockedDatabase(plugin) : new SqlRetryExecutor(plugin);
        new ConnectionOpenTask(pool, null).tryAddConnection();
        new ConnectionSetupTask((ConfigService) this).run();
    }

    // Creates the plug-in's tables where they are missing (the two flags of the callers change nothing here).
    @SneakyThrows
    public void setupConnection(DatabaseSession connection, boolean first, boolean second) {
        try (java.sql.Statement statement = connection.getConnection().createStatement()) {
            statement.execute("CREATE TABLE IF NOT EXISTS " + DatabaseSession.TABLE + " (id BIGINT AUTO_INCREMENT PRIMARY KEY, type VARCHAR(16), uuid VARCHAR(36), name VARCHAR(16),"
                    + " reason VARCHAR(255), operator VARCHAR(36), ip VARCHAR(64), server VARCHAR(64), scope VARCHAR(64), start BIGINT, until BIGINT,"
                    + " silent BOOLEAN, ipban BOOLEAN, active BOOLEAN, removed_by VARCHAR(36), removed_reason VARCHAR(255), received BOOLEAN)");
            statement.execute("CREATE TABLE IF NOT EXISTS " + DatabaseSession.PLAYERS + " (uuid VARCHAR(36), name VARCHAR(16), ip VARCHAR(64), seen BIGINT)");
        }
    }

    @Override
    public void unregister() {
        if (pool != null) {
            pool.close();
            pool = null;
        }
    }

    public QueryHandle getQueryHandle() {
        return pool;
    }

    public DatabaseSession openConnection(boolean autoCommit) throws SQLException {
        if (pool == null) {
            throw new SQLException(plugin.getClass().getSimpleName());
        }
        java.sql.Connection connection = pool.getConnection();
        connection.setAutoCommit(autoCommit);
        return new DatabaseSession(this, connection);
    }

    public DatabaseSession getConnection(boolean autoCommit) throws SQLException {
        return openConnection(autoCommit);
    }

    public DatabaseSession open(boolean autoCommit) throws SQLException {
        return openConnection(autoCommit);
    }

    public DatabaseSession connect(boolean autoCommit) throws SQLException {
        return openConnection(autoCommit);
    }

    public DatabaseSession openConnection() throws SQLException {
        return openConnection(true);
    }

    public DatabaseSession getConnection() throws SQLException {
        return openConnection(true);
    }

    public DatabaseSession open() throws SQLException {
        return openConnection(true);
    }

    public ThreadLocal<DatabaseSession> currentConnection() {
        return current;
    }

    public ThreadLocal<DatabaseSession> getCurrentConnection() {
        return current;
    }

    public ThreadLocal<DatabaseSession> connectionHolder() {
        return current;
    }

    public ThreadLocal<DatabaseSession> getConnectionHolder() {
        return current;
    }

    public ThreadLocal<DatabaseSession> threadLocal() {
        return current;
    }

    public ThreadLocal<DatabaseSession> getKeyOne() {
        return current;
    }

    public ThreadLocal<DatabaseSession> getHolder() {
        return current;
    }

    // A failed statement is logged; it is handled (true) when it is a database error.
    public boolean handleException(Throwable e) {
        plugin.getLogger().log(Level.SEVERE, e.toString(), e);
        return e instanceof SQLException;
    }

    public boolean handle(Throwable e) {
        return handleException(e);
    }

    public boolean handleError(Throwable e) {
        return handleException(e);
    }

    public boolean isRecoverable(Throwable e) {
        return handleException(e);
    }

    public boolean shouldRetry(Throwable e) {
        return handleException(e);
    }

    public void error(Throwable e) {
        handleException(e);
    }

    public void record(Throwable e) {
        handleException(e);
    }

    public void logError(Throwable e) {
        handleException(e);
    }

    public void logFailure(Throwable e) {
        handleException(e);
    }

    public void report(Throwable e) {
        handleException(e);
    }

    public void refresh() {
        unregister();
        register();
    }

    public void checkFailure() throws SQLException {
        if (pool == null) {
            throw new SQLException(plugin.getClass().getSimpleName());
        }
    }

    public void runAsync(Runnable task) {
        plugin.executeTask(task);
    }

    // Runs the task off the caller's thread with a connection of its own, as the current one, for the caller's command sender.
    public void submit(Event task) {
        Object sender = BaseTask.senderHolder.threadLocal().get();
        plugin.executeTask(() -> {
            try (DatabaseSession connection = openConnection(true)) {
                current.set(connection);
                BaseTask.senderHolder.threadLocal().set(sender);
                task.apply(connection);
            } catch (Exception e) {
                if (!handleException(e)) {
                    throw new RuntimeException(e);
                }
            } finally {
                current.remove();
                BaseTask.senderHolder.threadLocal().remove();
            }
        });
    }

    public void execute(Event task) {
        submit(task);
    }

    public ResultSet query(Result result) {
        return executor.query(result);
    }

    public ResultSet execute(Result result) {
        return executor.execute(result);
    }

    public ResultSet prepare(Result result) {
        return executor.query(result);
    }

    public int update(Result result) {
        return executor.update(result);
    }

    public String sanitize(String path) throws java.io.IOException {
        return executor.sanitize(path);
    }

    public java.util.List<DriverEntry> loadDrivers(Object registry) {
        return java.util.List.of(new DriverEntry(options.driverClassName, new File(plugin.getDataFolder(), options.driverJar)));
    }

    public java.sql.Driver loadDriver(DriverEntry entry, boolean register) throws Exception {
        return ConfigService.registry.loadDriver(entry.getClassName(), entry.getJar());
    }

    public File getDataFolder() {
        return plugin.getDataFolder();
    }
}
