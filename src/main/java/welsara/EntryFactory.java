package welsara;

import java.lang.ref.SoftReference;

final class EntryFactory extends ThreadLocal {
   private final PlayerCache cache;

   EntryFactory(PlayerCache cache) {
      this.cache = cache;
   }

   @Override
   protected Object initialValue() {
      return new ReferenceTimestamp(new SoftReference<>(null), 0L);
   }
}
