package welsara;

interface Task {
    void register();

    void unregister();

    boolean isEnabled();
}
