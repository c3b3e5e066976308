package welsara;

final class StateFlags {
   private static final int[] FLAGS = new int[0];

   static int[] getFlags() {
      return FLAGS;
   }
}
