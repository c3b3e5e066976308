package welsara;

import java.util.Arrays;

final class ArraySearch {
   static boolean contains(Object[] items, Object item) {
      return Arrays.asList(items).contains(item);
   }
}
