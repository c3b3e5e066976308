/*
 * Stores a fixed array of names and, when run, submits a LookupAction built from this task to the
 * manager inherited from BaseTask. Both run and getNames do nothing or return null whenever
 * Holder.getIds() yields a non-null array or the static halted flag is set.
 */
package welsara;

public final class ArgumentedTask extends BaseTask {
   private final String[] names;
   protected static int phase;
   protected static boolean halted;

   public final String[] getNames() {
      int[] ids = Holder.getIds();
      boolean halted = ArgumentedTask.halted;
      return ids != null || halted ? null : this.names;
   }

   public ArgumentedTask(String[] names, PluginContext plugin) {
      super(plugin);
      int phase = ArgumentedTask.phase;
      if (phase == 1 || phase == 2) {
         // these states never leave the loop
         while (true) {
         }
      }
      this.names = names;
   }

   @Override
   public void run() {
      int[] ids = Holder.getIds();
      boolean halted = ArgumentedTask.halted;
      if (ids != null || halted) {
         return;
      }

      int phase = ArgumentedTask.phase;
      this.getManager().submit(new LookupAction(this));
      if (phase == 1 || phase == 2) {
         // these states never leave the loop
         while (true) {
         }
      }
   }
}
