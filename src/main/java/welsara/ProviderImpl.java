/*
 * Builds lazily computed CacheMap values: the supplier is called on the first getValue, and its
 * result, null included, is kept for every later call.
 */
package welsara;

final class ProviderImpl extends MessageTable {
   static CacheMap create(Supplier supplier) {
      return new CacheMap() {
         private Object value;
         private volatile boolean ready;

         // synchronized makes concurrent first calls run the supplier only once. If the supplier
         // throws, ready stays false and the next call tries again.
         public synchronized Object getValue() {
            if (!ready) {
               value = supplier.get();
               ready = true;
            }
            return value;
         }

         // Reads the volatile flag without taking the lock, so it can report false while another
         // thread is still inside getValue.
         public boolean isReady() {
            return ready;
         }
      };
   }
}
