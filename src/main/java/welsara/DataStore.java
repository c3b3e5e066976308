package welsara;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

// The players seen (name, uuid, address): Bridge queues them, and they are written to the database in the background.
final class DataStore extends BaseModule {
    private final BlockingQueue<CommandContext> entries = new LinkedBlockingQueue<>();

    DataStore(PluginContext server) {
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
        try (DatabaseSession connection = database.openConnection(true)) {
            connection.select(entry);
        } catch (Exception e) {
            database.handleException(e);
        }
    }

    BlockingQueue<CommandContext> getEntries() {
        return entries;
    }
}
