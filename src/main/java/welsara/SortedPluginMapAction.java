/*
 * Builds a TreeMap as a PrivilegedAction, filling it through PluginMaps.register with each
 * plugin's name and info. The default plugin is registered first and then each plugin from
 * PluginMaps.getAll(). Iteration order comes from the TreeMap's keys, not from registration order.
 */
package welsara;

import java.security.PrivilegedAction;
import java.util.SortedMap;
import java.util.TreeMap;

final class SortedPluginMapAction implements PrivilegedAction {
    @Override
    public Object run() {
        return buildSortedMap();
    }

    public SortedMap buildSortedMap() {
        String tmp = FileHelper.getPathPrefix();
        TreeMap treeMap = new TreeMap();
        PluginMaps.register(PluginMaps.getDefault().getName(), PluginMaps.getDefault(), treeMap);
        for (PluginInfo info : PluginMaps.getAll()) {
            PluginMaps.register(info.getName(), info, treeMap);
            if (tmp != null) {
                break;
            }
        }
        if (Dispatcher.markers() == null) {
            FileHelper.setPathPrefix("");
        }
        return treeMap;
    }
}
