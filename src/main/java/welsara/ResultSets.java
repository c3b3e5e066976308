package welsara;

final class ResultSets {
    private static final UnsupportedResultSet instance;

    static {
        instance = new UnsupportedResultSet();
    }

    public static final UnsupportedResultSet empty() {
        return instance;
    }

    public static final UnsupportedResultSet getInstance() {
        return instance;
    }
}
