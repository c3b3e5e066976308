package welsara;

// What the pool's statement wrappers report to: a statement ran, so the connection holds uncommitted work.
final class ProxyConnection {
    final PooledConnection pooled;
    boolean dirty;

    ProxyConnection(PooledConnection pooled) {
        this.pooled = pooled;
    }

    void markDirty() {
        dirty = true;
    }
}
