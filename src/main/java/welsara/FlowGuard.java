package welsara;

final class FlowGuard {
   private static final Object TOKEN = new Object();

   static Object get() {
      return TOKEN;
   }

   static Object token() {
      return TOKEN;
   }

   static boolean proceed() {
      return true;
   }

   static boolean halted() {
      return false;
   }
}
