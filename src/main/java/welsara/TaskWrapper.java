package welsara;

final class TaskWrapper extends ArrayFunctions {
   static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Object transform, int mask, Object marker) {
      StringBuilder text = new StringBuilder(prefix == null ? "" : prefix);
      String between = "";
      for (Object item : items) {
         text.append(between).append(item);
         between = String.valueOf(separator);
      }
      return text.append(postfix == null ? "" : postfix).toString();
   }

   static boolean contains(Object[] items, Object item) {
      return java.util.Arrays.asList(items).contains(item);
   }
}
