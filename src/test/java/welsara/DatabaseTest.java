package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatabaseTest {
    @TempDir
    Path dir;

    // The plug-in as the database module sees it: its data folder, holding the driver jar, and its log.
    PluginContext plugin() throws Exception {
        File drivers = dir.resolve("drivers").toFile();
        drivers.mkdirs();
        Files.copy(Path.of(org.h2.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()), drivers.toPath().resolve("h2.jar"));
        return (PluginApi) Proxy.newProxyInstance(PluginApi.class.getClassLoader(), new Class[]{PluginApi.class}, (p, m, a) -> switch (m.getName()) {
            case "getDataFolder" -> dir.toFile();
            case "getLogger" -> Logger.getLogger("test");
            case "getOrder" -> (byte) 1;
            case "registerModule" -> ((Task) a[0]).isEnabled();
            case "executeTask" -> { ((Runnable) a[0]).run(); yield null; }
            default -> m.isDefault() ? InvocationHandler.invokeDefault(p, m, a) : null;
        });
    }

    // A statement that fails the first `failures` runs with the given message, then updates one row.
    static Result statement(int failures, String message, AtomicInteger runs, AtomicInteger inside, AtomicInteger overlap) {
        return new Result("", (PreparedStatement) Proxy.newProxyInstance(DatabaseTest.class.getClassLoader(), new Class[]{PreparedStatement.class}, (p, m, a) -> {
            if (m.getName().equals("isClosed")) {
                return false;
            }
            if (inside.incrementAndGet() > 1) {
                overlap.incrementAndGet();
            }
            Thread.sleep(20);
            inside.decrementAndGet();
            if (runs.incrementAndGet() <= failures) {
                throw new SQLException(message);
            }
            return 1;
        }));
    }

    @Test
    void connectsAtEnableAndClosesAtDisable() throws Exception {
        Database database = null;
        for (Task module : ModuleLoader.createModules((PluginApi) plugin())) {
            database = module instanceof ConfigService ? (ConfigService) module : database;
        }
        database.register();
        try (DatabaseSession connection = database.openConnection(true)) {
            assertFalse(connection.isClosed());
            assertEquals(1, connection.prepare("INSERT INTO " + DatabaseSession.PLAYERS + " VALUES (?, ?, ?, ?)").bind("u", "n", "1.2.3.4", 5L).getStatement().executeUpdate());
        }
        assertEquals(1, database.getQueryHandle().getResult().getTotal());
        database.submit(new Event() {
            @Override
            public Object apply(Object connection) {
                return ((DatabaseSession) connection).prepare(StringDecoder.decode("", 7));
            }
        });
        database.unregister();
        assertThrows(SQLException.class, database::openConnection);
    }

    @Test
    void poolAddsUpToItsMaximumAndClosesItsConnections() throws Exception {
        TaskOptions options = new TaskOptions(dir.toFile());
        options.maximumPoolSize = 2;
        options.minimumIdle = 2;
        Database database = new ConfigService(plugin());
        DatabaseHandler pool = new DatabaseHandler(options, database.loadDriver(database.loadDrivers(null).get(0), true), new PluginLogger(Logger.getLogger("test")), "pool");
        assertTrue(new ConnectionOpenTask(pool, null).tryAddConnection());
        assertTrue(new ConnectionOpenTask(pool, null).tryAddConnection());
        assertFalse(new ConnectionOpenTask(pool, null).tryAddConnection());
        java.sql.Connection lent = pool.getConnection();
        assertEquals(1, pool.getIdleConnections());
        lent.close();
        lent.close();
        assertTrue(lent.isClosed());
        assertEquals(2, pool.getIdleConnections());
        java.sql.Connection physical = pool.connectionBag.all.get(0).connection;
        pool.close();
        assertTrue(physical.isClosed());
        assertEquals(0, pool.getTotalConnections());
        assertThrows(SQLException.class, pool::getConnection);
    }

    @Test
    void updateRetriesOnlyTheRetryableError() throws Exception {
        SqlRetryExecutor executor = new SqlRetryExecutor(plugin());
        AtomicInteger runs = new AtomicInteger();
        String retryable = StringDecoder.decode("", 1988089798);
        assertEquals(1, executor.update(statement(1, "x " + retryable, runs, new AtomicInteger(), new AtomicInteger())));
        assertEquals(2, runs.get());
        AtomicInteger other = new AtomicInteger();
        assertThrows(SQLException.class, () -> executor.update(statement(1, "other", other, new AtomicInteger(), new AtomicInteger())));
        assertEquals(1, other.get());
    }

    @Test
    void lockedDatabaseRunsOneWriterAtATime() throws Exception {
        LockedDatabase database = new LockedDatabase(plugin());
        AtomicInteger inside = new AtomicInteger(), overlap = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(4);
        for (int i = 0; i < 4; i++) {
            new Thread(() -> {
                database.update(statement(0, "", new AtomicInteger(), inside, overlap));
                done.countDown();
            }).start();
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(0, overlap.get());
    }

    @Test
    void closedStatementGivesTheEmptyResultSet() throws Exception {
        try (java.sql.Connection connection = org.h2.Driver.load().connect("jdbc:h2:mem:", new java.util.Properties())) {
            Result result = new Result("", connection.prepareStatement("SELECT 1"));
            result.close();
            assertFalse(new SqlRetryExecutor(plugin()).query(result).next());
        }
    }
}
