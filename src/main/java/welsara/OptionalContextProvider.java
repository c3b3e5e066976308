package welsara;

final class OptionalContextProvider extends AbstractCondition implements Supplier {
   protected final Connection2 context;
   protected static boolean guard;

   @Override
   public final Object initLabels() {
      int[] flags = Messages2.getFlags();
      boolean blocked = guard;
      return flags != null && !blocked && !blocked ? Connection2.get$default(this.context, Keys.DEFAULT, false, 2, (Object)null) : null;
   }

   OptionalContextProvider(Connection2 context) {
      super(0);
      this.context = context;
   }
}
