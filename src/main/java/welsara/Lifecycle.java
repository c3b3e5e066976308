/*
 * Interface joining EventSubscriber with the BungeeCord Listener, annotated Order value 1.
 */
package welsara;

import net.md_5.bungee.api.plugin.Listener;

@Order(value = 1)
interface Lifecycle
extends EventSubscriber,
Listener {
    static void checkRun() {
    }
}
