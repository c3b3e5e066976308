package welsara;

final class BlankText {
   protected static String text;
   protected static boolean halted;


   static {
      if(!halted) {
         text = "";
      }
   }

   public BlankText() {}
}
