package welsara;

final class CacheState {
    private CacheState() {
    }

    static Object of(Object owner) {
        return owner;
    }

    static void set(Object owner, Object state) {
    }
}
