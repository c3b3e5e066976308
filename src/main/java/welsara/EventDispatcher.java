package welsara;

import welsara.api.Entry;
import welsara.api.Events;

/**
 * Hands the plug-in's events to the listeners of the public API.
 */
final class EventDispatcher {
   static final EventDispatcher INSTANCE = new EventDispatcher();

   public final void dispatch(PluginContext plugin, Punishment punishment) {
      plugin.execute(new ListenerNotifier(Events.getListeners(), toEntry(punishment)));
   }

   public final void broadcast(PluginContext plugin, String channel, String payload) {
      plugin.execute(new ListenerBroadcaster(Events.getListeners(), channel, payload));
   }

   public final void notifyRemoved(Events.Listener listener, Entry entry) {
      listener.onPunishmentRemoved(entry);
   }

   public final void sendBroadcast(Events.Listener listener, String channel, String payload) {
      listener.onBroadcast(channel, payload);
   }

   static Entry toEntry(Punishment p) {
      return new TemporaryEntry(p.getId(), p.getType().name(), p.getUuid(), p.getTarget(), String.valueOf(p.getReason()), p.getOperator(), p.getIp(), p.getName(), p.getComment(),
              p.getStart(), p.getEnd(), p.getScope(), p.getServer(), p.isSilent(), p.isWildcard(), p.isEnabled() && !p.isRemoved());
   }
}
