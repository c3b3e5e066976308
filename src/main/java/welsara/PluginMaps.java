package welsara;

import java.util.ArrayList;
import java.util.Map;
import java.util.ServiceLoader;

// The registry of PluginInfo providers: those the jar's service files name, the first of them the default.
final class PluginMaps {
    static ArrayList<PluginInfo> getAll() {
        ArrayList<PluginInfo> all = new ArrayList<>();
        ServiceLoader.load(PluginInfo.class, PluginMaps.class.getClassLoader()).forEach(all::add);
        return all;
    }

    static PluginInfo getDefault() {
        ArrayList<PluginInfo> all = getAll();
        return all.isEmpty() ? null : all.get(0);
    }

    static void register(String name, PluginInfo info, Map map) {
        map.putIfAbsent(name, info);
    }
}
