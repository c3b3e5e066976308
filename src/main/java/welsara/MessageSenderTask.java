package welsara;

final class MessageSenderTask extends AbstractCondition implements Listener2, Event {
    protected final BaseTask source;
    protected final String message;

    MessageSenderTask(BaseTask source, String str) {
        super(1);
        this.source = source;
        this.message = str;
    }

    @Override
    public Object apply(Object obj) {
        execute((Connection2) obj);
        return Result2.instance;
    }

    public final void execute(Connection2 connection2) {
        Dispatcher.send(this.source, Category.MESSAGE, this.message);
    }
}
