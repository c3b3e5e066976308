package welsara;

final class MessageSenderTask extends AbstractCondition implements Listener2 {
    protected final TaskSource source;
    protected final String message;

    MessageSenderTask(TaskSource source, String str) {
        super(1);
        this.source = source;
        this.message = str;
    }

    @Override
    public Object apply(Object obj) {
        execute((Connection2) obj);
        return Result2.INSTANCE;
    }

    public final void execute(Connection2 connection2) {
        Dispatcher.send((BaseTask) this.source, Category.MESSAGE, this.message);
    }
}
