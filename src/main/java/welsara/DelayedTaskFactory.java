/*
 * Creates SchedulerTask objects that run a ScheduledAction on the shared executor after the
 * configured delay.
 */
package welsara;

import java.util.concurrent.ScheduledExecutorService;

final class DelayedTaskFactory {
   private ScheduledExecutorService executor;
   private long delay;

   void setDelay(long value) {
      this.delay = value;
   }

   DelayedTaskFactory(long value, ScheduledExecutorService exe) {
      this.executor = exe;
      this.delay = value;
   }

   SchedulerTask newTask(ScheduledAction baseElement) {
      // A delay of 0 disables scheduling and returns the shared DISABLED task. setDelay only
      // affects tasks created after it is called.
      return this.delay == 0L ? SchedulerTask.DISABLED : this.buildTask(baseElement);
   }

   private final SchedulerTask buildTask(ScheduledAction baseElement) {
      SchedulerTask ret = new SchedulerTask(baseElement);
      ret.schedule(this.executor, this.delay);
      return ret;
   }
}
