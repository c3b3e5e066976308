/*
 * Lists one page of punishment entries to the sender of this command. execute opens a database
 * session and publishes it through the manager's connection holder. It counts entries to work out
 * the page, sends a header, and then sends a formatted line for each entry whose UUID resolves to
 * a context, plus a removal note where one can be built. The session is closed and the holder
 * cleared however the method exits. Recoverable SQL errors end the command quietly; other failures
 * are rethrown unchecked.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.Collection;

public final class ActivePunishmentsCommand
extends BaseCommand {
    /**
     * Five strings, filled once by the static initializer. Index 0 goes to the base constructor,
     * and indexes 1 to 4 are used in header and entry formatting.
     */
    private static String[] strings;

    static {
        ActivePunishmentsCommand.initStrings();
    }

    public ActivePunishmentsCommand(PluginContext plugin) {
        super(strings[0], plugin);
    }

    @Override
    public void execute(SenderSession caller, String[] args) {
        try {
            ConfigService mgr = this.getManager();
            try {
                // Lets the SQLException handler below compile; never taken.
                if (false) {
                    throw (SQLException) null;
                }
                DatabaseSession ctx = mgr.openConnection(false);
                // The holder is cleared in the outer finally, so the session never outlives this
                // call, even when opening the page fails.
                mgr.getConnectionHolder().set(ctx);
                Closeable closeable = (Closeable) ctx;
                Throwable throwable = null;
                try {
                    // The command acts as the task that supplies the settings and receives every
                    // message.
                    BaseTask task = (BaseTask) this;
                    double totalCount = ctx.countEntries(Keys.DEFAULT, task.getFieldAccess().getSettings().getQueryScope());
                    double pageSize = task.getFieldAccess().getSettings().getPageSize();
                    // Floor of count over page size gives the last page offset; for example, 25
                    // entries at 10 per page give 2.
                    double lastPageOffset = Math.floor(totalCount / pageSize);
                    // With no argument the last offset is used. A request of 5 with offset 2 is
                    // clamped to 2, and a request of 0 keeps index 0 but is shown as page 1.
                    double userPage = ArgumentReader.getDoubleOrDefault(args, 0, lastPageOffset);
                    double pageIndex = Math.min(lastPageOffset, userPage);
                    double currentPage = Math.max(1.0, pageIndex);
                    double totalPages = Math.max(1.0, lastPageOffset);
                    // For example, 20 entries at 10 per page give offset 2, which equals the
                    // total, and 20 % 10 is 0, so index, shown page and total all drop to 1. With
                    // 25 entries all three stay at 2.
                    if (pageIndex > 0.0) {
                        boolean onLastPage = currentPage == totalPages;
                        // An evenly divided count would leave the last offset empty, so step back one page.
                        if (onLastPage && (int) totalCount % (int) pageSize == 0) {
                            pageIndex += -1.0;
                            currentPage += -1.0;
                            totalPages += -1.0;
                        }
                    }
                    Dispatcher.sendMessage(task, MessageFormatter.normalize(MessageFormatter.replaceWithObject((CharSequence) Message.pageHeader.format(strings[1], Integer.valueOf((int) currentPage)), (CharSequence) strings[2], Integer.valueOf((int) totalPages))));
                    for (Punishment punishment : (Collection<Punishment>) ctx.listEntries(PunishmentType.ANY, (Number) Double.valueOf(pageIndex), (Number) Double.valueOf(pageSize))) {
                        // Entries with no UUID, or whose UUID resolves to no context, are skipped,
                        // so neither their line nor their note is sent.
                        if (punishment.getUuid() == null) {
                            continue;
                        }
                        CommandContext context = ctx.resolveContext(punishment.getUuid());
                        if (context == null) {
                            continue;
                        }
                        CharSequence message = Message.typeLabel(punishment.getType());
                        if (punishment.isTemporary()) {
                            // Only temporary entries get a suffix, chosen by whether the entry is
                            // enabled.
                            CharSequence suffix = (CharSequence) (punishment.isEnabled() ? Message.activeSuffix : Message.inactiveSuffix);
                            message = new StringBuilder().append((Object) message).append((Object) suffix).toString();
                        }
                        String removedBy = punishment.getName();
                        if (Checks.areEqual((Object) strings[3], (Object) removedBy)) {
                            message = new StringBuilder().append((Object) message).append((Object) (CharSequence) Message.markerSuffix).toString();
                        }
                        CharSequence historyMessage = null;
                        // A note is attempted only for a non-null name not starting with '#', and
                        // only when lookupName returns a name.
                        if (removedBy != null && !StringUtils.startsWith((CharSequence) removedBy, '#', false, 2, null)) {
                            String remover = this.getTaskLogger().lookupName(ctx, punishment);
                            if (remover != null) {
                                CharSequence template;
                                // Only the types mapped to cases 1 and 2 have a note template; any
                                // other type leaves the note null, so nothing extra is sent.
                                switch (SwitchMapHolder.$SwitchMap$welsara$PunishmentType[punishment.getType().ordinal()]) {
                                    case 1:
                                        template = (CharSequence) Message.removalNote;
                                        break;
                                    case 2:
                                        template = (CharSequence) Message.altRemovalNote;
                                        break;
                                    default:
                                        template = null;
                                        break;
                                }
                                historyMessage = template;
                                if (historyMessage != null) {
                                    // The template is filled with the remover and server name. The
                                    // placeholder at index 4 is then swapped for the remover, and
                                    // the entry's placeholders and context are applied last.
                                    CharSequence formatted = (CharSequence) this.getTaskLogger().fillTemplate(historyMessage.toString(), remover, punishment.getServerName());
                                    CharSequence replaced = (CharSequence) TextUtils.replacePairs(formatted, new CharSequence[]{strings[4], remover});
                                    historyMessage = MessageFormatter.resolveTemplate(MessageFormatter.applyPlaceholders(replaced, punishment), context);
                                }
                            }
                        }
                        // The entry line is always sent before its optional note.
                        Dispatcher.sendMessage(task, MessageFormatter.resolveTemplate(MessageFormatter.applyPlaceholders(message, punishment), context));
                        if (historyMessage == null) {
                            continue;
                        }
                        Dispatcher.sendMessage(task, historyMessage);
                    }
                }
                catch (Throwable throwable2) {
                    throwable = throwable2;
                    throw throwable2;
                }
                finally {
                    // The caught throwable is handed over with the resource, so closing can take
                    // account of a failure already in flight.
                    CloseHelper.closeWithSuppressed(closeable, throwable);
                }
            }
            catch (SQLException e) {
                // A recoverable error is swallowed and the command simply stops; any other is
                // rethrown.
                if (!mgr.isRecoverable((Throwable) e)) {
                    throw e;
                }
            }
            finally {
                mgr.getConnectionHolder().remove();
            }
        }
        catch (Throwable thrown) {
            // Every failure, checked or not, leaves execute through sneakyThrow without being
            // declared.
            throw ActivePunishmentsCommand.sneakyThrow(thrown);
        }
    }

    private static final void initStrings() {
        ActivePunishmentsCommand.strings = new String[]{StringDecoder.decode("", -1583951295), StringDecoder.decode("", 933871934), StringDecoder.decode("", -1638913593), StringDecoder.decode("", -1653220934), StringDecoder.decode("", 509238200)};
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
