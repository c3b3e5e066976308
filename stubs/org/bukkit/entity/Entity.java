// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.World;

public interface Entity {
    World getWorld();
}
