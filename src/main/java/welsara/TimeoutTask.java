package welsara;

// Drops a ban handed on to the proxy that got no answer, and tells the one who gave it.
final class TimeoutTask implements Runnable {
   private final PendingBan task;

   TimeoutTask(BanCommand command, PendingBan task) {
      this.task = task;
   }

   @Override
   public void run() {
      if (this.task.sync.remove(this.task)) {
         BaseTask.router.send(this.task.sender, (CharSequence) Message.banTimedOut);
      }
   }
}
