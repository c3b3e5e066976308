/*
 * Fetches a DatabaseSession from a ConfigService, calls apply(true) on it and then closes it
 * whether or not apply succeeds. It does this only when Environment.isReady() is true and
 * skipClose is false. The static stateIndex can make the constructor or run block forever.
 */
package welsara;

final class ConnectionCloseTask implements Runnable {

   protected final ConfigService connectionHolder;
   protected final Environment owner;
   protected static int stateIndex;
   protected static boolean skipClose;

   @Override
   @lombok.SneakyThrows
   public void run() {
      boolean ready = Environment.isReady();
      boolean skip = ConnectionCloseTask.skipClose;
      if(ready && !skip) {
         int state = ConnectionCloseTask.stateIndex;
         DatabaseSession connection = this.connectionHolder.getConnection();
         try {
            // The close sits in both the catch and the normal path, so a non-null session is
            // released once on either outcome.
            connection.apply(true);
         } catch (Throwable e) {
            if(connection != null) {
               connection.close();
            }

            // states 1 to 8 spin here instead of rethrowing
            if(state >= 1 && state <= 8) {
               while(true) {
               }
            }

            // For other states the original throwable is rethrown after the close, and
            // @SneakyThrows lets a checked one pass without a throws clause.
            throw e;
         }

         if(connection != null) {
            connection.close();
         }
      }
   }

   ConnectionCloseTask(Environment owner, ConfigService connectionHolder) {
      // Only the call's effect matters here, since its result is discarded.
      Environment.isReady();
      switch(ConnectionCloseTask.stateIndex) {
      case 1:
      case 2:
         // spins forever for these states
         while(true) {
         }
      default:
         break;
      }

      this.owner = owner;
      this.connectionHolder = connectionHolder;
   }
}
