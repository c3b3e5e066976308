package welsara;

final class CheckHelper {
   static boolean check() {
      return false;
   }
}
