package welsara;

import java.util.concurrent.Executor;

final class SafeExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        try {
            task.run();
        } catch (Exception e) {
            PluginLogger.of(Scheduler.class).error("Failed to execute: %s", new Object[]{task.toString(), e});
        }
    }
}
