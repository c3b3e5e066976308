package welsara;

public final class TaskRunnable implements Runnable {
   private final SenderSession source;
   private final String[] args;
   private final BaseCommand handler;
   private final String command;
   protected static int phase;
   protected static boolean halted;


   public TaskRunnable(SenderSession source, String[] args, BaseCommand handler, String command) {
      Environment.isReady();
      int currentPhase = phase;
      this.source = source;
      this.args = args;
      this.handler = handler;
      this.command = command;
      // guard: never completes for these phase values
      if(currentPhase >= 1 && currentPhase <= 3) {
         while(true) {
         }
      }
   }

   @Override
   public void run() {
      boolean ready = Environment.isReady();
      boolean stopped = halted;
      if(ready && !stopped) {
         this.handler.execute(this.source, this.args, this.command);
      }
   }
}
