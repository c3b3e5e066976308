/*
 * Hands out Input.getInstance() when VersionBase reports a current tag and inactive is false, and
 * null otherwise. The public constructor ignores its marker argument.
 */
package welsara;

final class SessionProvider {
    protected static boolean inactive;

   public final Input getSession() {
      String token = VersionBase.currentTag();
      if(token == null || inactive) {
         return null;
      }

      return Input.getInstance();
   }

   private SessionProvider() {
   }

   public SessionProvider(CommandArgs $constructor_marker) {
      this();
   }
}
