// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A section kept in memory: an ordered map whose nested sections are MemorySections. */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();

    protected MemorySection() {
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof MemorySection child) {
                for (String sub : child.getKeys(true)) {
                    keys.add(e.getKey() + '.' + sub);
                }
            }
        }
        return keys;
    }

    @Override
    public boolean isSet(String path) {
        return get(path) != null;
    }

    @Override
    public Object get(String path) {
        if (path.isEmpty()) {
            return this;
        }
        MemorySection section = this;
        String[] parts = path.split("\\.", -1);
        for (int i = 0; i < parts.length - 1; i++) {
            if (!(section.map.get(parts[i]) instanceof MemorySection next)) {
                return null;
            }
            section = next;
        }
        return section.map.get(parts[parts.length - 1]);
    }

    /** Sets the value (null removes it), making the sections on the way as needed. */
    @Override
    public void set(String path, Object value) {
        MemorySection section = this;
        String[] parts = path.split("\\.", -1);
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = section.map.get(parts[i]);
            if (!(next instanceof MemorySection)) {
                if (value == null) {
                    return;
                }
                next = new MemorySection();
                section.map.put(parts[i], next);
            }
            section = (MemorySection) next;
        }
        String key = parts[parts.length - 1];
        if (value == null) {
            section.map.remove(key);
        } else if (value instanceof Map<?, ?> values) {
            MemorySection child = new MemorySection();
            child.putAll(values);
            section.map.put(key, child);
        } else {
            section.map.put(key, value);
        }
    }

    /** Copies a plain map (as read from YAML) in, turning nested maps into sections. */
    protected void putAll(Map<?, ?> values) {
        for (Map.Entry<?, ?> e : values.entrySet()) {
            String key = String.valueOf(e.getKey());
            if (e.getValue() instanceof Map<?, ?> nested) {
                MemorySection child = new MemorySection();
                child.putAll(nested);
                map.put(key, child);
            } else {
                map.put(key, e.getValue());
            }
        }
    }

    /** The section as a plain map (nested sections as maps), for writing out. */
    protected Map<String, Object> toPlainMap() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object value = e.getValue();
            out.put(e.getKey(), value instanceof MemorySection child ? child.toPlainMap() : value);
        }
        return out;
    }

    @Override
    public String getString(String path) {
        return getString(path, null);
    }

    @Override
    public String getString(String path, String def) {
        Object value = get(path);
        return value != null && !(value instanceof ConfigurationSection) ? value.toString() : def;
    }

    @Override
    public int getInt(String path) {
        return getInt(path, 0);
    }

    @Override
    public int getInt(String path, int def) {
        Object value = get(path);
        return value instanceof Number n ? n.intValue() : def;
    }

    @Override
    public long getLong(String path) {
        return getLong(path, 0L);
    }

    @Override
    public long getLong(String path, long def) {
        Object value = get(path);
        return value instanceof Number n ? n.longValue() : def;
    }

    @Override
    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean b ? b : def;
    }

    /** The list at that path with its plain items as strings; empty when there is no list. */
    @Override
    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        if (get(path) instanceof List<?> list) {
            for (Object item : list) {
                if (item instanceof String || item instanceof Number || item instanceof Boolean
                        || item instanceof Character) {
                    out.add(String.valueOf(item));
                }
            }
        }
        return out;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + toPlainMap();
    }
}
