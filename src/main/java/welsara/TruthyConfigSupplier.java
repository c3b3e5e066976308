package welsara;

final class TruthyConfigSupplier extends AbstractCondition implements Supplier {
   protected final Connection2 settings;
   protected static boolean guard;

   TruthyConfigSupplier(Connection2 settings) {
      super(0);
      this.settings = settings;
   }

   @Override
   public final Object initLabels() {
      return Messages2.getFlags() != null && !guard ? this.settings.getValue(Keys.ENTRY, true) : null;
   }
}
