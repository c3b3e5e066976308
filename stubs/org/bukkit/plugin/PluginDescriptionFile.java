// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** The plugin.yml of a plugin: read for real with SnakeYAML. */
public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final List<String> depend;
    private final List<String> softDepend;
    private final Map<String, Map<String, Object>> commands;

    public PluginDescriptionFile(String name, String version, String main) {
        this.name = name;
        this.version = version;
        this.main = main;
        this.depend = Collections.emptyList();
        this.softDepend = Collections.emptyList();
        this.commands = Collections.emptyMap();
    }

    public PluginDescriptionFile(InputStream stream) {
        this(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    public PluginDescriptionFile(Reader reader) {
        Object loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(reader);
        if (!(loaded instanceof Map)) {
            throw new IllegalArgumentException("plugin.yml is not a map");
        }
        Map<?, ?> map = (Map<?, ?>) loaded;
        this.name = string(map.get("name"));
        this.version = string(map.get("version"));
        this.main = string(map.get("main"));
        if (name == null || main == null) {
            throw new IllegalArgumentException("plugin.yml needs a name and a main");
        }
        this.depend = list(map.get("depend"));
        this.softDepend = list(map.get("softdepend"));
        Map<String, Map<String, Object>> cmds = new LinkedHashMap<>();
        if (map.get("commands") instanceof Map<?, ?> given) {
            for (Map.Entry<?, ?> e : given.entrySet()) {
                Map<String, Object> props = new LinkedHashMap<>();
                if (e.getValue() instanceof Map<?, ?> values) {
                    for (Map.Entry<?, ?> p : values.entrySet()) {
                        props.put(String.valueOf(p.getKey()), p.getValue());
                    }
                }
                cmds.put(String.valueOf(e.getKey()), props);
            }
        }
        this.commands = cmds;
    }

    private static String string(Object value) {
        return value == null ? null : value.toString();
    }

    private static List<String> list(Object value) {
        List<String> out = new ArrayList<>();
        if (value instanceof Iterable<?> items) {
            for (Object item : items) {
                out.add(String.valueOf(item));
            }
        } else if (value != null) {
            out.add(value.toString());
        }
        return out;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public List<String> getDepend() {
        return depend;
    }

    public List<String> getSoftDepend() {
        return softDepend;
    }

    /** Command name to its properties (description, usage, permission, aliases...). */
    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
