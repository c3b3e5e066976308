package welsara;

abstract class Hook extends Environment2 {
    protected final Plugin3 plugin;

    Hook(Plugin3 plugin) {
        super(plugin);
        this.plugin = plugin;
    }

    public abstract void initialize();

    public abstract int getCount();

    public abstract CommandSender2[] getPlayers();

    @Override
    public int getIndex() {
        return getCount();
    }

    @Override
    public CommandSender2[] getParts() {
        return getPlayers();
    }

    @Override
    public void register() {
        initialize();
    }
}
