package welsara;

final class TruthyConfigSupplier extends AbstractCondition implements Supplier {
   protected final DatabaseSession settings;
   protected static boolean guard;

   TruthyConfigSupplier(DatabaseSession settings) {
      super(0);
      this.settings = settings;
   }

   @Override
   public final Object initLabels() {
      return Message.getFlags() != null && !guard ? this.settings.getValue(Keys.ENTRY, true) : null;
   }
}
