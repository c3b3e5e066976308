package welsara;

final class SessionProvider {
    protected static boolean inactive;

   public final Input getSession() {
      String token = SessionStore.getToken();
      if(token == null || inactive) {
         return null;
      }

      return Input.create();
   }

   private SessionProvider() {
   }

   public SessionProvider(CommandArgs $constructor_marker) {
      this();
   }
}
