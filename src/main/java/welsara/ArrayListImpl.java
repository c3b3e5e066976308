package welsara;

import java.util.ArrayList;

/**
 * A JSON array.
 */
final class ArrayListImpl extends ArrayList {
   private static int[] guard = new int[0];

   public static final int[] getGuard() {
      return guard;
   }

   @Override
   public String toString() {
      return JsonValues.writeValue(this);
   }
}
