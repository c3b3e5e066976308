/*
 * A single shared condition with a one-entry string table. initLabels returns that entry when
 * Message.flags() is non-null and halted is false, and null otherwise. The static block fills the
 * table before it builds INSTANCE.
 */
package welsara;

final class EmptyProvider extends AbstractCondition implements Supplier {
    protected static final EmptyProvider INSTANCE;
    private static String[] values;
    protected static boolean halted;

    @Override
    public final Object initLabels() {
        int[] flags = Message.flags();
        if (flags != null && !halted &&
                !halted) {
            return values[0];
        } else {
            return null;
        }
    }

    private static final void initValues() {
        boolean halted = EmptyProvider.halted;
        if (!halted) {
            values = new String[]{StringDecoder.decode("", 2039651284)};
        }
    }

    EmptyProvider() {
        super(0);
    }

    static {
        boolean halted = EmptyProvider.halted;
        if (!halted) {
            initValues();
        }

        // Built only after initValues has run, so initLabels on this instance reads a filled
        // table.
        INSTANCE = halted ? null : new EmptyProvider();
    }
}
