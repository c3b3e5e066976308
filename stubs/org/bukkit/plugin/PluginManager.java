// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    /** The plugin with that name, or null. */
    Plugin getPlugin(String name);

    Plugin[] getPlugins();

    /** Registers the {@link org.bukkit.event.EventHandler} methods of the listener. */
    void registerEvents(Listener listener, Plugin plugin);
}
