// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
