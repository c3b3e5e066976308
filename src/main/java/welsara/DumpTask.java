/*
 * Reports the state of a database connection pool and some message counters to one sender, as a
 * series of colored chat lines. The static initializer fills a shared message table before any
 * instance exists. Each run opens a connection, reads a query result, and then sends the URL,
 * optional cache details, pool sizes, pending work and counter totals, in that order. If anything
 * needed is missing, it sends a single not-connected message instead.
 */
package welsara;

import java.util.concurrent.atomic.AtomicLong;

final class DumpTask implements Runnable {
    protected final ConfigService database;
    protected final SenderSession sender;
    protected final LoggingModule settings;
    protected final MessageSender statistics;
    protected final Environment host;

    private static String[] messages;

    static {
        // Runs once at class load, so the shared table is filled before any run() can index it.
        initMessages();
    }

    DumpTask(Environment host, ConfigService database, SenderSession sender, LoggingModule settings, MessageSender statistics) {
        this.host = host;
        this.database = database;
        this.sender = sender;
        this.settings = settings;
        this.statistics = statistics;
    }

    /**
     * Lombok's SneakyThrows lets checked exceptions from getting or closing the connection
     * propagate without a throws clause.
     */
    @Override
    @lombok.SneakyThrows
    public void run() {
        DatabaseSession connection = database.getConnection();
        // Try-with-resources closes the connection on every exit path, including both early
        // returns below.
        try (connection) {
            QueryHandle query = database.getQueryHandle();
            // Both checks must pass; a closed connection or a missing query handle falls through
            // to the not-connected message.
            if (!connection.isClosed() && query != null) {
                QueryResult stats = query.getResult();
                if (stats == null) {
                    BaseTask.execute(sender, Message.NOT_CONNECTED);
                    return;
                }

                String jdbcUrl = database.getOptions().jdbcUrl;
                jdbcUrl = ConfigService.formatter.format(jdbcUrl);
                BaseTask.execute(sender, ChatFormat.PRIMARY + messages[0] + ChatFormat.SECONDARY + jdbcUrl + ChatFormat.PRIMARY + messages[1]);

                int minimumIdle = database.getOptions().getMinimumIdle();
                int maximumPoolSize = database.getOptions().getMaximumPoolSize();

                CacheKey key = database.getIdentifier();
                // cache details are only shown when a cache key is present
                if (key != null) {
                    String optionsString = messages[2] + ChatFormat.SECONDARY + key.getOptions();
                    // An active key replaces the plain options text with a highlighted variant
                    // built from different table entries.
                    if (key.isActive()) {
                        optionsString = messages[3] + ChatFormat.HIGHLIGHT + key.getOptions() + messages[4];
                    }
                    BaseTask.execute(sender, ChatFormat.PRIMARY + messages[5] + ChatFormat.SECONDARY + key.getName());
                    BaseTask.execute(sender,
                                     ChatFormat.PRIMARY + messages[6] + ChatFormat.SECONDARY + key.getSize() + ChatFormat.PRIMARY
                                             + messages[7] + optionsString + ChatFormat.PRIMARY + messages[8]);
                }

                BaseTask.execute(sender, ChatFormat.PRIMARY + messages[9] + ChatFormat.SECONDARY + stats.getCount() + ChatFormat.PRIMARY + messages[10] + ChatFormat.SECONDARY + minimumIdle + ChatFormat.PRIMARY + messages[11]
                                   + ChatFormat.SECONDARY + maximumPoolSize + ChatFormat.PRIMARY + messages[12] + ChatFormat.SECONDARY + stats.getTotal() + ChatFormat.PRIMARY + messages[13]);

                int pendingCount = stats.getPendingCount();
                // The pending line is sent only for a positive count, so zero produces no output.
                if (pendingCount > 0) {
                    BaseTask.execute(sender, ChatFormat.PRIMARY + messages[14] + ChatFormat.SECONDARY + pendingCount);
                }

                // The AtomicLong is concatenated directly, so its toString supplies the current
                // value at that moment.
                AtomicLong loginCount = statistics.getLoginCount();
                long notifications = statistics.getNotificationCount().get();
                // Processed minus notifications, clamped at zero: processed 15 and notifications 5
                // give 10, while processed 10 and notifications 12 give 0 rather than -2.
                long checked = Math.max(0L, statistics.getProcessedCount().get() - notifications);
                BaseTask.execute(sender, ChatFormat.PRIMARY + messages[15] + ChatFormat.SECONDARY + loginCount + ChatFormat.PRIMARY + messages[16]
                                 + ChatFormat.SECONDARY + notifications + ChatFormat.PRIMARY + messages[17] + ChatFormat.SECONDARY + checked);
                return;
            }
            // Reached only when the connection is closed or there is no query handle.
            BaseTask.execute(sender, Message.NOT_CONNECTED);
        }
    }

    private static final void initMessages() {
        // Entries 0 to 17 must stay in this order, because run() refers to them by fixed index and
        // reads up to index 17.
        messages = new String[] {
            StringDecoder.decode("", 18956866),
            StringDecoder.decode("", 1626922096),
            StringDecoder.decode("", -1158291596),
            StringDecoder.decode("", -391703325),
            StringDecoder.decode("", 59915689),
            StringDecoder.decode("", 430623196),
            StringDecoder.decode("", -205461037),
            StringDecoder.decode("", -74286261),
            StringDecoder.decode("", 1226698049),
            StringDecoder.decode("", -435219491),
            StringDecoder.decode("", -694853889),
            StringDecoder.decode("", 917777537),
            StringDecoder.decode("", -1878816493),
            StringDecoder.decode("", -878565589),
            StringDecoder.decode("", 147422400),
            StringDecoder.decode("", -1585894029),
            StringDecoder.decode("", -1195052470),
            StringDecoder.decode("", 54548626),
        };
    }
}
