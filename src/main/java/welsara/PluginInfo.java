package welsara;

// A provider that PluginMaps lists by name.
interface PluginInfo {
    String getName();
}
