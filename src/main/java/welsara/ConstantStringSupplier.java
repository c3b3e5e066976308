package welsara;

final class ConstantStringSupplier extends welsara.AbstractCondition implements welsara.Supplier {
    static final protected welsara.ConstantStringSupplier INSTANCE;

    @Override()
    public final Object get() {
        int[] flags = welsara.Message.flags();
        if (flags == null) {
            return null;
        } else if (welsara.ConstantStringSupplier.disabled28) {
            return null;
        } else {
            return welsara.ConstantStringSupplier.strings[0];
        }
    }

    static private final void initStrings() {
        if (!welsara.ConstantStringSupplier.disabled28) {
            welsara.ConstantStringSupplier.strings = new String[]{welsara.StringDecoder.decode("", -136437040)};
        }
    }

    private static String[] strings;

    static protected boolean disabled28;

    ConstantStringSupplier() {
        super(0);
    }

    static {
        welsara.ConstantStringSupplier.initStrings();
        INSTANCE = new welsara.ConstantStringSupplier();
    }
}
