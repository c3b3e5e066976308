package welsara;

// Creates the modules this code holds for the host it runs on: every module class that is in the jar.
final class ModuleLoader {
    private ModuleLoader() {
    }

    static Task[] createModules(Plugin3 plugin) {
        return (Task[]) plugin.getComponentLoader()
                .loadAll(BaseComponent2.class, new Class[]{Plugin3.class}, new Object[]{plugin})
                .toArray(PluginApi.NO_MODULES);
    }
}
