// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    boolean hasPermission(String name);

    /** Plain stand-in: prints the message to stdout. */
    default void sendMessage(String message) {
        System.out.println("[to " + getName() + "] " + message);
    }
}
