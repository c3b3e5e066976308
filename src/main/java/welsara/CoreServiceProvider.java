package welsara;

final class CoreServiceProvider extends AbstractCondition implements Supplier {
   protected final PluginContext host;
   protected static boolean guard;

   @Override
   public Object initLabels() {
      return CompiledLambda.getValue() == 0 && !guard ? this.getCoreService() : null;
   }

   public final ConfigService getCoreService() {
      return CompiledLambda.getLevel() != 0 && !guard ? this.host.get(ConfigService.class) : null;
   }

   CoreServiceProvider(PluginContext host) {
      super(0);
      this.host = host;
   }
}
