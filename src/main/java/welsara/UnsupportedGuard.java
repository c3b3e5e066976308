package welsara;

final class UnsupportedGuard {
   private UnsupportedGuard() {
   }

   static boolean isEnabled() {
      return true;
   }

   static boolean isDisabled() {
      return false;
   }

   static boolean isActive() {
      return false;
   }

   static void throwUnsupported() {
      throw new UnsupportedOperationException();
   }

   static void fail() {
      throwUnsupported();
   }
}
