package welsara;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

abstract class WrappedPreparedStatement extends ArrayHelper implements PreparedStatement {
    WrappedPreparedStatement(ProxyConnection connection, PreparedStatement statement) {
        super(connection, statement);
    }

    @Override
    public boolean execute() throws SQLException { connection.markDirty(); return ((PreparedStatement) delegate).execute(); }
    @Override
    public int executeUpdate() throws SQLException { connection.markDirty(); return ((PreparedStatement) delegate).executeUpdate(); }
    @Override
    public ResultSet executeQuery() throws SQLException { connection.markDirty(); ResultSet rs = ((PreparedStatement) delegate).executeQuery(); return ResultSetProxies.wrap(connection, this, rs); }
    @Override
    public long executeLargeUpdate() throws SQLException { connection.markDirty(); return ((PreparedStatement) delegate).executeLargeUpdate(); }
}
