/*
 * Lists a target's recorded history entries to the command sender, up to a limit. execute checks
 * arguments and access, then opens a DatabaseSession from the manager and registers it in the
 * manager's connection holder for the lookup. It then sends a colorized header followed by one
 * line per entry. On every exit path the session is closed and the holder entry removed, and any
 * throwable escaping execute is rethrown unchecked through rethrow.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.List;

public final class HistoryCommand extends BaseCommand {
   private static String[] strings;
   protected static int phase;
   protected static boolean halted;

   static {
      initStrings();
   }

   public HistoryCommand(PluginContext plugin) {
      super(strings[0], plugin);
   }

   /**
    * strings is filled only if halted is false when the class initializes; the constructor reads
    * strings[0] as the command name, so it relies on this having run first.
    */
   private static final void initStrings() {
      boolean halted = HistoryCommand.halted;
      if (!halted) {
         strings = new String[]{StringDecoder.decode("", 1455721363),
                 StringDecoder.decode("", 1369086608),
                 StringDecoder.decode("", 70603558), StringDecoder.decode("", 1549516411),
                 StringDecoder.decode("", 429400269)};
      }
   }

   @Override
   public void execute(SenderSession sender, String[] args) {
      try {
         String value = ConfigGuardTokens.getValue();
         boolean halted = HistoryCommand.halted;
         if (value == null || halted) {
            return;
         }

         int phase = HistoryCommand.phase;
         Dispatcher.checkArgs((BaseCommand) this, args, (CharSequence) null, 2, (Object) null);
         CommandRouter router = BaseTask.router;
         if (phase >= 1 && phase <= 21) {
            // these states never leave the loop
            while (true) {
            }
         }

         // Access is checked only while the manager reports enabled; the HaltException ends the
         // command right after the permission message is sent.
         if (this.getManager().isEnabled() && !sender.hasAccess()) {
            router.send(Message.noPermission);
            throw new HaltException();
         }

         String target = Dispatcher.resolveTarget((BaseTask) this, (String) TaskWrapper.first(args));
         int limit = ArgumentReader.getIntOrDefault(args, 1, 10);
         ConfigService service = this.getManager();

         try {
            if (false) {
               // the callees declare no checked exceptions, so the SQLException handler needs this
               throw (SQLException) null;
            }

            DatabaseSession connection = service.getConnection(false);
            service.getConnectionHolder().set(connection);
            Closeable closeable = (Closeable) connection;
            Throwable failure = null;

            try {
               List list = connection.lookupHistory(target);
               if (list.isEmpty()) {
                  BaseTask.router.send(Message.noHistory);
                  throw new HaltException();
               }

               Dispatcher.send((BaseTask) this, MessageFormatter.colorize(MessageFormatter.replace((CharSequence) Message.historyHeader.replace(strings[1], target), (CharSequence) strings[2], limit)));
               // Worked case: limit 3, five entries, and entry 1 starts with '#'. maxEntries grows
               // to 4, so entries 0, 2 and 3 are sent, which is still three lines. Entries with a
               // null source are passed over without growing the range.
               int maxEntries = Math.min(limit, list.size());
               for (int index = 0; index < maxEntries; index++) {
                  CommandContext entry = (CommandContext) list.get(index);
                  String source = entry.getSource();
                  if (source != null) {
                     if (StringUtils.startsWith((CharSequence) source, '#', false, 2, (Object) null)) {
                        // entries starting with '#' are skipped and extend the shown range
                        if (maxEntries < list.size()) {
                           ++maxEntries;
                        }
                     } else {
                        Dispatcher.send((BaseTask) this, (CharSequence) MessageFormatter.replaceLazy(MessageFormatter.applyEntry((CharSequence) Message.historyEntry.replace(strings[3], source), entry), (CharSequence) strings[4], (Supplier) (new MessageSupplier(this, entry))));
                     }
                  }
               }
            } catch (Throwable error) {
               failure = error;
               // Recording the failure hands closeFinally the exception already in flight when it
               // closes the session.
               throw error;
            } finally {
               CloseHelper.closeFinally(closeable, failure);
            }
         } catch (SQLException error) {
            // handleError decides whether the SQLException is absorbed; when it returns false the
            // error propagates out of execute.
            if (!service.handleError((Throwable) error)) {
               throw error;
            }
         } finally {
            service.getConnectionHolder().remove();
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   /**
    * T is inferred at the call site, so checked exceptions pass through without being declared;
    * the RuntimeException return type only lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
