package welsara;

final class ArrayUtils {
   static int getState() {
      return 0;
   }
}
