package welsara;

class ConstantsBase {
   private static final Object NO_VALUE = new Object();

   static Object noValue() {
      return NO_VALUE;
   }
}
