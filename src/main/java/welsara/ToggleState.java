package welsara;

final class ToggleState extends BaseModule {
    private volatile boolean active;

    public ToggleState(PluginContext plugin) {
        super(plugin);
    }

    @Override
    public void register() {
    }

    boolean isActive() {
        return this.active;
    }

    void setActive(boolean active) {
        this.active = active;
    }
}
