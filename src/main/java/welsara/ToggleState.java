package welsara;

final class ToggleState extends BaseComponent2 {
    private volatile boolean active;

    public ToggleState(Plugin3 plugin) {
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
