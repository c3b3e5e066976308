package welsara;

final class RuntimeFlags {
   private static int[] flags;

   private RuntimeFlags() {
   }

   static boolean isSuspended() {
      return false;
   }

   static boolean isActive() {
      return true;
   }

   static int[] flags() {
      return flags;
   }
}
