package welsara;

@PluginMarker
abstract class BaseModule implements Task {

    protected final PluginContext server;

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

    public BaseModule(PluginContext server) {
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
        return HookModule.getMarker() == null && !disabled;
    }

    public static void setState(int state) {
        BaseModule.state = state;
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
