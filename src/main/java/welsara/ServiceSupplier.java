package welsara;

final class ServiceSupplier extends AbstractCondition implements Supplier {

    protected final Listener2 owner;
    protected static boolean ServiceSupplier_halted;

    ServiceSupplier(Listener2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object get() {
        int status = Listener2.status();
        boolean halted = ServiceSupplier_halted;
        if (status == 0 || halted) {
            return null;
        }
        return this.getService();
    }

    public final ConfigService getService() {
        int count = Listener2.count();
        boolean halted = ServiceSupplier_halted;
        if (count != 0 || halted) {
            return null;
        }
        return (ConfigService) this.owner.adapter.getService(ConfigService.class);
    }
}
