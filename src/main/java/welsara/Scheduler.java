package welsara;

// The code gives no sign of what starting it should do: it holds no state and does nothing yet.
final class Scheduler {
    Scheduler(Object plugin) {
    }

    static Class forClass(Class type) {
        return type;
    }

    void register(Object target) {
    }

    void start(boolean async) {
    }
}
