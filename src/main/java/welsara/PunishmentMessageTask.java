package welsara;

final class PunishmentMessageTask extends BaseTask {
    private final Punishment punishment;
    private final CharSequence message;

    PunishmentMessageTask(Plugin3 plugin, Punishment punishment, CharSequence message) {
        super(plugin);
        this.punishment = punishment;
        this.message = message;
    }

    @Override
    public void run() {
        Dispatcher.sendMessage(this, MessageFormatter.format(this.message, this.punishment));
    }
}
