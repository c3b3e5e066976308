package welsara;

final class DefaultConfigSupplier extends AbstractCondition implements Supplier {
   protected final DatabaseSession settings;
   protected static boolean guard;

   DefaultConfigSupplier(DatabaseSession settings) {
      super(0);
      this.settings = settings;
   }

   @Override
   public final Object initLabels() {
      return Message.getFlags() != null && !guard ? DatabaseSession.getValue$default(this.settings, Keys.ENTRY, false, 2, (Object)null) : null;
   }
}
