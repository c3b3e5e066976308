// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

/** A configuration in YAML, read and written with SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {
    public YamlConfiguration() {
    }

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(options), options);
    }

    @Override
    public String saveToString() {
        Map<String, Object> plain = toPlainMap();
        return plain.isEmpty() ? "" : yaml().dump(plain);
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object loaded;
        try {
            loaded = yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException("invalid YAML: " + e.getMessage(), e);
        }
        if (loaded != null && !(loaded instanceof Map)) {
            throw new InvalidConfigurationException("top level is not a map");
        }
        map.clear();
        if (loaded != null) {
            putAll((Map<?, ?>) loaded);
        }
    }
}
