package welsara;

final class DatabaseSupplier extends AbstractCondition implements Supplier {
   protected final ConfigService holder;
   protected static boolean guard;

   @Override
   public Object initLabels() {
      boolean locked = Connection2.isLocked();
      boolean blocked = guard;
      return !locked && !blocked && !blocked ? this.getDatabase() : null;
   }

   public final Logger2 getDatabase() {
      boolean ready = Connection2.isReady();
      boolean blocked = guard;
      return ready && !blocked && !blocked ? this.holder.getPlugin().get(Logger2.class) : null;
   }

   DatabaseSupplier(ConfigService holder) {
      super(0);
      this.holder = holder;
   }
}
