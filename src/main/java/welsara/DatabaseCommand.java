/*
 * A command that opens a database session through its manager, looks up entries for one named
 * target across every punishment type, and hands the merged list to
 * ServerSettings.dispatchCommand. The session is registered on the manager's key holder while it
 * is in use. That registration is removed on both normal and exceptional exit. Every entry point
 * first checks ServerSettings.getCache() and halted7, and skips its normal work when the cache is
 * non-null or the flag is set.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DatabaseCommand extends BaseCommand implements CommandHandler {
   /**
    * Filled once by initStrings. Index 0 is the command name passed to the superclass constructor,
    * and index 1 is joined into the message sent when a target has no reason.
    */
   private static String[] texts;
   /**
    * Read once at the start of execute and consulted only after a database error has been handled.
    */
   protected static int state;
   protected static boolean halted7;

   static {
      // Runs before any constructor, so texts[0] already exists when the constructor passes it to
      // super.
      initStrings();
   }

   @Override
   public void dispatch(CommandContext context, String[] args, List list, BaseCommand command) {
      String[] cache = ServerSettings.getCache();
      boolean halted = DatabaseCommand.halted7;
      if (cache == null && !halted && !halted) {
         ServerSettings.sendFormattedMessages(this, context, args, list, command);
         if (!halted) {
            return;
         }
      }
   }

   @Override
   public CharSequence getDescription() {
      String[] cs = ServerSettings.getCache();
      boolean halted = DatabaseCommand.halted7;
      if (cs == null && !halted && !halted) {
         return (CharSequence) Message.databaseDescription;
      } else {
         return null;
      }
   }

   @Override
   public int resolveCode(BaseCommand command, String[] args, Collection c) {
      String[] cache = ServerSettings.getCache();
      boolean halted = DatabaseCommand.halted7;
      if (cache != null || halted || halted) {
         return 965354523;
      } else {
         return ServerSettings.resolveCount(this, command, args, c);
      }
   }

   @Override
   public void execute(SenderSession sender, String[] args) {
      try {
         String[] cs = ServerSettings.getCache();
         boolean halted = DatabaseCommand.halted7;
         if (cs != null || halted) {
            return;
         }
         int currentState = DatabaseCommand.state;
         Dispatcher.requireNonEmptyNamed((BaseCommand) this, args, null, 2, (Object) null);
         if (halted || halted) {
            return;
         }
         ConfigService c = this.getManager();
         if (halted || halted) {
            return;
         }
         boolean flag = false;
         boolean handled = false;
         try {
            try {
               DatabaseSession connection = c.connect(flag);
               if (halted || halted) {
                  return;
               }
               // Registered before the lookups, and removed at the end of every path through the
               // enclosing try.
               c.getKeyOne().set(connection);
               if (halted || halted) {
                  return;
               }
               Closeable closeable = (Closeable) connection;
               // Holds the first failure from the body so that closeWithSuppressed can attach any
               // close failure to it. On success it stays null and the session is closed plainly.
               Throwable primary = null;
               try {
                  try {
                     DatabaseSession conn = (DatabaseSession) closeable;
                     String name = Dispatcher.resolveTargetName((BaseTask) this, (String) TaskWrapper.first(args));
                     CommandContext target = Dispatcher.findEntryResolved((BaseTask) this, name, false);
                     String message = Dispatcher.formatMessage((BaseTask) this, sender, args);
                     // With a null reason, string concatenation appends the text "null".
                     // HaltException then ends the command before any lookup.
                     if (target.getReason() == null) {
                        BaseTask.output.send((Object) (name + texts[1] + target.getReason()));
                        throw new HaltException();
                     }

                     // Passes an empty list to this class's own resolveCode, so the code follows
                     // the same cache and halt rules.
                     int code = this.resolveCode((BaseCommand) this, args, (Collection) ArgumentList.emptyList());
                     PunishmentType[] types = PunishmentType.all();
                     Collection collected = new ArrayList<>();
                     // One lookup per PunishmentType, appended in the order of
                     // PunishmentType.all(). For example, three types with two entries each give a
                     // six-entry list.
                     for (int i = 0; i < types.length; i++) {
                        PunishmentType type = types[i];
                        Iterable entries = (Iterable) conn.lookup(target.getReason(), target.getSource(), type, message, false, code);
                        ArgumentList.addAll(collected, entries);
                     }

                     List list = ArgumentList.toList((Iterable) collected);
                     ServerSettings.dispatchCommand((CommandHandler) this, target, args, list, null, 8, null);
                  } catch (Throwable e) {
                     primary = e;
                     throw e;
                  }
               } catch (Throwable e) {
                  CloseHelper.closeWithSuppressed(closeable, primary);
                  throw e;
               }
               CloseHelper.closeWithSuppressed(closeable, primary);
            } catch (Exception e) {
               // Only an SQLException that handleError accepts is swallowed and marks the run as
               // handled. Any other exception propagates after the key is removed.
               if (!(e instanceof SQLException) || !c.handleError((Throwable) e)) {
                  throw e;
               }
               handled = true;
            }
         } catch (Throwable e) {
            c.getKeyOne().remove();
            throw e;
         }
         c.getKeyOne().remove();

         // After a handled database error, states 1 to 68 never leave this loop.
         if (handled && currentState >= 1 && currentState <= 68) {
            while (!halted) {
            }
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   public DatabaseCommand(PluginContext plugin) {
      super(texts[0], plugin);
   }

   private static final void initStrings() {
      boolean halted = DatabaseCommand.halted7;
      if (!halted) {
         texts = new String[2];
         if (!halted) {
            texts[0] = StringDecoder.decode("", 572409590);
            if (!halted) {
               texts[1] = StringDecoder.decode("", -1731198226);
               if (!halted) {
                  return;
               }
            }
         }
      }
   }

   /**
    * The cast to T is erased at run time, so the throwable propagates unchanged, checked or not,
    * without being wrapped.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
