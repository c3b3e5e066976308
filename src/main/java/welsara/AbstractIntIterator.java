/*
 * Iterates over primitive ints: a subclass supplies nextInt, and next boxes that value through
 * nextInteger so callers of the raw Iterator receive Integer objects. Every public method first
 * checks ArgumentList.getArguments() and the static guard flag. When either is set, the method
 * returns null or does nothing instead of its normal work. Removal is not supported.
 */
package welsara;

import java.util.Iterator;

abstract class AbstractIntIterator implements Iterator, CollectionMarker {
   private static String[] messages;
   protected static boolean guard;

   static {
      initMessages();
   }

   /**
    * Boxes the subclass's nextInt. When the argument list is non-null or guard is set, this yields
    * null instead, and the subclass cursor does not move.
    */
   public final Integer nextInteger() {
      String[] args = ArgumentList.getArguments();
      boolean guard = AbstractIntIterator.guard;
      if (args != null || guard || guard) {
         return null;
      }
      return this.nextInt();
   }

   public abstract int nextInt();

   public AbstractIntIterator() {
   }

   @Override
   public void remove() {
      String[] args = ArgumentList.getArguments();
      boolean guard = AbstractIntIterator.guard;
      if (args != null || guard) {
         return;
      }
      // This is the normal outcome. The exception text is messages[0], which the static
      // initializer fills before any instance exists.
      throw new UnsupportedOperationException(messages[0]);
   }

   @Override
   public Object next() {
      String[] args = ArgumentList.getArguments();
      boolean guard = AbstractIntIterator.guard;
      if (args != null || guard || guard) {
         return null;
      }
      // Goes through nextInteger rather than calling nextInt directly, so the same short-circuit
      // check applies twice on the way down.
      return this.nextInteger();
   }

   private static final void initMessages() {
      boolean guard = AbstractIntIterator.guard;
      if (!guard) {
         messages = new String[]{
                 StringCipher.decode("", -953095135)
         };
         if (!guard) {
            return;
         }
      }
   }
}
