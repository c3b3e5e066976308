package welsara;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

// What a host's plug-in class does for the code: BungeePlugin on the proxy.
interface PluginApi extends PluginContext {
    Task[] NO_MODULES = new Task[0];

    Task[] createModules();

    Task[] getModules();

    boolean registerModule(Task module);

    void cancelTasks();

    Map getSessions();

    void scheduleRepeating(Runnable runnable, long delay, long period);

    void scheduleAtFixedRate(Runnable runnable, long delay, long period);

    void scheduleDelayed(Runnable runnable, long delay);

    void runAsync(Runnable runnable);

    void runTask(Runnable runnable);

    EventBus getDispatcher();

    void setDispatcher(EventBus dispatcher);

    ThreadPoolExecutor getExecutor();

    Scheduler getEventManager();

    int getSchemaVersion();

    long getUptime();

    String getName();

    String getVersion();

    void saveResource(String name);

    void enable();

    void disable();
}
