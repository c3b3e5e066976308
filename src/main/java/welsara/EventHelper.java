package welsara;

import net.md_5.bungee.api.plugin.Cancellable;

// The proxy's side of BukkitBridge.disallowLogin for a blocked chat line: the event is cancelled.
final class EventHelper {
   static final EventHelper handlers = new EventHelper();

   static Object getInstance() {
      return null;
   }

   static void fire$default(EventHelper helper, Object event, CharSequence reason, String perm, boolean cancel, int mask, Object marker) {
      if ((mask & 8) != 0 || cancel) {
         ((Cancellable) event).setCancelled(true);
      }
   }
}
