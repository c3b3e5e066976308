/*
 * Tells the notify task's current sender whether a punishment's target is enabled or disabled.
 * Unless the sender is exempt, it also builds a notification from a template, broadcasts it and
 * dispatches it under the notification category. handle is the one-argument entry point: it casts
 * its argument to a DatabaseSession, runs reportStatus and returns the unit value. The three
 * decoded strings are loaded in the static initializer, and each step returns early when the flags
 * lookup is null or the static disabled switch is set.
 */
package welsara;

final class ChatReporter extends AbstractCondition implements Function1, Event {
    protected final NotifyTask context;

    static {
        ChatReporter.initStrings();
    }

    public final void reportStatus(DatabaseSession src) {
        int[] flags = RuntimeState.flags();
        if (flags == null || ChatReporter.disabled24) {
            return;
        }
        // The timestamp is read once, so the status line and the notification are formatted with
        // the same time.
        long t = src.getTimestamp();
        if (ChatReporter.mode != 0) {
            if (ChatReporter.disabled24) {
                return;
            }
            // modes 1 and 2 block this thread indefinitely
            switch (ChatReporter.mode) {
                case 1:
                case 2:
                    while (true) {
                    }
                default:
                    break;
            }
        }
        if (ChatReporter.disabled24) {
            return;
        }
        Message rule;
        // The status template is chosen from the target's enabled state at the moment of the call.
        if (this.context.getTarget().isEnabled()) {
            if (ChatReporter.disabled24) {
                return;
            }
            rule = Message.STATUS_ENABLED;
        } else {
            rule = Message.STATUS_DISABLED;
        }
        // The status line goes only to the current sender and is formatted with the target, the
        // sender, the chosen template, the timestamp and the session.
        BaseTask.root.sendMessage(this.context.getCurrentValue(), ((CharSequence)src.getMessages().format(this.context.getTarget(), this.context.getCurrentValue(), ((CharSequence)rule), t, src)));
        // Exemption is checked with the byte 1 and the sender's unique id; an exempt sender gets
        // only its own status line and nothing is broadcast or dispatched.
        if (!src.getMessages().isExempt((byte)1, this.context.getCurrentValue().getUniqueId())) {
            final MessageSender messages = src.getMessages();
            final Punishment punishment = this.context.getTarget();
            final SenderSession sender = this.context.getCurrentValue();
            final Message template = Message.NOTIFY_TEMPLATE;
            final String key = ChatReporter.strings[0];
            final BaseTask task = (BaseTask)this.context;
            // The config decides whether the sender appears in the notification by display name or
            // by plain name.
            final String name = task.state().config().useDisplayNames() ? this.context.getCurrentValue().getDisplayName() : this.context.getCurrentValue().getName();
            // Two substitutions happen before formatting: the first decoded string in the template
            // is replaced with the name, then the second decoded string is replaced with the
            // task's message.
            String localizedMessage = messages.format(punishment, sender, ((CharSequence)StringReplacer.replace(((CharSequence)template.replace(key, name)), ((CharSequence)ChatReporter.strings[1]), this.context.getMessage())), t, src);
            src.getMessages().broadcast(((CharSequence)localizedMessage), ChatReporter.strings[2]);
            // The same formatted text goes both to the broadcast, together with the third decoded
            // string, and to the dispatcher, so both receive identical content.
            Dispatcher.dispatch(((BaseTask)this.context), Category.NOTIFICATION, ((CharSequence)localizedMessage));
        }
    }

    @Override()
    public Object handle(Object p1) {
        int[] flags = RuntimeState.flags();
        if (flags != null && !ChatReporter.disabled24) {
            this.reportStatus(((DatabaseSession)p1));
            if (!ChatReporter.disabled24) {
                return UnitValue.instance;
            }
        }
        return null;
    }

    ChatReporter(NotifyTask context) {
        super(1);
        this.context = context;
    }

    static private final void initStrings() {
        // Runs only from the static initializer; if the switch is already set, strings stays null,
        // and reportStatus checks the same switch before it reads the array.
        if (!ChatReporter.disabled24) {
            ChatReporter.strings = new String[]{StringDecoder.decode("", -1424322643),
                    StringDecoder.decode("", 1019156595),
                    StringDecoder.decode("", 390270918)};
        }
    }

    /**
     * Indexes 0 and 1 are the two placeholders replaced in the notification template; index 2 is
     * passed to broadcast.
     */
    private static String[] strings;

    static protected int mode;

    static protected boolean disabled24;
}
