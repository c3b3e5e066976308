package welsara.api;

/**
 * Gives the text that stands for a placeholder name.
 */
public abstract class PlayerProvider {
   public abstract String provide(String name);
}
