/*
 * Holds a punishment and a message for a ChatReporter event. The constructor stores both values,
 * run submits a new ChatReporter built from this task to the manager, and the getters return the
 * stored values. The static phase and halted fields gate each step: run does nothing when
 * ExecutorTask.getGuard() returns null or halted is true, and the getters return null in that
 * case.
 */
package welsara;

public final class NotifyTask extends BaseTask {
   private final Punishment target;
   private final CharSequence message;
   protected static int phase;
   protected static boolean halted;

   public NotifyTask(PluginContext plugin, Punishment target, CharSequence message) {
      super(plugin);
      int[] guard = ExecutorTask.getGuard();
      // With phase 0 the switch is skipped and the fields are set at the end; a phase outside 0 to
      // 2 sets them in the default branch. Phases 1 and 2 do not reach either assignment.
      int state = phase;
      if(state != 0) {
         switch(state) {
         case 0:
            {
            }
         case 1:
            do {
            } while(guard != null);
            break;
         case 2:
            break;
         default:
            this.target = target;
            this.message = message;
            return;
         }

         while(true) {
         }
      }

      this.target = target;
      this.message = message;
   }

   @Override
   public void run() {
      int[] guard = ExecutorTask.getGuard();
      if(guard != null && !halted) {
         // Phase 0, or any value other than 1 and 2, reaches the submit below; phases 1 and 2
         // enter a loop that returns once halted is true.
         int state = phase;
         if(!halted && !halted) {
            dispatch: {
               if(state != 0) {
                  if(!halted && !halted) {
                     switch(state) {
                     case 0:
                        break;
                     case 1:
                        if(!halted) {
                           if(!halted) {
                              break;
                           }
                        }
                        return;
                     case 2:
                        if(!halted) {
                           if(!halted) {
                              break;
                           }
                        }
                        return;
                     default:
                        break dispatch;
                     }

                     while(!halted) {
                        if(halted) {
                           return;
                        }
                     }
                  }

                  return;
               }
            }

            if(!halted) {
               // The reporter is built from this task, so it reads the punishment and message back
               // through the getters.
               getManager().submit((Event)(new ChatReporter(this)));
               if(!halted && !halted) {
                  return;
               }
            }
         }
      }
   }

   /**
    * Returns null rather than the stored punishment when the guard is null or halted is set, so
    * callers must handle null.
    */
   public final Punishment getTarget() {
      int[] guard = ExecutorTask.getGuard();
      if(guard == null || halted || halted) {
         return null;
      } else {
         return this.target;
      }
   }

   /**
    * Same gating as getTarget: null when the guard is missing or halted is true, otherwise the
    * message given to the constructor.
    */
   public final CharSequence getMessage() {
      int[] guard = ExecutorTask.getGuard();
      if(guard == null || halted || halted) {
         return null;
      } else {
         return this.message;
      }
   }
}
