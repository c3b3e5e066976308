package welsara;

import java.sql.Connection;

enum IsolationLevel {
    TRANSACTION_NONE(Connection.TRANSACTION_NONE),
    TRANSACTION_READ_UNCOMMITTED(Connection.TRANSACTION_READ_UNCOMMITTED),
    TRANSACTION_READ_COMMITTED(Connection.TRANSACTION_READ_COMMITTED),
    TRANSACTION_REPEATABLE_READ(Connection.TRANSACTION_REPEATABLE_READ),
    TRANSACTION_SERIALIZABLE(Connection.TRANSACTION_SERIALIZABLE);

    private final int levelId;

    IsolationLevel(int levelId) {
        this.levelId = levelId;
    }

    int getLevelId() {
        return levelId;
    }

    static IsolationLevel fromName(String name) {
        return valueOf(name);
    }

    static IsolationLevel[] levels() {
        return values();
    }
}
