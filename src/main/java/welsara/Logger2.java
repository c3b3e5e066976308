package welsara;

import java.util.logging.Level;

// The module that logs for the plug-in and holds its settings.
class Logger2 extends BaseComponent2 {
    Flags flags = new Flags();
    private int value;
    private byte state;

    Logger2(Plugin3 plugin) {
        super(plugin);
    }

    @Override
    public void register() {
    }

    public void initialize() {
    }

    Flags getSettings() {
        return flags;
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

    Flags config() {
        return flags;
    }

    // What the settings hold for a key: none of them is looked up by key yet.
    Object find(String key) {
        return null;
    }

    void setFlags(Flags flags) {
        this.flags = flags;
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

    void log(Throwable error, int level) {
        server.getLogger().log(Level.SEVERE, error.toString(), error);
    }

    void log(byte level, Throwable error) {
        log(error, level);
    }

    void report(byte level, Throwable error) {
        log(error, level);
    }

    static void error(Logger2 logger, Throwable error, int level, int mask, Object unused) {
        logger.log(error, level);
    }

    static void errorWithDefaults(Logger2 logger, Throwable error, int level, int mask, Object unused) {
        logger.log(error, level);
    }

    static void logThrowable(Logger2 logger, Throwable error, int level, int mask, Object unused) {
        logger.log(error, level);
    }

    static void logMessage(Logger2 logger, Object message, int level, int mask, Object unused) {
        logger.log(message);
    }

    static void logError(Logger2 logger, Throwable error, int level, int mask, Object unused) {
        logger.log(error, level);
    }
}
