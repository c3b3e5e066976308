package welsara;

final class Context {
   static String getContext() {
      return null;
   }
}
