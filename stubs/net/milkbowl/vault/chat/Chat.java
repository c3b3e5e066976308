// Stand-in for the Vault API (not served by the registries here): only the members this plug-in calls.
package net.milkbowl.vault.chat;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/** A chat prefix/suffix system, found through the services manager. A world of null means any world. */
public abstract class Chat {
    public abstract String getPlayerPrefix(String world, OfflinePlayer player);

    public abstract String getPlayerSuffix(String world, OfflinePlayer player);

    public abstract String getGroupPrefix(String world, String group);

    public abstract String getGroupSuffix(String world, String group);

    /** The prefix in the player's current world. */
    public String getPlayerPrefix(Player player) {
        return getPlayerPrefix(player.getWorld().getName(), player);
    }

    /** The suffix in the player's current world. */
    public String getPlayerSuffix(Player player) {
        return getPlayerSuffix(player.getWorld().getName(), player);
    }
}
