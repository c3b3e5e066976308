/*
 * Wraps a Supplier in ProviderImpl's lazily cached CacheMap. It returns null instead when
 * UnsupportedGuard.isActive() is true or guard is set.
 */
package welsara;

final class SupplierFactory {
   protected static boolean guard;

   public static final CacheMap createSupplier(Supplier valueSupplier) {
      boolean active = UnsupportedGuard.isActive();
      boolean blocked = guard;
      return !active && !blocked && !blocked ? ProviderImpl.create(valueSupplier) : null;
   }
}
