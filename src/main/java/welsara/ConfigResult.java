package welsara;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.List;

import lombok.SneakyThrows;

// A config file of the plug-in: where it lives, what it holds, and the last error in reading or writing it.
abstract class ConfigResult {
    protected final PluginContext plugin;
    private File file;
    private Throwable error;
    private String name;

    ConfigResult(PluginContext plugin) {
        this.plugin = plugin;
    }

    public abstract ConfigResult load();

    public abstract Object get(String path);

    public abstract ConfigResult save(File file);

    public abstract int getInt(String path, int def);

    public abstract boolean getBoolean(String path, boolean def);

    public abstract List getStringList(String path);

    public abstract String getString(String path, String def);

    public abstract ConfigResult saveDefault();

    public abstract boolean getFlag(String path);

    public abstract ConfigResult set(String path, Object value);

    public abstract boolean contains(String path);

    public abstract ConfigResult read(InputStream inputStream);

    public abstract long getLong(String path, long def);

    public abstract ConfigResult loadDefaults();

    public abstract Config getSection(String path);

    public abstract Collection getKeys(boolean deep);

    public abstract ConfigResult loadFile(File file);

    public abstract boolean has(String path);

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Throwable getThrowable() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String get(String path, String def) {
        return getString(path, def);
    }

    // Throws what the last read or write failed with.
    @SneakyThrows
    public void checkFailure() {
        if (error != null) {
            throw error;
        }
    }

    public void create() {
        saveDefault();
    }

    void writeFile(File file, String text) throws IOException {
        Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
    }

    static String readResourceText(String name) throws IOException {
        try (InputStream in = ConfigResult.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException(name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
