/*
 * Carries a collection of listeners and one entry, and when run hands that entry to
 * EventDispatcher.INSTANCE.notifyRemoved once for each listener, in the collection's iteration
 * order. The constructor keeps the collection reference it is given, so listeners added to it
 * before run is called are included.
 */
package welsara;

import java.util.Collection;
import java.util.Iterator;

import welsara.api.Entry;
import welsara.api.Events;

final class ListenerNotifier implements Runnable {
    protected final Collection<Events.Listener> listeners;
    protected final Entry entry;
    protected static int phase;
    protected static boolean disabled;

    ListenerNotifier(final Collection<Events.Listener> listeners, final Entry entry) {
        final int phase = ListenerNotifier.phase;
        this.listeners = listeners;
        this.entry = entry;
        if (phase >= 1 && phase <= 2) {
            // spins forever in these phases
            while (true) {
            }
        }
    }

    @Override
    public final void run() {
        // Nothing is dispatched when TextUtils.getName() yields null or the static disabled flag
        // is set.
        final String name = TextUtils.getName();
        final boolean disabled = ListenerNotifier.disabled;
        if (name == null || disabled) {
            return;
        }
        final int phase = ListenerNotifier.phase;
        if (phase >= 1 && phase <= 13) {
            // spins forever in these phases
            while (true) {
            }
        }
        final Entry entry = this.entry;
        final Iterator<Events.Listener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            final Events.Listener listener = iterator.next();
            EventDispatcher.INSTANCE.notifyRemoved(listener, entry);
        }
    }
}
