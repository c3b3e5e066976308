/*
 * Handles an event on a DatabaseSession by looking up the context named by the task's second name
 * and selecting it. It then tells the task's current value the subject name, or sends
 * actionUnavailable or notFound instead. apply does this and returns UnitValue.instance only while
 * Holder.getFlags() is null and flag is false, otherwise it returns null. The static initializer
 * fills the two message parts used in the reply.
 */
package welsara;

final class LookupAction extends AbstractCondition implements Event {
    protected final ArgumentedTask task;
    private static String[] messages;
    protected static int state16;
    protected static boolean flag;

    static {
        initMessages();
    }

    LookupAction(final ArgumentedTask task) {
        super(1);
        this.task = task;
    }

    @Override
    public Object apply(final Object obj) {
        if ((Holder.getFlags() == null)
                && !flag) {
            lookupAndReport((DatabaseSession) obj);
            return UnitValue.instance;
        }
        return null;
    }

    private static final void initMessages() {
        if (!flag) {
            messages = new String[] {StringDecoder.decode("", 1355431736), StringDecoder.decode("", -1158425832)};
            if (!flag) {
                return;
            }
        }
    }

    public final void lookupAndReport(final DatabaseSession connection) {
        if ((Holder.getFlags() == null)
                && !flag) {
            final int state = state16;
            try {
                if (connection.isLocked()) {
                    BaseTask.messenger.send(this.task.getCurrentValue(), Message.actionUnavailable);
                    return;
                }

                // Needs at least two names. A shorter array throws here, and the exception goes to
                // the session's error handler below.
                final String name = this.task.getNames()[1];

                final CommandContext context = connection.lookup(name);
                if (context == null) {
                    BaseTask.messenger.send(this.task.getCurrentValue(), Message.notFound);
                    return;
                }

                // Selection happens before the confirmation, so the message is sent only if select
                // returns without throwing.
                connection.select(context);

                BaseTask.messenger.send(this.task.getCurrentValue(), ChatFormat.BASE.toString() + messages[0] + ChatFormat.ACCENT + context.getSubjectName() + ChatFormat.BASE + messages[1]);

            } catch (final Exception e) {
                connection.getErrorHandler().report(e);
            }

            // Guard states 1 to 19 never return.
            if (state >= 1 && state <= 19) {
                while (true) {
                }
            }
        }
    }
}
