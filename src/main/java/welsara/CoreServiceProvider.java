package welsara;

final class CoreServiceProvider extends AbstractCondition implements Supplier {
   protected final Plugin3 host;
   protected static boolean guard;

   @Override
   public Object initLabels() {
      return Listener2.getValue() == 0 && !guard ? this.getCoreService() : null;
   }

   public final ConfigService getCoreService() {
      return Listener2.getLevel() != 0 && !guard ? this.host.get(ConfigService.class) : null;
   }

   CoreServiceProvider(Plugin3 host) {
      super(0);
      this.host = host;
   }
}
