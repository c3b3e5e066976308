/*
 * Creates one shared instance when the class loads, unless halted is already set, in which case
 * instance stays null.
 */
package welsara;

final class InstanceHolder {
   protected static final InstanceHolder instance;
   protected static boolean halted;


   static {
      boolean halted = InstanceHolder.halted;
      InstanceHolder created = null;
      if(!halted && !halted) {
         InstanceHolder holder = new InstanceHolder();
         if(!halted) {
            created = holder;
         }
      }

      instance = created;
   }

   /**
    * Private, so the instance created in the static block is the only one.
    */
   private InstanceHolder() {}
}
