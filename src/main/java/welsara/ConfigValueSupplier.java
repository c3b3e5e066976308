package welsara;

final class ConfigValueSupplier extends AbstractCondition implements Supplier {
    protected final Connection2 source;

    @Override
    public final Object initLabels() {
        return Connection2.getString(this.source, Keys.DEFAULT_KEY, false, 2, null);
    }

    ConfigValueSupplier(Connection2 connection2) {
        super(0);
        this.source = connection2;
    }
}
