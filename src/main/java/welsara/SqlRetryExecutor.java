/*
 * Runs JDBC statements held in Result wrappers and retries failed updates whose error message
 * matches a stored pattern, waiting the square of the attempt number in seconds between tries.
 * Every public method first checks RuntimeChecks and the shared static halted flag, and returns
 * null or a fixed value instead when those checks fail. The static initializer fills the message
 * table before building fallbackResults, and skips both when halted is already set.
 */
package welsara;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

class SqlRetryExecutor {
   /**
    * Supplies the logger that shouldRetry wraps for its delay messages.
    */
   private final PluginContext registry;
   /**
    * Slot 0 replaces a missing exception message, slot 1 is the pattern that marks an error
    * retryable, and slots 2 to 4 are joined around the delay and attempt number in the log line.
    */
   private static String[] messages;
   protected static final ResultFallback fallbackResults;
   protected static final int maxRetries = 4;
   protected static int state;
   protected static boolean halted;

   static {
      boolean wasHalted = halted;
      if (!wasHalted) {
         initMessages();
      }
      fallbackResults = wasHalted ? null : new ResultFallback(null);
   }

   public String sanitize(final String input) throws IOException {
      // Passes the input through unchanged while checks are active, otherwise returns null.
      return RuntimeChecks.isDisabled() || halted ? null : input;
   }

   public ResultSet execute(final Result statement) {
      try {
         if (!RuntimeChecks.isDisabled() && !halted) {
            ResultSet result = null;
            if (!statement.getStatement().isClosed()) {
               // execute() returns false when the statement produced an update count, which leaves
               // result null and falls through to the empty set.
               result = statement.getStatement().execute() ? statement.getStatement().getResultSet() : result;
            }

            if (result == null) {
               result = (ResultSet) ResultSets.empty();
            }

            return result;
         }
         return null;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Waits retryCount squared seconds when the error message matches a retryable condition.
   private final boolean shouldRetry(final int retryCount, final Throwable e) {
      try {
         if (RuntimeChecks.isEnabled() && !halted) {
            PluginLogger logger = new PluginLogger(this.registry.getLogger());
            String s = e.getMessage();
            if (s == null) {
               // Keeps the pattern check from receiving a null message.
               s = messages[0];
            }

            if (StringUtils.contains((CharSequence)s, (CharSequence)messages[1], false, 2, null)) {
               // A third attempt gives 3 * 3 = 9, so the thread sleeps nine seconds.
               int delaySeconds = retryCount * retryCount;
               logger.log((Object)(messages[2] + delaySeconds + messages[3] + retryCount + messages[4]));
               // Blocks the calling thread; an interrupt surfaces through sneakyThrow.
               Thread.sleep(delaySeconds * 1000);
               return true;
            }
            return false;
         }
         return false;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public int update(final Result statement) {
      try {
         if (RuntimeChecks.isEnabled() && !halted) {
            int retries = 0;

            while(true) {
               if (statement.getStatement().isClosed()) {
                  // Checked on every pass, so a statement closed between attempts ends the loop
                  // with -1.
                  return -1;
               }

               try {
                  int count = statement.getStatement().executeUpdate();
                  return count;
               } catch (Exception e) {
                  ++retries;
                  // Attempts 1 to 4 can retry after waits of 1, 4, 9 and 16 seconds, 30 in total;
                  // the fifth failure rethrows.
                  if (retries > 4 || !this.shouldRetry(retries, e)) {
                     throw e;
                  }
               }
            }
         }
         // Returned in place of an update count when the checks fail.
         return -1371768430;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public ResultSet query(final Result statement) {
      try {
         if (RuntimeChecks.isEnabled() && !halted) {
            ResultSet result = null;
            if (!statement.getStatement().isClosed()) {
               result = statement.getStatement().executeQuery();
            }

            if (result == null) {
               result = (ResultSet) ResultSets.empty();
            }

            return result;
         } else {
            return null;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public int[] executeBatch(final Statement statement) throws SQLException {
      if (!RuntimeChecks.isDisabled() && !halted) {
         int[] result = new int[0];
         // A closed statement yields an empty array, so null comes back only when the checks fail.
         if (!statement.isClosed()) {
            result = statement.executeBatch();
         }

         return result;
      }
      return null;
   }

   public SqlRetryExecutor(final PluginContext registry) {
      this.registry = registry;
   }

   private static final void initMessages() {
      if (!halted) {
         messages = new String[]{StringDecoder.decode("", -304866366),
                 StringDecoder.decode("", 1988089798),
                 StringDecoder.decode("", 1475964020),
                 StringDecoder.decode("", -1306707895),
                 StringDecoder.decode("", 1845220856)};
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at runtime, so the original throwable propagates unchanged; the return
      // type lets callers write throw.
      throw (T) thrown;
   }
}
