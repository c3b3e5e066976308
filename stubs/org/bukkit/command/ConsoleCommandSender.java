// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
