/*
 * Wraps a BungeeCord YAML Configuration behind the ConfigResult interface, and reads and writes it
 * through the file that the base class holds. loadFile creates any missing parent directories and
 * the file itself, then hands the stream to read. read first loads the built-in default YAML, then
 * replaces it with the parsed stream, while save serializes the tree to a string and passes it to
 * writeFile. Failures in load, read and save are recorded through setError instead of being
 * thrown, and the object is returned for chaining. Each public method first calls Guard.check and
 * returns a fixed fallback when that reports a result or when disabled is set.
 */
package welsara;

import com.google.common.base.Charsets;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Collection;
import java.util.List;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

import org.jetbrains.annotations.Nullable;

@Order(value = 1)
public final class YamlConfig extends ConfigResult {
    /**
     * Parsed YAML tree; it is null until read or loadDefaults assigns it, so the getters need one
     * of those to have run first.
     */
    private Configuration config;
    // [0], [1]: log text around a path; [2], [3]: I/O error texts; [4]: default YAML content
    private static String[] messages;
    // non-zero values select states in which some calls never return
    protected static int flowState;
    /**
     * When true, every guarded method returns its fallback without touching config.
     */
    protected static boolean disabled;

    static {
        // Runs at class load, so messages is filled before any instance can log with it or build
        // error texts from it.
        YamlConfig.initMessages();
    }

    @Override
    public ConfigResult load() {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return null;
        }
        int state = YamlConfig.flowState;
        if (state == 1 || state == 2) {
            while (true) {
            }
        }
        // Reloads from whatever file was last set, usually by an earlier loadFile; errors end up
        // in setError and are not thrown here.
        this.loadFile(this.getFile());
        return this;
    }

    @Override
    public Object get(String path) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return null;
        }
        return this.config.get(path);
    }

    @Override
    public ConfigResult save(File file) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return null;
        }
        // Clearing first keeps a stale error from an earlier call from being read as this save's
        // failure.
        this.setError((Throwable) null);
        try {
            // Serializing into memory first means a serialization exception aborts the save before
            // writeFile touches the target.
            StringWriter stringWriter = new StringWriter();
            this.getProvider().save(this.config, stringWriter);
            this.writeFile(file, stringWriter.toString());
        }
        catch (Exception exception) {
            this.setError(exception);
        }
        return this;
    }

    @Override
    public int getInt(String path, int def) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return -988064189;
        }
        return this.config.getInt(path, def);
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return true;
        }
        return this.config.getBoolean(path, def);
    }

    public YamlConfig(PluginContext plugin) {
        super(plugin);
        // The result of Guard.check is discarded here; only the call itself happens.
        Guard.check();
        int state = YamlConfig.flowState;
        if (state == 1 || state == 2) {
            while (true) {
            }
        }
    }

    private static final void initMessages() {
        if (!disabled) {
            YamlConfig.messages = new String[]{StringCipher.decode("", -740440776), StringCipher.decode("", 869347654), StringCipher.decode("", -1549868000), StringCipher.decode("", 155476329), StringCipher.decode("", -2100881150)};
        }
    }

    @Override
    public List getStringList(String path) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return null;
        }
        return this.config.getStringList(path);
    }

    @Override
    public String getString(String path, String def) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return null;
        }
        int state = YamlConfig.flowState;
        try {
            // A ClassCastException from the library means the value at path is not a string; it is
            // logged with the path between messages[0] and messages[1], then rethrown.
            return this.config.getString(path, def);
        }
        catch (ClassCastException classCastException) {
            this.plugin.getLogger().severe(messages[0] + path + messages[1]);
            if (state >= 1 && state <= 4) {
                while (true) {
                }
            }
            throw classCastException;
        }
    }

    @Override
    public ConfigResult saveDefault() {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return null;
        }
        // Writes the current in-memory tree to the configured file, for example the defaults just
        // parsed by loadDefaults.
        return this.save(this.getFile());
    }

    @Override
    public boolean getFlag(String path) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return true;
        }
        // Unlike getBoolean, no caller default is passed, so the library's own default applies
        // when the key is absent.
        return this.config.getBoolean(path);
    }

    @Override
    public ConfigResult set(String path, Object value) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return null;
        }
        int state = YamlConfig.flowState;
        // Only the in-memory tree changes; save or saveDefault is needed to persist it.
        this.config.set(path, value);
        if (state == 1 || state == 2) {
            while (true) {
            }
        }
        return this;
    }

    @Override
    public boolean contains(String path) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return true;
        }
        // Delegates to has, which counts a key as present only when its value is non-null.
        return this.has(path);
    }

    public ConfigurationProvider getProvider() {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return null;
        }
        // The YAML provider is looked up from the library on each call; nothing is cached in this
        // object.
        return ConfigurationProvider.getProvider(YamlConfiguration.class);
    }

    @Override
    public ConfigResult read(InputStream inputStream) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return null;
        }
        int state = YamlConfig.flowState;
        this.setError((Throwable) null);
        try {
            // Loading the defaults first means config holds the default YAML, not the previous
            // file's data, if parsing the stream throws.
            this.loadDefaults();
            // The stream is decoded as UTF-8 whatever the platform charset is, and it is not
            // closed here, so the caller owns it.
            this.config = this.getProvider().load(new InputStreamReader(inputStream, Charsets.UTF_8));
        }
        catch (Exception exception) {
            if (state >= 1 && state <= 8) {
                while (true) {
                }
            }
            this.setError(exception);
        }
        return this;
    }

    @Override
    public long getLong(String path, long def) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return 5596558393510170340L;
        }
        return this.config.getLong(path, def);
    }

    @Override
    public ConfigResult loadDefaults() {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return null;
        }
        int state = YamlConfig.flowState;
        // messages[4] holds the default YAML text, parsed fresh on each call so that callers never
        // share one tree.
        this.config = this.getProvider().load(messages[4]);
        this.setError((Throwable) null);
        if (state >= 1 && state <= 4) {
            while (true) {
            }
        }
        return this;
    }

    @Override
    public @Nullable Config getSection(String path) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return null;
        }
        int state = YamlConfig.flowState;
        Configuration configuration = this.config.getSection(path);
        if (state >= 1 && state <= 4) {
            while (true) {
            }
        }
        // When the library gives no section for path, null is returned instead of an adapter.
        if (configuration == null) {
            return null;
        }
        // The adapter gets both this object and the sub-section.
        return new ConfigAdapter(this, configuration);
    }

    @Override
    public Collection getKeys(boolean deep) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return null;
        }
        // The deep argument is not used; the keys come straight from config.getKeys.
        return this.config.getKeys();
    }

    @Override
    public ConfigResult loadFile(File file) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return null;
        }
        this.setError((Throwable) null);
        // The file is recorded before any I/O, so load and saveDefault target it even when the
        // creation steps below fail.
        this.setFile(file);
        try {
            File parentFile = file.getParentFile();
            // For a file such as plugins/x/config.yml with plugins/x absent, the directory is
            // created first, and a false result from mkdirs becomes an IOException.
            if (parentFile != null && !parentFile.exists()) {
                if (!parentFile.mkdirs()) {
                    throw new IOException(messages[2] + parentFile.getAbsolutePath());
                }
            }
            // A missing file is created empty, so read then parses an empty document.
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    throw new IOException(messages[3] + file.getAbsolutePath());
                }
            }
            // try-with-resources closes the stream once read returns; read records its own errors,
            // so only failures outside it reach the catch below.
            try (FileInputStream inputStream = new FileInputStream(file)) {
                this.read(inputStream);
            }
        }
        catch (Exception exception) {
            this.setError(exception);
        }
        return this;
    }

    @Override
    public boolean has(String path) {
        String[] guard = Guard.check();
        if (guard != null || disabled) {
            return false;
        }
        int state = YamlConfig.flowState;
        if (state == 1 || state == 2) {
            while (true) {
            }
        }
        // A key that is absent and a key whose value is null both count as missing.
        Object object = this.config.get(path);
        return object != null;
    }
}
