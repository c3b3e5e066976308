package welsara;

final class RuntimeState {
   private static final int[] FLAGS = new int[0];

   static int[] flags() {
      return FLAGS;
   }
}
