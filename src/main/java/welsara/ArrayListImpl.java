package welsara;

import java.util.ArrayList;

/**
 * A JSON array.
 */
final class ArrayListImpl extends ArrayList implements JsonAware {
   private static int[] guard = new int[0];

   public static final int[] getGuard() {
      return guard;
   }

   @Override
   public String get() {
      return JsonValues.writeValue(this);
   }

   @Override
   public String toString() {
      return get();
   }
}
