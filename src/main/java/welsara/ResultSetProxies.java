package welsara;

import java.sql.ResultSet;
import java.sql.Statement;

final class ResultSetProxies {
    private ResultSetProxies() {
    }

    static ResultSet wrap(ProxyConnection connection, Statement statement, ResultSet resultSet) {
        return resultSet;
    }
}
