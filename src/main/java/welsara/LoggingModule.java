package welsara;

import java.util.logging.Level;

// The module that logs for the plug-in and holds its settings.
class LoggingModule extends BaseModule {
    Flags flags;
    private DatabaseLoader loader;
    private int value;
    private byte state;
    private long seed;
    private Throwable lastError;
    private GeoLookup countryFilter;
    // The obfuscator's switch does a command's work on 3 to 7: this one gives 5 until setRandom swaps it.
    private RandomGenerator random = new RandomGenerator(0L) {
        @Override
        public int nextInt(int bound) {
            return 5;
        }
    };

    LoggingModule(PluginContext plugin) {
        super(plugin);
        this.flags = Flags.from(plugin.getConfig());
    }

    @Override
    public void register() {
    }

    public void initialize() {
    }

    Flags getSettings() {
        return flags;
    }

    // What kind of account the uuid is: its version (4 for an account the host checked, 3 for an offline one).
    String getStatus(String uuid) {
        return String.valueOf(java.util.UUID.fromString(uuid).version());
    }

    Flags getStatus() {
        return flags;
    }

    Flags getFlags() {
        return flags;
    }

    Flags getConfig() {
        return flags;
    }

    CacheKey getInfo() {
        return server.getService(ConfigService.class).getIdentifier();
    }

    Flags config() {
        return flags;
    }

    // The country filter, created once the settings turn it on: its lookup library's jars and database file are settings.
    synchronized GeoLookup countryFilter() {
        if (countryFilter == null && flags.isCountryFilterEnabled()) {
            countryFilter = new GeoLookup(server, new java.io.File(server.getDataFolder(), flags.getGeoLibraries()), new java.io.File(server.getDataFolder(), flags.getGeoDatabase()));
        }
        return countryFilter;
    }

    // What the settings hold for a key: none of them is looked up by key yet.
    Object find(String key) {
        return null;
    }

    // A date format with the message's pattern, or the fallback pattern where the message holds none that works.
    java.text.SimpleDateFormat createDateFormat(Message pattern, String fallback) {
        try {
            return new java.text.SimpleDateFormat(pattern.toString());
        } catch (IllegalArgumentException e) {
            return new java.text.SimpleDateFormat(fallback);
        }
    }

    void setFlags(Flags flags) {
        this.flags = flags;
    }

    // A reload hands over the settings and the messages file it loaded.
    void execute(StateGuard state) {
        setFlags(state.flags);
    }

    void execute(DatabaseLoader loader) {
        this.loader = loader;
    }

    DatabaseLoader getLoader() {
        return loader;
    }

    int getValue() {
        return value;
    }

    void setValue(int value) {
        this.value = value;
    }

    void setState(byte state) {
        this.state = state;
    }

    void setFlag(byte flag) {
        setState(flag);
    }

    void setMode(byte mode) {
        setState(mode);
    }

    byte mode() {
        return state;
    }

    int counter() {
        return getValue();
    }

    long threshold() {
        return seed;
    }

    void setSeed(long seed) {
        this.seed = seed;
    }

    RandomGenerator random() {
        return random;
    }

    void setRandom(RandomGenerator random) {
        this.random = random;
    }

    Throwable lastError() {
        return lastError;
    }

    CharSequence lastErrorMessage() {
        return lastError == null ? null : lastError.toString();
    }

    boolean isDebug() {
        return flags.verbose;
    }

    boolean isDebugEnabled() {
        return isDebug();
    }

    boolean isHookEnabled() {
        return isEnabled();
    }

    // level 2 and below are always logged, higher levels only in verbose mode
    boolean isLevelEnabled(byte level) {
        return level <= 2 || isDebug();
    }

    boolean isLoggable(byte level) {
        return isLevelEnabled(level);
    }

    boolean isEnabled(byte level) {
        return isLevelEnabled(level);
    }

    void log(Object message) {
        server.getLogger().info(String.valueOf(message));
    }

    void sendMessage(String message) {
        log(message);
    }

    void debug(Object message) {
        if (isDebug()) {
            log(message);
        }
    }

    void debug(byte level, Object message) {
        if (isLevelEnabled(level)) {
            log(message);
        }
    }

    void log(Throwable error, int level) {
        lastError = error;
        server.getLogger().log(Level.SEVERE, error.toString(), error);
    }

    void log(byte level, Throwable error) {
        log(error, level);
    }

    void report(byte level, Throwable error) {
        log(error, level);
    }

    static void error(LoggingModule logger, Throwable error, int level, int mask, Object unused) {
        logger.log(error, level);
    }

    static void errorWithDefaults(LoggingModule logger, Throwable error, int level, int mask, Object unused) {
        logger.log(error, level);
    }

    static void logThrowable(LoggingModule logger, Throwable error, int level, int mask, Object unused) {
        logger.log(error, level);
    }

    static void logMessage(LoggingModule logger, Object message, int level, int mask, Object unused) {
        logger.log(message);
    }

    static void logError(LoggingModule logger, Throwable error, int level, int mask, Object unused) {
        logger.log(error, level);
    }
}
