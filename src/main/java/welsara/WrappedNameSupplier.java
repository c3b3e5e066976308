package welsara;

final class WrappedNameSupplier extends welsara.AbstractCondition implements welsara.Supplier {
    protected final welsara.SenderSession source;

    @Override()
    public final Object get() {
        int[] flags = welsara.Message.flags();
        if (flags == null) {
            return null;
        } else if (welsara.WrappedNameSupplier.disabled27) {
            return null;
        } else {
            return welsara.Message.of(welsara.VaultHook.instance.lookup(this.source.getSender()));
        }
    }

    static protected boolean disabled27;

    WrappedNameSupplier(welsara.SenderSession source) {
        super(0);
        this.source = source;
    }
}
