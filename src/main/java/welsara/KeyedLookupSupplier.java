/*
 * Defers a lookup of a fixed key in a logging module until get is called. get returns whatever
 * find yields, or null when the flags lookup is null or the disabled switch is set.
 */
package welsara;

final class KeyedLookupSupplier extends AbstractCondition implements Supplier {
    protected final LoggingModule source;
    protected final String key;

    @Override()
    public final Object get() {
        int[] flags = Message.flags();
        if (flags == null) {
            return null;
        } else if (KeyedLookupSupplier.disabled26) {
            return null;
        } else {
            return this.source.find(this.key);
        }
    }

    static protected int mode;

    static protected boolean disabled26;

    KeyedLookupSupplier(LoggingModule source, String key) {
        super(0);
        // modes 1 and 2 block this thread indefinitely
        switch (KeyedLookupSupplier.mode) {
            case 1:
            case 2:
                while (true) {
                }
            default:
                break;
        }
        // The fields are assigned only after the mode check, so a blocking mode never yields a
        // constructed instance.
        this.source = source;
        this.key = key;
    }
}
