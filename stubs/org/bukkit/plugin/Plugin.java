// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    Server getServer();

    Logger getLogger();

    File getDataFolder();

    boolean isEnabled();
}
