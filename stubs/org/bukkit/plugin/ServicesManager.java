// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.plugin;

public interface ServicesManager {
    /** The registration for that service, or null when nobody provides it. */
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
