package welsara;

final class ConfigValueSupplier extends AbstractCondition implements Supplier {
    protected final DatabaseSession source;

    @Override
    public final Object initLabels() {
        return DatabaseSession.getString(this.source, Keys.DEFAULT_KEY, false, 2, null);
    }

    ConfigValueSupplier(DatabaseSession session) {
        super(0);
        this.source = session;
    }
}
