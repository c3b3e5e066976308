package welsara;

final class DefaultConfigSupplier extends AbstractCondition implements Supplier {
   protected final Connection2 settings;
   protected static boolean guard;

   DefaultConfigSupplier(Connection2 settings) {
      super(0);
      this.settings = settings;
   }

   @Override
   public final Object initLabels() {
      return Messages2.getFlags() != null && !guard ? Connection2.getValue$default(this.settings, Keys.ENTRY, false, 2, (Object)null) : null;
   }
}
