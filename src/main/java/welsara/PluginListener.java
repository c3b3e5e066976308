package welsara;

import org.bukkit.event.Listener;

@TypeMarker(value = 0)
interface PluginListener extends EventSubscriber, Listener {
}
