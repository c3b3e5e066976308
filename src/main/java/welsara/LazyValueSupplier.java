package welsara;

final class LazyValueSupplier extends welsara.AbstractCondition implements welsara.Supplier {
    protected final welsara.DatabaseSession source;
    static protected boolean disabled23;

    @Override()
    public final Object get() {
        int[] flags = welsara.Message.flags();
        if (flags == null) {
            return null;
        } else if (welsara.LazyValueSupplier.disabled23) {
            return null;
        } else if (welsara.LazyValueSupplier.disabled23) {
            return null;
        } else {
            // mask 2: the boolean argument falls back to its default value
            return welsara.DatabaseSession.resolve(this.source, welsara.Keys.DEFAULT, false, 2, null);
        }
    }

    LazyValueSupplier(welsara.DatabaseSession source) {
        super(0);
        this.source = source;
    }
}
