package welsara;

// Creates the modules this code holds for the proxy; each joins here once its class compiles.
final class ModuleLoader {
    private ModuleLoader() {
    }

    static Task[] createModules(BungeePlugin plugin) {
        return new Task[]{};
    }
}
