package welsara;

import java.io.Closeable;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import lombok.SneakyThrows;

// A prepared statement with its SQL text, bound and run through the plug-in's executor (SqlDispatcher).
final class Result implements Closeable {
    private final String sql;
    private final PreparedStatement statement;
    private int index;

    Result(String sql, PreparedStatement statement) {
        this.sql = sql;
        this.statement = statement;
    }

    public String getSql() {
        return sql;
    }

    public PreparedStatement getStatement() {
        return statement;
    }

    @SneakyThrows
    public Result bind(Object... values) {
        for (Object value : values) {
            addParameter(value);
        }
        return this;
    }

    @SneakyThrows
    public Result addParameter(Object value) {
        statement.setObject(++index, value);
        return this;
    }

    public boolean isClosed() throws SQLException {
        return statement.isClosed();
    }

    @Override
    public void close() {
        try {
            statement.close();
        } catch (SQLException ignored) {
        }
    }
}
