package welsara;

interface Supplier {
    Object get();
}
