package welsara;

final class GuardToken {
   private static final int[] token = new int[0];

   static int[] get() {
      return token;
   }
}
