/*
 * Like ContextSupplier, reads Keys.DEFAULT from a DatabaseSession behind the same
 * Message.getFlags() and guard gate. It goes through the static DatabaseSession.get$default helper
 * with the arguments false, 2 and null, and returns null when the gate is closed.
 */
package welsara;

final class OptionalContextProvider extends AbstractCondition implements Supplier {
   protected final DatabaseSession context;
   protected static boolean guard;

   @Override
   public final Object initLabels() {
      int[] flags = Message.getFlags();
      boolean blocked = guard;
      return flags != null && !blocked && !blocked ? DatabaseSession.get$default(this.context, Keys.DEFAULT, false, 2, (Object)null) : null;
   }

   OptionalContextProvider(DatabaseSession context) {
      super(0);
      this.context = context;
   }
}
