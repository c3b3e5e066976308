package welsara;

final class ValueSupplier extends AbstractCondition implements Supplier {

   protected final CommandSender2 source;
   protected static boolean disabled21;
   @Override
   public final Object get() {
      int[] guard = Messages2.current();
      if (guard != null && !disabled21 && !disabled21) {
         return Messages2.format(VaultHook.INSTANCE.lookup(source.getName()));
      } else {
         return null;
      }
   }

   ValueSupplier(CommandSender2 sender) {
      super(0);
      source = sender;
   }
}
