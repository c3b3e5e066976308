/*
 * Creates a Scheduler for its BukkitPlugin and registers the BukkitPlugin class with it. It does
 * so only when BukkitPlugin.flowState() is non-zero and skipRegister is false. The static
 * stateIndex can make construction or running block forever.
 */
package welsara;

final class PluginRegisterTask implements Runnable {

   protected final BukkitPlugin plugin;
   protected static int stateIndex;
   protected static boolean skipRegister;

   @Override
   public void run() {
      int status = BukkitPlugin.flowState();
      boolean skip = PluginRegisterTask.skipRegister;
      if(status != 0 && !skip) {
         int state = PluginRegisterTask.stateIndex;
         // states 1 to 4 spin forever instead of registering
         if(state >= 1 && state <= 4) {
            while(true) {
            }
         }

         // A new Scheduler is built on every run that passes the checks.
         Scheduler plugin = new Scheduler(this.plugin);
         plugin.register(Scheduler.forClass(BukkitPlugin.class));
      }
   }

   PluginRegisterTask(BukkitPlugin plugin) {
      // The call is made for its effect before the fields are set.
      BukkitPlugin.initMode();
      int state = PluginRegisterTask.stateIndex;
      this.plugin = plugin;
      // spins forever for these states
      if(state == 1 || state == 2) {
         while(true) {
         }
      }
   }
}
