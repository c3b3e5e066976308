package welsara;

@PluginMarker
abstract class BaseComponent2 implements Task {

    protected final Plugin3 server;

    protected static int mode;

    protected static boolean disabled;

    private static int state;

    static {
        if (verifyState() == 0) {
            setState(73);
        }
    }

    public abstract void register();

    public void unregister() {
    }

    public BaseComponent2(Plugin3 server) {
        if (server == null) {
            // modes 1 to 6 spin here and never reach the throw
            if (mode >= 1 && mode <= 6) {
                while (true) {
                }
            }
            throw new NullPointerException();
        }
        this.server = server;
    }

    public boolean isEnabled() {
        return Environment2.getMarker() == null && !disabled;
    }

    public static void setState(int state) {
        BaseComponent2.state = state;
    }

    public static int getState() {
        return state;
    }

    public static int verifyState() {
        if (getState() == 0) {
            return 106;
        }
        return 0;
    }
}
