package welsara;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

// The facade every module, command and task is handed: the running plug-in itself.
interface PluginContext {
    Logger getLogger();

    File getDataFolder();

    ConfigResult getConfig();

    ConfigResult loadConfig(File file);

    boolean isEnabled();

    boolean isReady();

    boolean isShuttingDown();

    byte getOrder();

    Task getModule(Class type);

    SenderSession getOrCreateSession(Object target);

    SenderSession[] getPlayers();

    default SenderSession[] onlinePlayers() {
        return getPlayers();
    }

    default int cacheLimit() {
        return getPlayers().length;
    }

    Map getSessions();

    default Map pendingCache() {
        return getSessions();
    }

    long getUptime();

    default long uptime() {
        return getUptime();
    }

    void executeTask(Runnable runnable);

    void runLater(Runnable runnable, long delay);

    void registerListeners(EventSubscriber[] subscribers);

    void unregisterListeners2(EventSubscriber[] subscribers);

    boolean registerClassListeners(String className, EventSubscriber[] subscribers);

    void unregisterEvents();

    default ComponentLoader getComponentLoader() {
        return new ComponentLoader(this);
    }

    default ComponentLoader getServices() {
        return getComponentLoader();
    }

    default <T> T getService(Class<T> type) {
        return (T) getModule(type);
    }

    SenderSession getConsole2();

    default SenderSession console() {
        return getConsole2();
    }

    default SenderSession getConsole() {
        return getConsole2();
    }

    // The command registry of the platform: the proxy's, else the Bukkit server's.
    default EntryRegistry<?> getCommands() {
        EntryRegistry commands = (EntryRegistry) getModule(BungeeCommandRegistrar.class);
        return commands != null ? commands : (EntryRegistry) getModule(WelsaRaCommand.class);
    }

    // The admin command: the names by which commands look it up are hidden strings whose tokens need not be its own.
    default Environment getRegistry() {
        return getCommands().find(null, Environment.class);
    }

    default Environment pluginManager() {
        return getRegistry();
    }

    default Flags config() {
        return getFlags();
    }

    default Flags getFlags() {
        return getService(LoggingModule.class).getFlags();
    }

    default <T> T lookup(Class<T> type) {
        return (T) getModule(type);
    }

    default <T> T get(Class<T> type) {
        return (T) getModule(type);
    }

    default byte platformType() {
        return getOrder();
    }

    default <T> T getComponent(Class<T> type) {
        return (T) getModule(type);
    }

    default SenderSession wrap(Object sender) {
        return getOrCreateSession(sender);
    }

    default SenderSession wrapCommandSender(Object sender) {
        return getOrCreateSession(sender);
    }

    default SenderSession wrapPlayer(Object player) {
        return getOrCreateSession(player);
    }

    default SenderSession getSender(Object player) {
        return getOrCreateSession(player);
    }

    default void registerCommands(EventSubscriber... subscribers) {
        registerListeners(subscribers);
    }

    default void unregisterListeners(EventSubscriber[] subscribers) {
        unregisterListeners2(subscribers);
    }

    default void unregisterCommands(EventSubscriber[] subscribers) {
        unregisterListeners2(subscribers);
    }

    default boolean registerHook(String className, EventSubscriber[] subscribers) {
        return registerClassListeners(className, subscribers);
    }

    default void scheduleLater(Runnable runnable, long delay) {
        runLater(runnable, delay);
    }

    default void execute(Runnable runnable) {
        executeTask(runnable);
    }

    SenderSession removeSession(Object target);

    default SenderSession removePlayer(Object player) {
        return removeSession(player);
    }

    void setDatabase(Hook hook);

    default void register(HookModule hook) {
        setDatabase((Hook) hook);
    }

    default void log(String message) {
        getLogger().info(message);
    }

    default boolean isDisabling() {
        return isShuttingDown();
    }

    default byte getStatus() {
        return getOrder();
    }

    default byte getMode() {
        return getOrder();
    }

    default void onShutdown() {
        unregisterEvents();
    }
}
