package welsara;

final class StateHolder {
    private static final StateEntry[] entries = new StateEntry[0];

    static StateEntry[] entries() {
        return entries;
    }
}
