package welsara;

final class CoreServiceProvider extends AbstractCondition implements Supplier {
   protected final ServiceHost host;
   protected static boolean guard;

   @Override
   public Object initLabels() {
      return Listener2.getPrimaryFlag() == 0 && !guard ? this.getCoreService() : null;
   }

   public final ConfigService getCoreService() {
      return Listener2.getSecondaryFlag() != 0 && !guard ? (ConfigService)this.host.services.get(ConfigService.class) : null;
   }

   CoreServiceProvider(ServiceHost host) {
      super(0);
      this.host = host;
   }
}
