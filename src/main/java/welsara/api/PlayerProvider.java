package welsara.api;

/**
 * Gives the text that stands for a placeholder name.
 */
public abstract class PlayerProvider {
   private static volatile PlayerProvider provider;

   // The plug-in creates its one provider at enable; getProvider hands it on.
   protected PlayerProvider() {
      provider = this;
   }

   public static PlayerProvider getProvider() {
      return provider;
   }

   public abstract String provide(String name);
}
