package welsara;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

// The connection pool: physical connections from the loaded driver, lent out as connections whose close() gives them back.
final class DatabaseHandler implements QueryHandle {
    final TaskOptions config;
    final Bag connectionBag = new Bag();
    final PluginLogger logger;
    final String poolName;
    final long connectionTimeout;
    final Driver driver;
    volatile int poolState;

    DatabaseHandler(TaskOptions config, Driver driver, PluginLogger logger, String poolName) {
        this.config = config;
        this.driver = driver;
        this.logger = logger;
        this.poolName = poolName;
        this.connectionTimeout = config.connectionTimeout;
    }

    PooledConnection createConnection() {
        try {
            Properties properties = new Properties();
            properties.setProperty("user", config.username);
            properties.setProperty("password", config.password);
            return new PooledConnection(driver.connect(config.jdbcUrl, properties));
        } catch (SQLException e) {
            logger.debug("%s - Cannot create connection: %s", new Object[]{poolName, e});
            return null;
        }
    }

    Connection getConnection() throws SQLException {
        if (poolState != 0) {
            throw new SQLException(poolName);
        }
        PooledConnection pooled = connectionBag.idle.poll();
        if (pooled == null) {
            new ConnectionOpenTask(this, null).tryAddConnection();
            pooled = connectionBag.borrow(connectionTimeout);
        }
        if (pooled == null) {
            throw new SQLException(poolName + " - Connection is not available, request timed out after " + connectionTimeout + "ms.");
        }
        PooledConnection lent = pooled;
        AtomicBoolean closed = new AtomicBoolean();
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[]{Connection.class}, (proxy, method, args) -> {
            if (method.getName().equals("close")) {
                if (!closed.getAndSet(true)) {
                    if (!lent.connection.getAutoCommit()) {
                        lent.connection.rollback();
                    }
                    connectionBag.requite(lent, poolState == 0);
                }
                return null;
            }
            if (method.getName().equals("isClosed") && closed.get()) {
                return true;
            }
            try {
                return method.invoke(lent.connection, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    int getTotalConnections() {
        return connectionBag.all.size();
    }

    int getIdleConnections() {
        return connectionBag.idle.size();
    }

    void logPoolState(String[] prefix) {
        logger.debug("%s - %s stats (total=%d, idle=%d, waiting=%d)", new Object[]{poolName, prefix[0], getTotalConnections(), getIdleConnections(), connectionBag.getWaitingThreadCount()});
    }

    @Override
    public QueryResult getResult() {
        return new QueryResult(getTotalConnections() - getIdleConnections(), connectionBag.getWaitingThreadCount(), getTotalConnections());
    }

    void close() {
        poolState = 2;
        for (PooledConnection pooled : connectionBag.all) {
            connectionBag.requite(pooled, false);
        }
    }

    static final class Bag {
        final List<PooledConnection> all = new CopyOnWriteArrayList<>();
        final LinkedBlockingDeque<PooledConnection> idle = new LinkedBlockingDeque<>();
        private final AtomicInteger waiting = new AtomicInteger();

        void add(PooledConnection pooled) {
            all.add(pooled);
            idle.offer(pooled);
        }

        PooledConnection borrow(long timeout) throws SQLException {
            waiting.incrementAndGet();
            try {
                return idle.poll(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new SQLException(e);
            } finally {
                waiting.decrementAndGet();
            }
        }

        void requite(PooledConnection pooled, boolean keep) {
            if (keep) {
                idle.offer(pooled);
                return;
            }
            all.remove(pooled);
            idle.remove(pooled);
            try {
                pooled.connection.close();
            } catch (SQLException ignored) {
            }
        }

        int getWaitingThreadCount() {
            return waiting.get();
        }
    }
}
