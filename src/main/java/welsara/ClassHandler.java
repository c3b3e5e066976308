package welsara;

// A class as the reflection factory hands it out (TypeResolver.createHandler): equal when the class is.
final class ClassHandler implements Handler, TypeHolder {
    private final Class type;

    ClassHandler(Class type) {
        this.type = type;
    }

    @Override
    public Class getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassHandler && ((ClassHandler) other).type == this.type;
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }
}
