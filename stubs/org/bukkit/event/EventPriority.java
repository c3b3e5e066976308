// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.event;

/** Handler order, first to last. */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
