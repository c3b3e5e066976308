/*
 * ResubmittingTask, when run, submits a ModuleReport wrapping itself to the task's manager. This
 * happens only while Holder.getFlags() returns null and the static disabled flag is false. The
 * static initializer fills names once, when the class loads.
 */
package welsara;

/**
 * Task that, when run, submits a new job for itself to its owner.
 */
public final class ResubmittingTask extends BaseTask {
   private static String[] names;
   protected static int phase;
   protected static boolean disabled;

   @Override
   public void run() {
      int[] flags = Holder.getFlags();
      if (flags == null && !disabled) {
         int phase = ResubmittingTask.phase;
         if (phase == 1 || phase == 2) {
            // phases 1 and 2 never return
            while (true) {
            }
         }

         // The report holds a reference to this task.
         this.getManager().submit((Event)new ModuleReport(this));
      }
   }

   private static final void initNames() {
      if (!disabled) {
         names = new String[]{StringDecoder.decode("", -1269971616), StringDecoder.decode("", -2028966085), StringDecoder.decode("", 2103609765)};
         if (!disabled) {
            return;
         }
      }

   }

   static {
      initNames();
   }

   public ResubmittingTask(PluginContext plugin) {
      super(plugin);
   }
}
