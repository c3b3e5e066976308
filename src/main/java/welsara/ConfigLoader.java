package welsara;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

// Reads the plug-in's YAML config; a missing file gives an empty one, so the defaults the code holds apply.
final class ConfigLoader {
    private final Plugin3 plugin;

    ConfigLoader(Plugin3 plugin) {
        this.plugin = plugin;
    }

    Config load(File file) {
        try {
            Configuration config = file.isFile()
                    ? ConfigurationProvider.getProvider(YamlConfiguration.class).load(file)
                    : new Configuration();
            return section(config);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Config section(Configuration config) {
        return key -> config.get(key) instanceof Configuration ? section(config.getSection(key)) : null;
    }
}
