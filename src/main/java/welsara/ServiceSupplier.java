package welsara;

final class ServiceSupplier extends AbstractCondition implements Supplier {

    protected final PluginContext owner;
    protected static boolean ServiceSupplier_halted;

    ServiceSupplier(PluginContext owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object get() {
        int status = CompiledLambda.getLevel();
        boolean halted = ServiceSupplier_halted;
        if (status == 0 || halted) {
            return null;
        }
        return this.getService();
    }

    public final ConfigService getService() {
        int count = CompiledLambda.getValue();
        boolean halted = ServiceSupplier_halted;
        if (count != 0 || halted) {
            return null;
        }
        return this.owner.getService(ConfigService.class);
    }
}
