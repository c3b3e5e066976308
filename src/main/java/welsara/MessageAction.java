/*
 * Event that sends a punishment notice. execute casts its context to DatabaseSession and calls
 * send, which formats the stored Punishment with Message.punishmentFormat and hands the text to
 * the shared Messenger for the stored target. execute returns UnitValue.instance after sending, or
 * null when Bridge.getMarker() yields null.
 */
package welsara;

final class MessageAction extends AbstractCondition implements Event {
    protected final Object target;
    protected final Punishment source;
    protected static int state = 0;
    protected static boolean halted = false;

    @Override
    public Object execute(Object ctx) {
        int[] markers = Bridge.getMarker();
        if (markers != null) {
            boolean halted2 = halted;
            if (!halted2) {
                send((DatabaseSession) ctx);
                if (!halted2) {
                    return UnitValue.instance;
                }
            }
        }
        return null;
    }

    public final void send(DatabaseSession connection) {
        int[] markers = Bridge.getMarker();
        if (markers != null) {
            boolean halted2 = halted;
            if (!halted2) {
                int state2 = state;
                // states 1 and 2 never complete
                if (state2 == 1 || state2 == 2) {
                    while (true) {
                    }
                }
                // Formatting draws only on Message.punishmentFormat and the stored Punishment; the
                // stored target decides the recipient.
                Messenger.instance.send(this.target, MessageFormatter.format((CharSequence) Message.punishmentFormat, this.source));
            }
        }
    }

    MessageAction(Object target, Punishment source) {
        super(1);
        this.target = target;
        this.source = source;
    }
}
