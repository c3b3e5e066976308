package welsara;

import java.sql.Statement;

abstract class ArrayHelper implements Statement {
    protected final ProxyConnection connection;
    protected final Statement delegate;

    ArrayHelper(ProxyConnection connection, Statement statement) {
        this.connection = connection;
        this.delegate = statement;
    }
}
