package welsara;

final class PropertyLookup {
    private PropertyLookup() {
    }

    static Listener3 resolve(Target3 target) {
        return target;
    }
}
