package welsara;

public final class PurgeTask extends BaseTask {
   private static String token;

   static {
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

   public static void setToken(String var0) {
      token = var0;
   }

   public static String getToken() {
      return token;
   }
}
