package welsara;

final class ScopeSupplier extends AbstractCondition implements Supplier {

    protected final DatabaseSession source;
    protected static boolean ScopeSupplier_halted;

    ScopeSupplier(DatabaseSession source) {
        super(0);
        this.source = source;
    }

    @Override
    public final Object get() {
        int[] messages = Message.initMessages();
        boolean halted = ScopeSupplier_halted;
        if (messages == null || halted) {
            return null;
        }
        return this.source.get(Keys.SCOPE, true);
    }
}
