/*
 * SchedulerTask whose schedule, run and stop methods each return at once without doing anything.
 */
package welsara;

import java.util.concurrent.ScheduledExecutorService;

final class NoOpTask extends SchedulerTask {

  @Override
  void schedule(ScheduledExecutorService service, long delay) {
  }

  @Override
  public void run() {
  }

  @Override
  public void stop() {
  }
}
