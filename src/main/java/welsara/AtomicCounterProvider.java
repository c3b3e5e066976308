package welsara;

import java.util.concurrent.atomic.AtomicLong;

final class AtomicCounterProvider extends AbstractCondition implements Supplier {
   protected static final AtomicCounterProvider INSTANCE;
   protected static boolean guard;

   static {
      INSTANCE = !guard ? new AtomicCounterProvider() : null;
   }

   @Override
   public Object get() {
      return AbstractDataStore.getGuard() == null && !guard ? this.createCounter() : null;
   }

   AtomicCounterProvider() {
      super(0);
   }

   public final AtomicLong createCounter() {
      return AbstractDataStore.getGuard() == null && !guard ? new AtomicLong() : null;
   }
}
