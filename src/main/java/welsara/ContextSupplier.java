package welsara;

final class ContextSupplier extends AbstractCondition implements Supplier {
   protected final Connection2 context;
   protected static boolean guard;

   @Override
   public final Object initLabels() {
      int[] flags = Messages2.getFlags();
      boolean blocked = guard;
      return flags != null && !blocked && !blocked ? this.context.get(Keys.DEFAULT, true) : null;
   }

   ContextSupplier(Connection2 context) {
      super(0);
      this.context = context;
   }
}
