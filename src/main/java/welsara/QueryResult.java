package welsara;

// The pool's counts: connections in use, threads waiting for one, and all connections.
final class QueryResult {
    private final int count;
    private final int pendingCount;
    private final int total;

    QueryResult(int count, int pendingCount, int total) {
        this.count = count;
        this.pendingCount = pendingCount;
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public int getTotal() {
        return total;
    }
}
