/*
 * Task whose run calls the database's execute with TaskHandler.INSTANCE while the shared static
 * token is non-null.
 */
package welsara;

public final class PurgeTask extends BaseTask {
   private static String token;

   static {
      // Gives the token a non-null default, so run proceeds unless setToken(null) is called.
      if (getToken() == null) {
         setToken("");
      }

   }

   public PurgeTask(PluginContext plugin) {
      super(plugin);
   }

   @Override
   public void run() {
      String token = getToken();
      if (token != null) {
         database().execute((Event)TaskHandler.INSTANCE);
      }

   }

   public static void setToken(String value) {
      token = value;
   }

   public static String getToken() {
      return token;
   }
}
