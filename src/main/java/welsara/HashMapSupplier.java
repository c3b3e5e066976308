/*
 * Supplies empty HashMaps. get and createMap return a new map on each call, not a shared one, as
 * long as AbstractDataStore.getGuard() is null and guard is false; otherwise they return null.
 * INSTANCE is the instance made when the class initialises.
 */
package welsara;

import java.util.HashMap;

final class HashMapSupplier extends AbstractCondition implements Supplier {
   protected static final HashMapSupplier INSTANCE;
   protected static boolean guard;

   public final HashMap createMap() {
      String marker = AbstractDataStore.getGuard();
      boolean blocked = guard;
      return marker == null && !blocked && !blocked ? new HashMap() : null;
   }

   @Override
   public Object get() {
      String marker = AbstractDataStore.getGuard();
      boolean blocked = guard;
      return marker == null && !blocked && !blocked ? this.createMap() : null;
   }

   HashMapSupplier() {
      super(0);
   }

   static {
      // INSTANCE stays null if guard is already true when this runs.
      INSTANCE = !guard ? new HashMapSupplier() : null;
   }
}
