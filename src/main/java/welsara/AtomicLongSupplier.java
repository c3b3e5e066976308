package welsara;

import java.util.concurrent.atomic.AtomicLong;

final class AtomicLongSupplier extends AbstractCondition implements Supplier {

    protected static final AtomicLongSupplier AtomicLongSupplier_INSTANCE;
    protected static boolean AtomicLongSupplier_halted;

    static {
        AtomicLongSupplier_INSTANCE = new AtomicLongSupplier();
    }

    AtomicLongSupplier() {
        super(0);
    }

    @Override
    public Object get() {
        String guard = AbstractDataStore.getGuard();
        boolean halted = AtomicLongSupplier_halted;
        if (guard != null || halted) {
            return null;
        }
        return this.createAtomicLong();
    }

    public final AtomicLong createAtomicLong() {
        String guard = AbstractDataStore.getGuard();
        boolean halted = AtomicLongSupplier_halted;
        if (guard != null || halted) {
            return null;
        }
        return new AtomicLong();
    }
}
