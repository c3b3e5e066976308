/*
 * Supplies one fixed string. The static initializer fills a one-entry strings table and creates
 * INSTANCE, and get returns that entry when Message.current() is non-null, or null otherwise.
 */
package welsara;

final class LiteralSupplier extends AbstractCondition implements Supplier {

   private static String[] strings;
   protected static final LiteralSupplier INSTANCE;
   protected static boolean disabled20;
   private static final void initStrings() {
      if (!disabled20) {
         strings = new String[]{StringDecoder.decode("", -755376673)};
      }
   }

   static {
      boolean skip = disabled20;
      if (!skip) {
         initStrings();
      }

      INSTANCE = skip ? null : new LiteralSupplier();
   }

   LiteralSupplier() {
      super(0);
   }

   @Override
   public final Object get() {
      // The array from Message.current() only serves as a null test here; none of its contents are
      // read.
      int[] guard = Message.current();
      if (guard != null && !disabled20 && !disabled20) {
         return strings[0];
      } else {
         return null;
      }
   }
}
