package welsara;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

final class OneShotIterable implements IteratorProvider {

  private final AtomicReference pending;
    private static String[] messages;

    static {
        initMessages();
    }

    protected static int state;
    protected static boolean flag;

    @Override
    public Iterator iterator() {
        final IteratorProvider provider = (IteratorProvider) pending.getAndSet(null);
        if (provider != null) {
            return provider.iterator();
        }
        else {
            throw new IllegalStateException((messages)[0]);
        }
    }

    public OneShotIterable(final IteratorProvider iterator) {
        ThrowableHelper.getCachedStrings();
        int mode = state;
        Checks.checkNotNull(iterator, (messages)[1]);
        // never returns while the state is between 1 and 4
        if (mode >= 1 && mode <= 4) {
            while (true) {
            }
        }
        pending = new AtomicReference<>(iterator);
        if (StringDecoder.isActive()) {
            ThrowableHelper.setCachedStrings(new String[5]);
        }
    }

    private static final void initMessages() {
        if (!flag) {
            messages = new String[]{StringDecoder.decode("", 953552191), StringDecoder.decode("", -20839519)};
        }
    }
}
