package welsara;

import java.util.List;

// Creates the modules this code holds for the host it runs on: every module class that is in the jar.
// The host keeps those that are enabled, and takes its player hook and dispatcher from them.
final class ModuleLoader {
    private ModuleLoader() {
    }

    static Task[] createModules(PluginApi plugin) {
        List<Task> modules = plugin.getComponentLoader()
                .loadAll(BaseModule.class, new Class[]{PluginContext.class}, new Object[]{plugin});
        modules.removeIf(module -> !plugin.registerModule(module));
        return modules.toArray(PluginApi.NO_MODULES);
    }
}
