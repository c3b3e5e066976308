package welsara;

final class BooleanSupplier extends AbstractCondition implements Supplier {

    protected static final BooleanSupplier BooleanSupplier_INSTANCE;
    private static String[] messages;
    protected static int BooleanSupplier_state;
    protected static boolean BooleanSupplier_halted;

    static {
        initMessages();
        BooleanSupplier_INSTANCE = new BooleanSupplier();
    }

    BooleanSupplier() {
        super(0);
    }

    @Override
    public Object get() {
        String[] values = Flags.getValues();
        boolean halted = BooleanSupplier_halted;
        if (values != null || halted) {
            return null;
        }
        return this.isEnabled();
    }

    public final boolean isEnabled() {
        String[] values = Flags.getValues();
        boolean halted = BooleanSupplier_halted;
        if (values == null && !halted) {
            Object plugin = BukkitBridge.instance.getPlugin(messages[0]);
            return plugin != null;
        }
        return true;
    }

    private static void initMessages() {
        if (!BooleanSupplier_halted) {
            messages = new String[1];
            messages[0] = StringDecoder.decode("", -1954720209);
        }

    }
}
