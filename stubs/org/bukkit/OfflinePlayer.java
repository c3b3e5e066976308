// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();

    boolean isOnline();

    /** The online player, or null when offline (called by ProtocolLib). */
    Player getPlayer();
}
