package welsara;

final class Helper {
   Helper(Object marker) {
   }
}
