package welsara;

final class ChatReporter extends welsara.AbstractCondition implements welsara.Function1, welsara.Event {
    protected final welsara.NotifyTask context;

    static {
        welsara.ChatReporter.initStrings();
    }

    public final void reportStatus(welsara.DatabaseSession src) {
        int[] flags = welsara.RuntimeState.flags();
        if (flags == null || welsara.ChatReporter.disabled24) {
            return;
        }
        long t = src.getTimestamp();
        if (welsara.ChatReporter.mode != 0) {
            if (welsara.ChatReporter.disabled24) {
                return;
            }
            // modes 1 and 2 block this thread indefinitely
            switch (welsara.ChatReporter.mode) {
                case 1:
                case 2:
                    while (true) {
                    }
                default:
                    break;
            }
        }
        if (welsara.ChatReporter.disabled24) {
            return;
        }
        welsara.Message rule;
        if (this.context.getTarget().isEnabled()) {
            if (welsara.ChatReporter.disabled24) {
                return;
            }
            rule = welsara.Message.STATUS_ENABLED;
        } else {
            rule = welsara.Message.STATUS_DISABLED;
        }
        welsara.BaseTask.root.sendMessage(this.context.getCurrentValue(), ((CharSequence)src.getMessages().format(this.context.getTarget(), this.context.getCurrentValue(), ((CharSequence)rule), t, src)));
        if (!src.getMessages().isExempt((byte)1, this.context.getCurrentValue().getUniqueId())) {
            final welsara.MessageSender messages = src.getMessages();
            final welsara.Punishment punishment = this.context.getTarget();
            final welsara.SenderSession sender = this.context.getCurrentValue();
            final welsara.Message template = welsara.Message.NOTIFY_TEMPLATE;
            final String key = welsara.ChatReporter.strings[0];
            final welsara.BaseTask task = (welsara.BaseTask)this.context;
            final String name = task.state().config().useDisplayNames() ? this.context.getCurrentValue().getDisplayName() : this.context.getCurrentValue().getName();
            String localizedMessage = messages.format(punishment, sender, ((CharSequence)welsara.StringReplacer.replace(((CharSequence)template.replace(key, name)), ((CharSequence)welsara.ChatReporter.strings[1]), this.context.getMessage())), t, src);
            src.getMessages().broadcast(((CharSequence)localizedMessage), welsara.ChatReporter.strings[2]);
            welsara.Dispatcher.dispatch(((welsara.BaseTask)this.context), welsara.Category.NOTIFICATION, ((CharSequence)localizedMessage));
        }
    }

    @Override()
    public Object handle(Object p1) {
        int[] flags = welsara.RuntimeState.flags();
        if (flags != null && !welsara.ChatReporter.disabled24) {
            this.reportStatus(((welsara.DatabaseSession)p1));
            if (!welsara.ChatReporter.disabled24) {
                return welsara.UnitValue.instance;
            }
        }
        return null;
    }

    ChatReporter(welsara.NotifyTask context) {
        super(1);
        this.context = context;
    }

    static private final void initStrings() {
        if (!welsara.ChatReporter.disabled24) {
            welsara.ChatReporter.strings = new String[]{welsara.StringDecoder.decode("", -1424322643),
                    welsara.StringDecoder.decode("", 1019156595),
                    welsara.StringDecoder.decode("", 390270918)};
        }
    }

    private static String[] strings;

    static protected int mode;

    static protected boolean disabled24;
}
