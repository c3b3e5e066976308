package welsara.api;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The plug-in's events: API users register a listener, the plug-in calls it.
 */
public final class Events {
   private static final Collection<Listener> listeners = new CopyOnWriteArrayList<>();

   private Events() {
   }

   public static void register(Listener listener) {
      listeners.add(listener);
   }

   public static void unregister(Listener listener) {
      listeners.remove(listener);
   }

   public static Collection<Listener> getListeners() {
      return listeners;
   }

   public interface Listener {
      default void onPunishmentRemoved(Entry entry) {
      }

      default void onBroadcast(String channel, String payload) {
      }
   }
}
