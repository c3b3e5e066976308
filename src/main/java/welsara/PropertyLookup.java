package welsara;

final class PropertyLookup {
    private PropertyLookup() {
    }

    static NamedCallable resolve(ReflectiveBinding target) {
        return target;
    }
}
