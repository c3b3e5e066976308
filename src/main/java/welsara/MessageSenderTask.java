package welsara;

final class MessageSenderTask extends AbstractCondition implements CompiledLambda, Event {
    protected final BaseTask source;
    protected final String message;

    MessageSenderTask(BaseTask source, String str) {
        super(1);
        this.source = source;
        this.message = str;
    }

    @Override
    public Object apply(Object obj) {
        execute((DatabaseSession) obj);
        return UnitValue.instance;
    }

    public final void execute(DatabaseSession connection2) {
        Dispatcher.send(this.source, Category.MESSAGE, this.message);
    }
}
