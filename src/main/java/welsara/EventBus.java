package welsara;

interface EventBus {
    boolean isRunning();

    void post(Object event);
}
