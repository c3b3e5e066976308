package welsara;

// A lazy value (a compiled lambda): the decompiled classes name its one method get() or initLabels().
interface Supplier {
    default Object get() {
        return initLabels();
    }

    default Object initLabels() {
        return get();
    }
}
