package welsara;

final class PropertyLookup {
    private PropertyLookup() {
    }

    static NamedCallable resolve(Target3 target) {
        return target;
    }
}
