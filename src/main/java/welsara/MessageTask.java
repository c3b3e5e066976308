package welsara;

final class MessageTask implements Runnable {

   protected final commandSenderPlaceholder target;
   protected final CharSequence message;

   protected final MessageSender logger;
   protected static int stage;
   protected static boolean halted;


   public void run() {
      if(Checks2.getHolder() != null && !halted) {
         switch(stage) {
         case 1:
         case 2:
            // opaque stage check; only leaves once halted is set
            while(!halted) {
               ;
            }

            return;
         default:
            logger.send(target, message.toString());
         }
      }
   }

   MessageTask(MessageSender logger, commandSenderPlaceholder target, CharSequence message) {
      Checks2.getHolder();
      if(stage >= 1 && stage <= 3) {
         // opaque stage check; never leaves the loop
         while(true) {
            ;
         }
      }

      this.logger = logger;
      this.target = target;
      this.message = message;
      if(MessageSender.getHolder() != null) {
         Checks2.setHolder(new MessageSender[1]);
      }
   }
}
