/*
 * Looks up the sender's name through VaultHook.INSTANCE and returns the lookup result passed
 * through Message.format. It returns null when Message.current() yields null or disabled21 is set.
 */
package welsara;

final class ValueSupplier extends AbstractCondition implements Supplier {

   protected final SenderSession source;
   protected static boolean disabled21;
   @Override
   public final Object get() {
      int[] guard = Message.current();
      if (guard != null && !disabled21 && !disabled21) {
         // The sender's name is read on each get call, so the lookup always uses the name the
         // session reports at that moment.
         return Message.format(VaultHook.INSTANCE.lookup(source.getName()));
      } else {
         return null;
      }
   }

   ValueSupplier(SenderSession sender) {
      super(0);
      source = sender;
   }
}
