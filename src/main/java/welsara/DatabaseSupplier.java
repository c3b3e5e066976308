/*
 * Looks up the LoggingModule from the plugin of a ConfigService through two gates. initLabels
 * requires DatabaseSession.isLocked() to be false, and getDatabase requires
 * DatabaseSession.isReady() to be true. If either gate fails, or guard is set, the result is null.
 */
package welsara;

final class DatabaseSupplier extends AbstractCondition implements Supplier {
   protected final ConfigService holder;
   protected static boolean guard;

   @Override
   public Object initLabels() {
      boolean locked = DatabaseSession.isLocked();
      boolean blocked = guard;
      return !locked && !blocked && !blocked ? this.getDatabase() : null;
   }

   public final LoggingModule getDatabase() {
      boolean ready = DatabaseSession.isReady();
      boolean blocked = guard;
      return ready && !blocked && !blocked ? this.holder.getPlugin().get(LoggingModule.class) : null;
   }

   DatabaseSupplier(ConfigService holder) {
      super(0);
      this.holder = holder;
   }
}
