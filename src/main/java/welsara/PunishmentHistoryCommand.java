package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.List;

public final class PunishmentHistoryCommand extends BaseCommand {
    private static String[] messages;

    static {
        initMessages();
    }

    @Override
    public void execute(SenderSession sender, String[] args) {
        try {
            String uniqueId = sender.getUniqueId();
            String name = sender.getName();
            String requested = kotlin.collections.ArraysKt.firstOrNull(args);
            String target = Dispatcher.resolvePlayerName(this, requested == null ? name : requested);
            if (!TextUtil.equals(target, uniqueId, true) && !TextUtil.equals(target, name, true)) {
                Dispatcher.execute(this, messages[3]);
            } else {
                Dispatcher.execute(this, messages[2]);
                if (!sender.isPlayer()) {
                    BaseTask.root.throwError(Message.PLAYER_ONLY);
                    throw new HaltException();
                }
            }

            String senderName = Dispatcher.formatMessage(this, sender, args);
            ConfigService manager = this.getManager();
            try {
                try {
                    // lets the SQLException handler compile when no callee declares it
                    if (false) {
                        throw (SQLException) null;
                    }

                    DatabaseSession conn = manager.open(false);
                    manager.threadLocal().set(conn);
                    Closeable closeable = conn;
                    Throwable primary = null;
                    try {
                        try {
                            CommandContext context = Dispatcher.findEntryWithFlags(this, target, false, 2, null);
                            List<Punishment> entries = ArgumentList.toList(conn.lookupAll(context.getReason(), context.getSource(), PunishmentType.HISTORY, senderName, true, 512));
                            Dispatcher.sendNotice(this, MessageFormatter.withContext(Message.LIST_HEADER, context));
                            for (Punishment punishment : entries) {
                                CharSequence line = Message.typeLabel(punishment.getType());
                                Message suffix = punishment.isEnabled() ? Message.ACTIVE : Message.INACTIVE;
                                if (punishment.isTemporary()) {
                                    line = new StringBuilder()
                                            .append((Object) line)
                                            .append((Object) suffix)
                                            .toString();
                                }

                                Dispatcher.sendNotice(this, MessageFormatter.withContext(MessageFormatter.withPunishment(line, punishment), context));
                            }
                        } catch (Throwable e) {
                            primary = e;
                            throw e;
                        }
                    } catch (Throwable e) {
                        CloseHelper.closeFinally(closeable, primary);
                        throw e;
                    }

                    CloseHelper.closeFinally(closeable, primary);
                } catch (SQLException e) {
                    if (!manager.shouldRetry(e)) {
                        throw e;
                    }
                }
            } catch (Throwable e) {
                manager.threadLocal().remove();
                throw e;
            }

            manager.threadLocal().remove();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getPermission() {
        return messages[1];
    }

    public PunishmentHistoryCommand(PluginContext plugin) {
        super(messages[0], plugin);
    }

    private static final void initMessages() {
        messages = new String[]{StringDecoder.decode("", -788005642), StringDecoder.decode("", -399055165), StringDecoder.decode("", 862847758), StringDecoder.decode("", -174469275)};
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
