package welsara;

// A one-argument function (a compiled lambda), and the guard values its callers read.
interface CompiledLambda {
    default Object apply(Object value) {
        return null;
    }

    default boolean accepts(Object value) {
        return Boolean.TRUE.equals(apply(value));
    }

    static int getValue() {
        return 0;
    }

    static int getLevel() {
        return 1;
    }
}
