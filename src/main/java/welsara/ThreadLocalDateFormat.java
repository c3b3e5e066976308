/*
 * Gives each thread its own SimpleDateFormat, built on first use by initialValue through the
 * LoggingModule factory from Message.dateFormat and one stored string. initialValue and
 * createFormat return null instead when Flags.current() is non-null or abort is set. ThreadLocal
 * keeps that first result, so such a thread keeps null until the value is removed.
 */
package welsara;

import java.text.SimpleDateFormat;

public final class ThreadLocalDateFormat extends ThreadLocal {

    protected final LoggingModule factory;
    private static String[] messages;
    protected static int state;
    protected static boolean abort;

    static {
        initStrings();
    }

    private static final void initStrings() {
        boolean abort = ThreadLocalDateFormat.abort;

        if (!abort) {
            messages = new String[]{
                    StringDecoder.decode("", -1744091497)
            };

            if (!abort) {
                return;
            }
        }
    }

    @Override
    public Object initialValue() {
        String[] strings = Flags.current();
        boolean abort = ThreadLocalDateFormat.abort;
        return !(strings != null || abort || abort) ? createFormat() : null;
    }

    protected SimpleDateFormat createFormat() {
        String[] strings = Flags.current();
        boolean abort = ThreadLocalDateFormat.abort;
        return !(strings != null || abort || abort) ? factory.createDateFormat(Message.dateFormat, messages[0]) : null;
    }

    /**
     * Only the factory is stored. With state 0 or above 2, nothing more happens after the
     * assignment.
     */
    ThreadLocalDateFormat(LoggingModule factory) {
        String[] strings = Flags.current();
        int state = ThreadLocalDateFormat.state;
        this.factory = factory;

        if (state != 0) {
            int step;

            switch (state) {
                case 0:
                    while (strings == null) {
                    }

                    step = 0;
                    break;
                case 1:
                    step = 0;
                    break;
                case 2:
                    step = 1;
                    break;
                default:
                    return;
            }

            // states 1 and 2 never leave this loop
            while (true) {
                if (step != 0) {
                    step = 0;
                } else {
                    step = strings != null ? 1 : 0;
                }
            }
        }
    }
}
