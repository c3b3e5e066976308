/*
 * Supplies one fixed decoded string through the shared INSTANCE. get returns null instead when the
 * flags lookup is null or the disabled switch is set.
 */
package welsara;

final class ConstantStringSupplier extends AbstractCondition implements Supplier {
    static final protected ConstantStringSupplier INSTANCE;

    @Override()
    public final Object get() {
        int[] flags = Message.flags();
        if (flags == null) {
            return null;
        } else if (ConstantStringSupplier.disabled28) {
            return null;
        } else {
            return ConstantStringSupplier.strings[0];
        }
    }

    static private final void initStrings() {
        if (!ConstantStringSupplier.disabled28) {
            ConstantStringSupplier.strings = new String[]{StringDecoder.decode("", -136437040)};
        }
    }

    private static String[] strings;

    static protected boolean disabled28;

    ConstantStringSupplier() {
        super(0);
    }

    static {
        // The string array is filled before INSTANCE is created, so INSTANCE is never handed out
        // ahead of its data.
        ConstantStringSupplier.initStrings();
        INSTANCE = new ConstantStringSupplier();
    }
}
