/*
 * Defers resolving the default key from a database session until get is called, and returns null
 * when the flags lookup is null or the disabled switch is set.
 */
package welsara;

final class LazyValueSupplier extends AbstractCondition implements Supplier {
    protected final DatabaseSession source;
    static protected boolean disabled23;

    @Override()
    public final Object get() {
        int[] flags = Message.flags();
        if (flags == null) {
            return null;
        } else if (LazyValueSupplier.disabled23) {
            return null;
        } else if (LazyValueSupplier.disabled23) {
            return null;
        } else {
            // mask 2: the boolean argument falls back to its default value
            return DatabaseSession.resolve(this.source, Keys.DEFAULT, false, 2, null);
        }
    }

    LazyValueSupplier(DatabaseSession source) {
        super(0);
        // Only the session is kept, so each get call runs resolve again instead of reusing an
        // earlier result.
        this.source = source;
    }
}
