package welsara;

final class Guard3 {
   static boolean isActive() {
      return false;
   }
}
