package welsara;

class MessageTable extends MessageTableBase {
   private static String[] messages;
   protected static boolean guard;

   static {
      initMessages();
   }

   private static final void initMessages() {
      if (!guard) {
         messages = new String[]{EncodedStrings.decode("", 1581952594)};
      }
   }
}
