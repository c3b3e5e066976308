/*
 * Lists online players whose AltsPage lookup count reaches the configured threshold. execute does
 * nothing when the key is null; otherwise it collects online sessions, opens a database connection
 * and stores it in the manager's current-connection holder, sends a header with the player count,
 * then sends one entry per qualifying player.
 */
package welsara;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class OnlineAltsCommand extends BaseCommand {
   /**
    * Filled once by the static initializer: index 0 is the command name given to super, 1 finds
    * PunishmentCommand, 2 and 3 are placeholders in the header and entry messages.
    */
   private static String[] messages;

   static {
      initMessages();
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", 1364834009),
              StringDecoder.decode("", -675536313), StringDecoder.decode("", 726631230),
              StringDecoder.decode("", 973758442)};
   }

   @Override
   public void execute(SenderSession sender, String[] args) {
      String license = ConfigGuardTokens.getKey();
      if (license != null) {
         // Fails with NullPointerException before any database work if no PunishmentCommand is
         // registered under that name.
         PunishmentCommand command = Objects.requireNonNull(getContainer().getCommands().find(messages[1], PunishmentCommand.class));
         SenderSession[] players = getContainer().getPlayers();
         List<SenderSession> targets = new ArrayList<>();

         for (SenderSession player : players) {
            // only players that are still online
            if (player.isOnline()) {
               targets.add(player);
            }
         }

         Database database = getManager();
         try {
            DatabaseSession connection = database.getConnection(false);
            // Lets code run inside this block reach the connection through the holder; the outer
            // finally clears it on every exit path.
            database.getCurrentConnection().set(connection);
            Throwable failure = null;
            try {
               MessageSender.send(this, MessageFormatter.normalize(Message.headerMessage.replace(messages[2], targets.size())));

               for (SenderSession player : targets) {
                  AltsPage lookup = new AltsPage(command, player.getName(), null, false, 0, 14, null).execute();
                  // An entry is sent only for a non-empty lookup at or above the threshold: with
                  // threshold 2, count 2 is shown and count 1 is skipped.
                  if (!lookup.isEmpty() && lookup.getCount() >= getFieldAccess().getSettings().getThreshold()) {
                     MessageSender.send(this, TextUtils.replacePairs(MessageFormatter.apply(Message.entryMessage, player), new CharSequence[]{messages[3], lookup.getFormatted()}));
                  }
               }
            } catch (Throwable t) {
               // Recorded so closeFinally receives the failure while closing the connection.
               failure = t;
               throw rethrow(t);
            } finally {
               CloseHelper.closeFinally(connection, failure);
            }
         } catch (Exception e) {
            // An SQLException that handleException accepts is swallowed; anything else propagates
            // unchanged.
            if (!(e instanceof SQLException) || !database.handleException(e)) {
               throw rethrow(e);
            }
         } finally {
            database.getCurrentConnection().remove();
         }
      }
   }

   public OnlineAltsCommand(PluginContext plugin) {
      super(messages[0], plugin);
   }

   // rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets checked exceptions escape undeclared; callers write "throw
      // rethrow(t)" so the compiler treats the branch as ending.
      throw (T) thrown;
   }
}
