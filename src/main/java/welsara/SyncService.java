package welsara;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Holds the bans handed on to the proxy, by target name, until they are answered or time out.
@Order(0)
final class SyncService extends BaseComponent2 {
   private final Map<String, PendingBan> pending = new ConcurrentHashMap<>();

   public SyncService(Plugin3 server) {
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
}
