package welsara;

final class WrappedNameSupplier extends welsara.AbstractCondition implements welsara.Supplier {
    protected final welsara.CommandSender2 source;

    @Override()
    public final Object get() {
        int[] flags = welsara.Messages2.flags();
        if (flags == null) {
            return null;
        } else if (welsara.WrappedNameSupplier.disabled27) {
            return null;
        } else {
            return welsara.Messages2.of(welsara.VaultHook.instance.lookup(this.source.getSender()));
        }
    }

    static protected boolean disabled27;

    WrappedNameSupplier(welsara.CommandSender2 source) {
        super(0);
        this.source = source;
    }
}
