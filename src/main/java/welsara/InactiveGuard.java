package welsara;

final class InactiveGuard {
   static boolean isActive() {
      return false;
   }
}
