/*
 * Supplies the MessageSender service registered with the owner's plugin: get simply returns
 * getService. Both methods return null instead when DatabaseSession.stateFlag() is true or guard
 * is set. The lookup runs on every call rather than at construction, so it reflects whatever the
 * plugin holds at that moment.
 */
package welsara;

final class ProviderSupplier extends AbstractCondition implements Supplier {
   protected final ConfigService owner;
   protected static boolean guard;

   @Override
   public Object get() {
      boolean flagged = DatabaseSession.stateFlag();
      boolean guard = ProviderSupplier.guard;
      if (flagged || guard || guard) {
         return null;
      }
      return getService();
   }

   ProviderSupplier(ConfigService owner) {
      // Passes 0 to the AbstractCondition constructor.
      super(0);
      this.owner = owner;
   }

   public final MessageSender getService() {
      boolean flagged = DatabaseSession.stateFlag();
      boolean guard = ProviderSupplier.guard;
      if (flagged || guard || guard) {
         return null;
      }
      return this.owner.plugin.getService(MessageSender.class);
   }
}
