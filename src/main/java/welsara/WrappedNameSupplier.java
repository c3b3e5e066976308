/*
 * Looks up the session's sender through the VaultHook instance when get is called and wraps the
 * result with Message.of. get returns null when the flags lookup is null or the disabled switch is
 * set.
 */
package welsara;

final class WrappedNameSupplier extends AbstractCondition implements Supplier {
    protected final SenderSession source;

    @Override()
    public final Object get() {
        int[] flags = Message.flags();
        if (flags == null) {
            return null;
        } else if (WrappedNameSupplier.disabled27) {
            return null;
        } else {
            // The lookup runs on every call, so the result reflects the sender's state at that
            // moment.
            return Message.of(VaultHook.instance.lookup(this.source.getSender()));
        }
    }

    static protected boolean disabled27;

    WrappedNameSupplier(SenderSession source) {
        super(0);
        this.source = source;
    }
}
