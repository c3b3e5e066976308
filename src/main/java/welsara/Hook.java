package welsara;

abstract class Hook extends HookModule {
    protected final PluginContext plugin;

    Hook(PluginContext plugin) {
        super(plugin);
        this.plugin = plugin;
    }

    public abstract void initialize();

    public abstract int getCount();

    public abstract SenderSession[] getPlayers();

    @Override
    public int getIndex() {
        return getCount();
    }

    @Override
    public SenderSession[] getParts() {
        return getPlayers();
    }

    @Override
    public void register() {
        initialize();
    }
}
