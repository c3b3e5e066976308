package welsara;

final class Arguments {
   private static final int[] state = new int[0];

   static int[] state() {
      return state;
   }
}
