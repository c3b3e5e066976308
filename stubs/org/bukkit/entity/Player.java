// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * An online player. The actions (kick, plugin message) have plain stand-in defaults that print to stdout;
 * an implementation may override them to keep a record instead.
 */
public interface Player extends Entity, OfflinePlayer, CommandSender {
    InetSocketAddress getAddress();

    default String getDisplayName() {
        return getName();
    }

    default void kickPlayer(String message) {
        System.out.println("[kick " + getName() + "] " + message);
    }

    default void sendPluginMessage(Plugin source, String channel, byte[] message) {
        System.out.println("[plugin message to " + getName() + " on " + channel + " from "
                + (source == null ? null : source.getName()) + "] " + message.length + " bytes");
    }

    @Override
    default Player getPlayer() {
        return isOnline() ? this : null;
    }
}
