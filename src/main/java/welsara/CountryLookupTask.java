/*
 * Pairs a GeoLookup with a key as a Supplier whose value is the country the store returns for that
 * key. get defers to lookup, and each returns null instead: get when FlowState is blocked, lookup
 * when it is not ready, and both when invokeFlag is set.
 */
package welsara;

final class CountryLookupTask extends AbstractCondition implements Supplier {
   protected final GeoLookup store;
   protected final String key;
   protected static int invokePosition;
   protected static boolean invokeFlag;

   public final String lookup() {
      if (!FlowState.isReady() || invokeFlag) {
         return null;
      }

      // The store is queried on each call, and nothing is cached here.
      return this.store.lookupCountry(this.key);
   }

   @Override
   public Object get() {
      if (FlowState.isBlocked() || invokeFlag) {
         return null;
      }

      return this.lookup();
   }

   CountryLookupTask(GeoLookup valueStore, String key) {
      super(0);
      // blocked is read once, before the switch, and decides every branch below; the step starts
      // at the position, 1 or 2.
      boolean blocked = FlowState.isBlocked();
      int position = invokePosition;
      // Positions 1 and 2 cycle here for good.
      if (position == 1 || position == 2) {
         int step = position;
         while (true) {
            switch (step) {
               case 0:
                  if (blocked) {
                     FlowState.set(new LockedDatabase[5]);
                     step = 1;
                  } else {
                     step = 2;
                  }
                  break;
               case 1:
                  step = blocked ? 2 : 0;
                  break;
               default:
                  step = 0;
            }
         }
      }

      this.store = valueStore;
      this.key = key;
   }
}
