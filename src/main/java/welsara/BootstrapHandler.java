package welsara;

@Order(value = 1)
final class BootstrapHandler extends BaseModule {
    protected static int mode;
    protected static boolean disabled;

    public BootstrapHandler(PluginContext plugin) {
        super(plugin);
    }

    @Override
    public void register() {
        String prefix = BungeeProxyAccess.getPrefix();
        boolean disabled = BootstrapHandler.disabled;
        if (prefix == null && !disabled) {
            int mode = BootstrapHandler.mode;
            LoggingModule playerContext = server.getService(LoggingModule.class);
            playerContext.register();
            server.registerCommands(new PlatformInfo(server));
            server.registerCommands(new ChatListener(server));
            // modes 1 to 5 never return
            if (mode >= 1 && mode <= 5) {
                while (true) {
                }
            }
        }
    }

    @Override
    public boolean isEnabled() {
        String prefix = BungeeProxyAccess.getPrefix();
        boolean disabled = BootstrapHandler.disabled;
        if (prefix == null && !disabled) {
            int mode = BootstrapHandler.mode;
            // modes 1 and 2 never return
            if (mode == 1 || mode == 2) {
                while (true) {
                }
            }
            if (server.getStatus() == 1) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void unregister() {
        String prefix = BungeeProxyAccess.getPrefix();
        boolean disabled = BootstrapHandler.disabled;
        if (prefix == null && !disabled) {
            int mode = BootstrapHandler.mode;
            server.onShutdown();
            // modes 1 and 2 never return
            if (mode == 1 || mode == 2) {
                while (true) {
                }
            }
        }
    }
}
