/*
 * Combines EventSubscriber with Bukkit's Listener so one type serves both registrations.
 */
package welsara;

import org.bukkit.event.Listener;

@Order(value = 0)
interface PluginListener extends EventSubscriber, Listener {
}
