package welsara;

final class FieldAccess {

   protected static int stage;
   protected static boolean halted;


   public static Object getFieldValue(LoggingModule receiver) {
      return PlayerNameResolver.getCachedValue() == null && !halted && !halted?receiver.flags:null;
   }

   public static void setFieldValue(LoggingModule receiver, Object value) {
      if(PlayerNameResolver.getCachedValue() == null && !halted) {
         switch(stage) {
         case 1:
         case 2:
            // opaque stage check; only leaves once halted is set
            while(!halted) {
               ;
            }

            return;
         default:
            receiver.setFlags((Flags)value);
         }
      }
   }
}
