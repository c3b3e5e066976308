package welsara;

final class Lists {
   private static final int[] keys = new int[0];

   private Lists() {
   }

   static int[] getFlags() {
      return keys;
   }

   static int[] getKeys() {
      return keys;
   }

   static String join(Object[] items, String separator) {
      return ArrayText.join(items, separator, null, null, 0, null, null, 62, null);
   }
}
