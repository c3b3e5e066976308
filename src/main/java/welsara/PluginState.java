package welsara;

final class PluginState {
    static void refresh() {
    }

    static int getStatus() {
        return 0;
    }
}
