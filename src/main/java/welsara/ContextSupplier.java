/*
 * Supplies a value from a DatabaseSession. When Message.getFlags() is non-null and guard is false,
 * initLabels returns the session's entry for Keys.DEFAULT, passing true; otherwise it returns
 * null.
 */
package welsara;

final class ContextSupplier extends AbstractCondition implements Supplier {
   protected final DatabaseSession context;
   protected static boolean guard;

   @Override
   public final Object initLabels() {
      int[] flags = Message.getFlags();
      boolean blocked = guard;
      return flags != null && !blocked && !blocked ? this.context.get(Keys.DEFAULT, true) : null;
   }

   ContextSupplier(DatabaseSession context) {
      super(0);
      this.context = context;
   }
}
