package welsara;

import net.md_5.bungee.api.plugin.Listener;

@Priority(value = 1)
interface Lifecycle
extends EventSubscriber,
Listener {
}
