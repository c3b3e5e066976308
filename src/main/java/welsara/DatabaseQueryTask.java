/*
 * Looks up records for a table and raises an alert when they meet the configured conditions. run
 * first checks the Bridge marker, the disabled flag and the task logger's skip rule. It then opens
 * a database session, registers it with the manager and loads an AltsPage through the command
 * service. When the page shows a banned or muted entry, or enough entries, it builds a colorized
 * message, sends it to the task logger and may submit it to the network. The getters and the
 * messages array are shared with run.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;

public final class DatabaseQueryTask extends BaseTask {
   private final String tableName;
   private final String serverId;
   private final String query;
   /**
    * Filled by initMessages when the class loads; run reads indices 0 to 7.
    */
   private static String[] messages;
   protected static int stage5;
   protected static boolean disabled;

   /**
    * Yields null when Bridge has no marker or disabled is set; run uses this value as alert text
    * when the page has no count.
    */
   public final String getQuery() {
      int[] marker = Bridge.getMarker();
      boolean disabled = DatabaseQueryTask.disabled;
      if (marker == null || disabled) {
         return null;
      }

      return this.query;
   }

   /**
    * Same gating as getQuery; run passes this value straight to AltsPage.
    */
   public final String getTableName() {
      int[] marker = Bridge.getMarker();
      boolean disabled = DatabaseQueryTask.disabled;
      if (marker == null || disabled) {
         return null;
      }

      return this.tableName;
   }

   @Override
   public void run() {
      try {
         int[] marker = Bridge.getMarker();
         boolean disabled = DatabaseQueryTask.disabled;
         if (marker == null || disabled) {
            return;
         }

         // Checked before any session is opened, so a skipped server costs no database work.
         if (this.getTaskLogger().shouldSkip((byte) 0, this.serverId)) {
            return;
         }

         ConfigService manager = this.getManager();
         try {
            try {
               // The session is registered with the manager for this run; the outer finally
               // removes it even when opening or loading throws.
               DatabaseSession ctx = manager.openConnection(false);
               manager.getCurrentConnection().set(ctx);
               Closeable closeable = (Closeable) ctx;
               // Stays null on normal completion; otherwise it holds the body's throwable when the
               // session is closed in the finally block.
               Throwable primary = null;
               try {
                  // A missing service raises NullPointerException, which is not an SQLException,
                  // so the handler below rethrows it.
                  Object service = this.getContainer().getCommands().find(messages[0], PunishmentCommand.class);
                  if (service == null) {
                     throw new NullPointerException(messages[1]);
                  }

                  PunishmentCommand storage = (PunishmentCommand) service;
                  AltsPage result = new AltsPage(storage, this.getTableName(), null, false, 0, 14, null).load();
                  // An empty page ends the task with no alert.
                  if (!result.isEmpty()) {
                     // Any one condition is enough: with threshold 3 and a count of 3, an alert
                     // goes out even with nothing banned or muted.
                     if (result.hasBanned() && this.getFieldAccess().getConfig().isNotifyBanned()
                           || result.hasMuted() && this.getFieldAccess().getConfig().isNotifyMuted()
                           || result.getCount() >= this.getFieldAccess().getConfig().getThreshold()) {
                        CommandContext punishment = result.getContext();
                        if (punishment == null) {
                           UnsupportedGuard.fail();
                           throw new HaltException();
                        }

                        // With a count of 5, messages[2] is formatted with 5; without a count, the
                        // query text is used.
                        CharSequence amount = result.hasCount()
                              ? (CharSequence) Message.limitFormat.format(messages[2], Integer.valueOf(result.getCount()))
                              : (CharSequence) this.getQuery();
                        // The parts are joined first and colorized once as a whole.
                        String message = MessageFormatter.colorize(messages[3]
                              + MessageFormatter.apply((CharSequence) Message.alertFormat.format(messages[4], amount), punishment)
                              + messages[5] + result.getFormatted() + messages[6]);
                        this.getTaskLogger().send((CharSequence) message, messages[7]);
                        // Forwarding needs both sync enabled and a networked manager.
                        if (this.getFieldAccess().getConfig().isSyncEnabled() && this.getManager().isNetworked()) {
                           this.getManager().submit((Event) new MessageSenderTask(this, message));
                        }
                     }
                  }
               } catch (Throwable failure) {
                  primary = failure;
                  throw failure;
               } finally {
                  CloseHelper.closeWithSuppressed(closeable, primary);
               }
            } catch (Exception failure) {
               // Only SQL errors that the manager accepts are swallowed
               if (!(failure instanceof SQLException) || !manager.handleException((Throwable) failure)) {
                  throw failure;
               }
            }
         } finally {
            manager.getCurrentConnection().remove();
         }
      } catch (Throwable undeclared) {
         // sneakyThrow throws the throwable itself, so this throw statement never runs.
         throw sneakyThrow(undeclared);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private static final void initMessages() {
      boolean off = disabled;
      if (!off) {
         // Each entry comes from StringDecoder.decode with its own number.
         messages = new String[]{StringDecoder.decode("", -1089398405), StringDecoder.decode("", 1368552435), StringDecoder.decode("", 1748584771), StringDecoder.decode("", 432448028), StringDecoder.decode("", 1456986364), StringDecoder.decode("", 255461047), StringDecoder.decode("", 2145590826), StringDecoder.decode("", 1128387786)};
         if (!off) {
            return;
         }
      }

   }

   public DatabaseQueryTask(PluginContext plugin, String tableName, String serverId, String query) {
      super(plugin);
      int[] marker = Bridge.getMarker();
      int stage = stage5;
      this.tableName = tableName;
      this.serverId = serverId;
      // Only a stage5 value from 1 to 3 enters the loop; any other value goes straight on to store
      // the query.
      if (stage >= 1 && stage <= 3) {
         // Guard state: once entered, this loop never exits
         int state = stage;
         while (true) {
            switch (state) {
               case 0:
                  state = 1;
                  break;
               case 1:
                  state = marker == null ? 2 : 1;
                  break;
               case 2:
                  state = marker == null ? 3 : 1;
                  break;
               default:
                  state = 0;
                  break;
            }
         }
      }
      this.query = query;
   }

   static {
      // Runs once at class load, before any run reads messages.
      initMessages();
   }
}
