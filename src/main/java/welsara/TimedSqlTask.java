/*
 * TimedSqlTask is a data-store command. handle runs every Keys step through
 * DatabaseSession.process on the given connection, then stores in the hit counter how much the
 * session total grew. sendInfo reports that counter to a sender using a message template from
 * strings. Both methods act only when getGuard returns null and aborted is false.
 */
package welsara;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Runs every {@link Step} through the connection and stores how far the connection's total advanced.
 */
public final class TimedSqlTask extends AbstractDataStore {
   private static String[] strings;
   protected static int phase;
   protected static boolean aborted;

   @Override
   public void sendInfo(SenderSession sender) {
      String status = AbstractDataStore.getGuard();
      if (status == null && !aborted) {
         int phase = TimedSqlTask.phase;
         // The message is sent before the phase check, so the sender always receives it once the
         // guard passes.
         String message = Message.DEFAULT_MESSAGE.format(strings[1], Long.valueOf(this.getHits().get()));
         BaseTask.messenger.send(sender, (CharSequence)message);
         if (phase >= 1 && phase <= 6) {
            // phases 1 to 6 never return
            while (true) {
            }
         }
      }
   }

   @Override
   public void handle(String query, SenderSession sender, DatabaseSession session, Connection connection, boolean b) throws IllegalAccessException, InvocationTargetException, SQLException {
      String status = AbstractDataStore.getGuard();
      if (status == null && !aborted) {
         int phase = TimedSqlTask.phase;
         // The starting total must be taken before any step runs; otherwise the stored difference
         // would be too small.
         long start = session.getTotal();
         Keys[] steps = Keys.all();
         int length = steps.length;
         if (phase >= 1 && phase <= 20) {
            // phases 1 to 20 never return
            while (true) {
            }
         }

         for (int i = 0; i < length; ++i) {
            DatabaseSession.process(session, connection, steps[i], false, 4, null);
         }

         // For example, a total of 100 before and 130 after stores 30. This replaces the previous
         // count rather than adding to it.
         this.getHits().set(session.getTotal() - start);
      }
   }

   private static final void initStrings() {
      if (!aborted) {
         strings = new String[]{StringDecoder.decode("", 352390961), StringDecoder.decode("", -1889151246)};
         if (!aborted) {
            return;
         }
      }

   }

   static {
      // Runs when the class loads, so strings is filled before the constructor reads strings[0].
      initStrings();
   }

   public TimedSqlTask(PluginContext plugin) {
      super(plugin, strings[0]);
   }
}
