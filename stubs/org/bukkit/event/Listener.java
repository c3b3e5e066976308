// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.event;

/** Marker for classes whose {@link EventHandler} methods get registered. */
public interface Listener {
}
