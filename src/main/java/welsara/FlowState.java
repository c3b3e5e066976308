package welsara;

final class FlowState {
   private static LockedDatabase[] state;
   private static final int[] table = new int[0];

   public static LockedDatabase[] get() {
      return state;
   }

   public static void set(LockedDatabase[] value) {
      state = value;
   }

   public static int[] getTable() {
      return table;
   }

   public static boolean isReady() {
      return true;
   }

   public static boolean isBlocked() {
      return false;
   }
}
