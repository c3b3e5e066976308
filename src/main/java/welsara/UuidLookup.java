/*
 * Supplier that returns the suffix VaultHook.INSTANCE gives for a fixed UUID, fetched anew on each
 * get, or null when Messages.state() is null or invokeFlag is set.
 */
package welsara;

import java.util.UUID;

final class UuidLookup extends AbstractCondition implements Supplier {
   protected final UUID uuid;
   protected static boolean invokeFlag;

   @Override
   public final Object get() {
      int[] state = Messages.state();
      if (state == null || invokeFlag) {
         return null;
      }

      return VaultHook.INSTANCE.getSuffix(this.uuid);
   }

   UuidLookup(UUID valueUuid) {
      super(0);
      this.uuid = valueUuid;
   }
}
