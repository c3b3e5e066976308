/*
 * Holds five decoded message keys, filled once when the class loads; both constructors do nothing
 * else, and the CommandArgs argument is ignored.
 */
package welsara;

final class MessageKeys {
   private static String[] messages;
   protected static boolean skipped;

   static {
      loadMessages();
   }

   private MessageKeys() {
   }

   public MessageKeys(CommandArgs args) {
      this();
   }

   // Decodes the message keys
   private static final void loadMessages() {
      // skipped is still false during class initialisation, so the array is always filled.
      boolean skipped = MessageKeys.skipped;
      if (!skipped) {
         messages = new String[]{StringDecoder.decode("", -822246538),
                 StringDecoder.decode("", -1606786082),
                 StringDecoder.decode("", 1261984800),
                 StringDecoder.decode("", -819948169),
                 StringDecoder.decode("", 1583728390)};
      }
   }
}
