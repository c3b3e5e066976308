package welsara;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

// The players seen (name, uuid, address): Bridge queues them, and they are written to the database in the background.
final class DataStore extends BaseComponent2 {
    private final BlockingQueue<CommandContext> entries = new LinkedBlockingQueue<>();

    DataStore(Plugin3 server) {
        super(server);
    }

    @Override
    public void register() {
        server.executeTask(() -> {
            while (true) {
                CommandContext entry;
                try {
                    entry = entries.take();
                } catch (InterruptedException e) {
                    return;
                }
                write(entry);
            }
        });
    }

    // Writes the entry to the database at once.
    void write(CommandContext entry) {
        ConfigService database = (ConfigService) server.getModule(ConfigService.class);
        try (Connection2 connection = database.openConnection(true)) {
            connection.select(entry);
        } catch (Exception e) {
            database.handleException(e);
        }
    }

    BlockingQueue<CommandContext> getEntries() {
        return entries;
    }
}
