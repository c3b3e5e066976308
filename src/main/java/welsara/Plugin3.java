package welsara;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

// The facade every module, command and task is handed: the running plug-in itself.
interface Plugin3 {
    Logger getLogger();

    File getDataFolder();

    ConfigResult getConfig();

    ConfigResult loadConfig(File file);

    boolean isEnabled();

    boolean isReady();

    boolean isShuttingDown();

    byte getOrder();

    Task getModule(Class type);

    CommandSender2 getOrCreateSession(Object target);

    CommandSender2[] getPlayers();

    default CommandSender2[] onlinePlayers() {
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

    CommandSender2 getConsole2();

    default CommandSender2 console() {
        return getConsole2();
    }

    default CommandSender2 getConsole() {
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
        return getService(Logger2.class).getFlags();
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

    default CommandSender2 wrap(Object sender) {
        return getOrCreateSession(sender);
    }

    default CommandSender2 wrapCommandSender(Object sender) {
        return getOrCreateSession(sender);
    }

    default CommandSender2 wrapPlayer(Object player) {
        return getOrCreateSession(player);
    }

    default CommandSender2 getSender(Object player) {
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

    CommandSender2 removeSession(Object target);

    default CommandSender2 removePlayer(Object player) {
        return removeSession(player);
    }

    void setDatabase(Hook hook);

    default void register(Environment2 hook) {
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
