package welsara;

import java.util.Arrays;

final class ArrayText {
   private ArrayText() {
   }

   static String join(Object[] items, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit,
         CharSequence truncated, Event transform, int mask, Object marker) {
      return ArgumentList.join(Arrays.asList(items), separator, prefix, postfix, limit, truncated, transform, mask, marker);
   }
}
