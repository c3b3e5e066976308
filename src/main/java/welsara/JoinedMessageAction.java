/*
 * Event that, when executed with a DatabaseSession context, joins the wrapped PermissionMessage's
 * permission and message with a stored separator and dispatches the result to the MESSAGE category
 * through Dispatcher. execute delegates to send and returns UnitValue.instance after sending, or
 * null when ExecutorTask.getGuard() yields null.
 */
package welsara;

final class JoinedMessageAction extends AbstractCondition implements Event {
    protected final PermissionMessage source;
    private static String[] strings = null;
    protected static boolean halted = false;

    static {
        initStrings();
    }

    @Override
    public Object execute(Object ctx) {
        int[] markers = ExecutorTask.getGuard();
        if (markers != null) {
            boolean halted2 = halted;
            if (!halted2) {
                // ctx must be a DatabaseSession; any other type throws ClassCastException here.
                send((DatabaseSession) ctx);
                if (!halted2) {
                    return UnitValue.instance;
                }
            }
        }
        return null;
    }

    public final void send(DatabaseSession connection) {
        int[] markers = ExecutorTask.getGuard();
        if (markers != null) {
            boolean halted2 = halted;
            if (!halted2) {
                BaseTask target = this.source;
                Category category = Category.MESSAGE;
                // Joins two parts, permission first and then message, with strings[0] between
                // them, and dispatches the text with the source message as target.
                Dispatcher.dispatch(target, category, (CharSequence) ArrayText.join(new CharSequence[]{(CharSequence) this.source.getPermission(), this.source.getMessage()}, (CharSequence) strings[0], null, null, 0, null, null, 62, null));
                if (!halted2) {
                    return;
                }
            }
        }
    }

    private static final void initStrings() {
        boolean halted2 = halted;
        if (!halted2) {
            strings = new String[]{StringDecoder.decode("", -828184334)};
            if (!halted2) {
                return;
            }
        }
    }

    JoinedMessageAction(PermissionMessage source) {
        super(1);
        this.source = source;
    }
}
