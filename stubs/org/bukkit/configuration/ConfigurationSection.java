// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/** A tree of values reached by paths like "a.b.c". */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    boolean isSet(String path);

    Object get(String path);

    void set(String path, Object value);

    String getString(String path);

    String getString(String path, String def);

    int getInt(String path);

    int getInt(String path, int def);

    long getLong(String path);

    long getLong(String path, long def);

    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean def);

    List<String> getStringList(String path);

    /** The section at that path, or null when the value there is not a section. */
    ConfigurationSection getConfigurationSection(String path);
}
