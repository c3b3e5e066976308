/*
 * Reports a count for a player's entry, optionally limited to a recent time window, while holding
 * one database session open for the whole call. execute resolves the target, parses an optional
 * amount-plus-unit argument into a cutoff time and asks the session how many records exist for the
 * entry's reason since then. The result text goes out through throwError, and a HaltException ends
 * the command. The session is stored in the manager's connection holder while the call runs and is
 * removed in the outer finally. SQL failures go to the manager's handler; every other failure is
 * rethrown unchanged.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;

public final class BalanceCommand extends BaseCommand
{
    /**
     * Filled by the static block; the constructor reads index 0, and execute reads indexes 1 to 4.
     */
    private static String[] strings;

    public BalanceCommand(final PluginContext plugin) {
        // The static block has already run here, so strings[0] is set.
        super(BalanceCommand.strings[0], plugin);
    }
    
    @Override
    public void execute(final SenderSession sender, final String[] args) {
        if (ServerSettings.getCache() != null) {
            return;
        }
        Dispatcher.requireNonEmptyNamed(this, args, null, 2, null);
        // Kotlin's first throws NoSuchElementException when args is empty.
        final String target = Dispatcher.resolvePlayerName(this, kotlin.collections.ArraysKt.first(args));
        final ConfigService msg = this.getManager();
        boolean flagZ = false;
        try {
            final DatabaseSession connection = msg.openConnection(flagZ);
            // Other code can reach this session through the holder while this call runs.
            msg.connectionHolder().set(connection);
            final Closeable resource = (Closeable)connection;
            Throwable throwable = null;
            try {
                try {
                    final DatabaseSession castConn = (DatabaseSession)resource;
                    final CommandContext ctx = Dispatcher.findEntryWithFlags(this, target, false, 2, null);
                    // Stays -1 when no amount is given and is passed as the cutoff as is.
                    double delay = -1.0;
                    if (args.length == 2) {
                        final String amount = args[1];
                        // The same argument goes through two regex replacements: this result is
                        // read as the number, the one below as the unit.
                        final Double parsed = StringUtils.toDoubleOrNull(RegexUtil.replaceRegex(BaseTask.root.getSecondary(), (CharSequence)amount, BalanceCommand.strings[1]));
                        // Calling getClass on null throws, turning a failed parse into the
                        // invalid-usage message.
                        try {
                            parsed.getClass();
                        }
                        catch (NullPointerException npe) {
                            BaseTask.root.throwError((Object)Message.invalidUsage);
                            throw new HaltException();
                        }
                        final double doubleValue = parsed;
                        final String pattern = RegexUtil.replaceRegex(BaseTask.root.getPrimary(), (CharSequence)amount, BalanceCommand.strings[2]);
                        final TimeUnit unit = TimeUnit.Companion.parse(pattern);
                        try {
                            unit.getClass();
                        }
                        catch (NullPointerException npe) {
                            BaseTask.root.throwError((Object)Message.invalidUsage);
                            throw new HaltException();
                        }
                        // With now at 1,000,000 and the unit turning the amount into 60,000 ms,
                        // the cutoff is 940,000.
                        delay = castConn.now() - unit.toMillis(Double.valueOf(doubleValue));
                    }
                    // More than two arguments is only rejected after any amount has been parsed.
                    final boolean b = args.length > 2;
                    final CharSequence msgA0 = (CharSequence)Message.invalidUsage;
                    if (b) {
                        BaseTask.root.throwError((Object)msgA0);
                        throw new HaltException();
                    }
                    final String reason = ctx.getReason();
                    if (reason == null) {
                        BaseTask.root.throwError((Object)(target + BalanceCommand.strings[3] + (Object)ctx.getReason()));
                        throw new HaltException();
                    }
                    // The cutoff is cast to long, dropping any fraction.
                    final long delayMillis = castConn.countSince(reason, (long)delay);
                    // The count replaces strings[4] in the template before the ctx placeholders
                    // are filled.
                    BaseTask.root.throwError((Object)MessageFormatter.applyPlaceholders((CharSequence)Message.resultMessage.replace(BalanceCommand.strings[4], Long.valueOf(delayMillis)), ctx));
                    throw new HaltException();
                }
                catch (Throwable thrown) {
                    // remembered so the close below can attach its own failure as suppressed
                    throwable = thrown;
                    throw thrown;
                }
            }
            finally {
                // A failure from closing is added as suppressed to the thrown error, if there is
                // one.
                CloseHelper.closeWithSuppressed(resource, throwable);
            }
        }
        catch (Exception exception) {
            // An SQLException is swallowed only when handleException returns true.
            if (!(exception instanceof SQLException) || !msg.handleException((Throwable)exception)) {
                throw sneakyThrow(exception);
            }
        }
        finally {
            msg.connectionHolder().remove();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
    
    private static final void initStrings() {
        // The order of entries fixes the indexes used above.
        BalanceCommand.strings = new String[] { StringCipher.decode("", 395905391), StringCipher.decode("", -1695941021), StringCipher.decode("", 2051819082), StringCipher.decode("", 604094832), StringCipher.decode("", -318222219) };
    }
    
    static {
        initStrings();
    }
}
