package welsara;

final class Scheduler {
    private final Object plugin;
    private boolean started;

    Scheduler(Object plugin) {
        this.plugin = plugin;
    }

    static Class forClass(Class type) {
        return type;
    }

    void register(Object target) {
    }

    void start(boolean async) {
        started = true;
    }
}
