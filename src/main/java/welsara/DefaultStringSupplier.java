/*
 * Supplies one prepared string through a single shared instance. The static initializer fills the
 * string table and then creates INSTANCE. initLabels returns the table's first entry when
 * Message.markers() is non-null and the halted flag is clear, and null otherwise.
 */
package welsara;

final class DefaultStringSupplier extends AbstractCondition implements Supplier {
    protected static final DefaultStringSupplier INSTANCE;
    private static String[] strings = null;
    protected static boolean halted = false;

    static {
        boolean halted2 = halted;
        DefaultStringSupplier instance = null;
        if (!halted2) {
            initStrings();
            if (!halted2) {
                instance = new DefaultStringSupplier();
            }
        }
        INSTANCE = instance;
    }

    @Override
    public final Object initLabels() {
        int[] markers = Message.markers();
        boolean halted2 = halted;
        if (markers == null || halted2) {
            return null;
        }
        // Relies on initStrings having run in the static initializer; the table holds exactly one
        // entry.
        return strings[0];
    }

    DefaultStringSupplier() {
        super(0);
    }

    private static final void initStrings() {
        boolean halted2 = halted;
        if (!halted2) {
            strings = new String[]{StringDecoder.decode("", -141363379)};
            if (!halted2) {
                return;
            }
        }
    }
}
