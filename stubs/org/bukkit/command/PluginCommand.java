// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** A command owned by a plugin; running it hands on to its executor. */
public final class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;
    private String permissionMessage;

    /** Public here (the host makes these); the real constructor is not public. */
    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owner = owner;
    }

    public Plugin getPlugin() {
        return owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setPermissionMessage(String permissionMessage) {
        this.permissionMessage = permissionMessage;
    }

    public String getPermissionMessage() {
        return permissionMessage;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
