// Stand-in for the Vault API (not served by the registries here): only the members this plug-in calls.
package net.milkbowl.vault.permission;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/** A permission system, found through the services manager. A world of null means any world. */
public abstract class Permission {
    public abstract String getName();

    public abstract boolean hasGroupSupport();

    public abstract boolean playerHas(String world, OfflinePlayer player, String permission);

    public abstract String[] getPlayerGroups(String world, OfflinePlayer player);

    public abstract String getPrimaryGroup(String world, OfflinePlayer player);

    /** The primary group in the player's current world. */
    public String getPrimaryGroup(Player player) {
        return getPrimaryGroup(player.getWorld().getName(), player);
    }
}
