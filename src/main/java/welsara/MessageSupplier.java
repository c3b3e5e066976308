package welsara;

import java.text.DateFormat;

// When a player of a history line was last seen (HistoryCommand).
final class MessageSupplier extends AbstractCondition implements Supplier {
    protected final CommandContext entry;

    MessageSupplier(BaseTask task, CommandContext entry) {
        super(0);
        this.entry = entry;
    }

    @Override
    public Object get() {
        return DateFormat.getDateTimeInstance().format(this.entry.getDate());
    }
}
