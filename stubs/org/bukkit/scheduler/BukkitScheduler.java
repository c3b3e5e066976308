// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Runs the task on the main thread; the future gives its result. */
    <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task);

    BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);

    /** Delay and period are in ticks (20 to the second). */
    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

    void cancelTasks(Plugin plugin);
}
