package welsara;

final class LazyValueSupplier extends welsara.AbstractCondition implements welsara.Supplier {
    protected final welsara.Connection2 source;
    static protected boolean disabled23;

    @Override()
    public final Object get() {
        int[] flags = welsara.Messages2.flags();
        if (flags == null) {
            return null;
        } else if (welsara.LazyValueSupplier.disabled23) {
            return null;
        } else if (welsara.LazyValueSupplier.disabled23) {
            return null;
        } else {
            // mask 2: the boolean argument falls back to its default value
            return welsara.Connection2.resolve(this.source, welsara.Keys.DEFAULT, false, 2, null);
        }
    }

    LazyValueSupplier(welsara.Connection2 source) {
        super(0);
        this.source = source;
    }
}
