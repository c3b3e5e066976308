package welsara;

import java.sql.Connection;

// A physical connection held by the pool.
final class PooledConnection {
    final Connection connection;

    PooledConnection(Connection connection) {
        this.connection = connection;
    }
}
