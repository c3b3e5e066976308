package welsara;

final class Markers {
   private static int[] current = new int[4];

   private Markers() {
   }

   static int[] current() {
      return current;
   }
}
