package welsara;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

// Holds the bans handed on to the proxy, by target name, until they are answered or time out,
// and the handlers that wait for the servers' answers to a message until they are unregistered.
@Order(0)
final class SyncService extends BaseModule {
   private final Map<String, PendingBan> pending = new ConcurrentHashMap<>();
   private final List<CommandTextHandler> handlers = new CopyOnWriteArrayList<>();

   public SyncService(PluginContext server) {
      super(server);
   }

   @Override
   public void register() {
   }

   void submit(PendingBan task) {
      this.pending.put(task.targetName.toLowerCase(Locale.ROOT), task);
   }

   boolean remove(PendingBan task) {
      return this.pending.remove(task.targetName.toLowerCase(Locale.ROOT), task);
   }

   void register(CommandTextHandler handler) {
      this.handlers.add(handler);
   }

   boolean unregister(CommandTextHandler handler) {
      return this.handlers.remove(handler);
   }

   // A message from a server reaches every handler registered.
   void receive(CacheKey from, Category category, String text) {
      for (CommandTextHandler handler : this.handlers) {
         handler.handleCommand(from, category, text);
      }
   }
}
