package welsara;

final class MessageTask implements Runnable {

   protected final SenderSession target;
   protected final CharSequence message;

   protected final MessageSender logger;
   protected static int stage;
   protected static boolean halted;


   public void run() {
      if(PunishmentService.getSenders() != null && !halted) {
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

   MessageTask(MessageSender logger, SenderSession target, CharSequence message) {
      PunishmentService.getSenders();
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
         MessageSender.setHolder(new MessageSender[1]);
      }
   }
}
