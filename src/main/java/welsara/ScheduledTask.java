/*
 * Carries the name, description, usage and permission for a PlayerRequest. When run with the
 * manager enabled, it submits a UuidMessageHandler built from this task. The getters and run share
 * one guard: they return null or do nothing when FlowState.getTable() returns null or the static
 * halted flag is set. That is the opposite null test from the one ArgumentedTask applies to
 * Holder.getIds().
 */
package welsara;

public final class ScheduledTask extends BaseTask implements PlayerRequest {
   private final String name;
   private final String description;
   private final String usage;
   private final String permission;
   protected static int phase;
   protected static boolean halted;

   public final String getPermission() {
      int[] table = FlowState.getTable();
      boolean halted = ScheduledTask.halted;
      return table == null || halted ? null : this.permission;
   }

   @Override
   public void run() {
      int[] table = FlowState.getTable();
      boolean halted = ScheduledTask.halted;
      if (table == null || halted) {
         return;
      }

      int phase = ScheduledTask.phase;
      // A disabled manager ends run without submitting anything.
      if (!this.getManager().isEnabled()) {
         if (phase >= 1 && phase <= 4) {
            // these states never leave the loop
            while (true) {
            }
         }
         return;
      }

      this.getManager().submit(new UuidMessageHandler(this));
   }

   public final String getDescription() {
      int[] table = FlowState.getTable();
      boolean halted = ScheduledTask.halted;
      return table == null || halted ? null : this.description;
   }

   public ScheduledTask(PluginContext plugin, String name, String description, String usage, String permission) {
      super(plugin);
      this.name = name;
      int phase = ScheduledTask.phase;
      if (phase >= 1 && phase <= 3) {
         // these states never leave the loop
         while (true) {
         }
      }
      this.description = description;
      this.usage = usage;
      this.permission = permission;
   }

   public final String getUsage() {
      int[] table = FlowState.getTable();
      boolean halted = ScheduledTask.halted;
      return table == null || halted ? null : this.usage;
   }
}
