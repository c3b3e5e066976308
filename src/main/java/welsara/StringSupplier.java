package welsara;

interface StringSupplier {
    String get();
}
