package welsara;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class SchedulerTask implements Runnable {
    static final SchedulerTask DISABLED = new NoOpTask();
    private final ScheduledAction action;
    private ScheduledFuture<?> future;

    SchedulerTask() {
        this(null);
    }

    SchedulerTask(ScheduledAction action) {
        this.action = action;
    }

    void schedule(ScheduledExecutorService service, long delay) {
        this.future = service.schedule(this, delay, TimeUnit.MILLISECONDS);
    }

    public void run() {
        this.action.run();
    }

    public void stop() {
        if (this.future != null) {
            this.future.cancel(false);
        }
    }
}
