/*
 * Handles a broadcast command. run checks the current sender against two permission entries from
 * the static string table. With one argument or fewer it sends an error through the shared router
 * and throws HaltException; otherwise it turns the arguments into a list and submits a
 * BroadcastMessage event, built from that list and this task, to the manager. The table is filled
 * once when the class loads, before any run reads it. The static phase and halted fields gate each
 * step, and run does nothing unless ExecutorTask.getGuard() returns non-null and halted is false.
 */
package welsara;

import java.util.List;

public final class BroadcastTask extends BaseTask {
   /**
    * The raw argument array as passed to the constructor; run needs at least two entries in it
    * before broadcasting.
    */
   private final String[] arguments;
   /**
    * Three entries in fixed order: 0 and 1 are the permission entries passed to checkPermission,
    * and 2 is the error text joined after ChatFormat.ERROR.
    */
   private static String[] strings;
   /**
    * Read once at the start of run into a local; zero skips the whole post-submit dispatch.
    */
   protected static int phase;
   /**
    * When true, run returns at its next check, and initStrings leaves strings unset.
    */
   protected static boolean halted;

   static {
      // Runs once at class initialisation, before any instance exists, so strings is ready before
      // run indexes it; if halted were already true here, strings would stay null.
      initStrings();
   }

   /**
    * Stores the array reference itself, with no copy, so later changes to the caller's array are
    * seen by run.
    */
   public BroadcastTask(String[] args, PluginContext plugin) {
      super(plugin);
      this.arguments = args;
   }

   // The servers whose players the broadcast reaches: all of them (the global scope).
   public final String getTarget() {
      // Reads the prefix of DatabaseConfig.defaultInstance on each call rather than caching it in
      // this task.
      return DatabaseConfig.defaultInstance.prefix;
   }

   private static final void initStrings() {
      if(!halted) {
         // Order matters because run reads these by position: 0 and 1 as permissions, 2 as the
         // error message.
         strings = new String[]{StringDecoder.decode("", -1004014468), StringDecoder.decode("", -1028145198), StringDecoder.decode("", 509405071)};
         if(!halted) {
            return;
         }
      }
   }

   @Override
   public void run() {
      // A null guard makes run return without checking permissions or sending anything.
      int[] guard = ExecutorTask.getGuard();
      if(guard != null && !halted) {
         // The phase is copied so that the dispatch after submission uses the value seen at the
         // start of this run.
         int state = phase;
         if(!halted && !halted) {
            BaseTask task = (BaseTask)this;
            SenderSession sender = this.getCurrentValue();
            // A fresh two-element array holding the first two table entries; checkPermission also
            // receives this task and the sender from getCurrentValue.
            String[] permissions = new String[2];
            permissions[0] = strings[0];
            permissions[1] = strings[1];
            Dispatcher.checkPermission(task, sender, permissions);
            if(!halted && !halted) {
               // Example: arguments ["a"] has length 1 and takes the error branch, while ["a",
               // "hello"] has length 2 and is broadcast.
               if(this.arguments.length <= 1) {
                  if(!halted && !halted) {
                     // The message is the ERROR format string followed by strings[2], sent through
                     // the router shared by all tasks.
                     BaseTask.router.throwError((Object)Checks.join(ChatFormat.ERROR.toString(), (Object)strings[2]));
                     if(!halted) {
                        // Stops the command after the error has been sent, so the caller must
                        // expect HaltException here.
                        throw new HaltException();
                     }
                  }
               } else if(!halted) {
                  // The whole array is converted, first entry included, and the list is what the
                  // event carries.
                  List targs = ArgumentList.toArrayList(this.arguments);
                  if(!halted && !halted) {
                     // The event receives both the argument list and this task, so its handler can
                     // reach back to the task.
                     getManager().submit((Event)(new BroadcastMessage(targs, this)));
                     if(!halted && !halted) {
                        stateCheck: {
                           // Phase 0 skips everything below and ends at the final return; any
                           // value outside 0 to 9 leaves through the default branch to the same
                           // place.
                           if(state != 0) {
                              if(!halted && !halted) {
                                 int toggle;
                                 toggleStart: {
                                    int branch;
                                    branchStart: {
                                       defaultBranch: {
                                          // Traced outcomes: 0 and 7 go to the toggle loop further
                                          // down; 1, 2, 8 and 9 reach the assignment of branch to
                                          // 2; 3 and 6 set branch to 2; 4 sets 0; 5 sets 1.
                                          switch(state) {
                                          case 0:
                                             toggle = 0;
                                             break toggleStart;
                                          case 1:
                                             break defaultBranch;
                                          case 2:
                                             break;
                                          case 3:
                                             if(!halted) {
                                                if(!halted) {
                                                   branch = 2;
                                                   break branchStart;
                                                }
                                             }
                                             return;
                                          case 4:
                                             branch = 0;
                                             break branchStart;
                                          case 5:
                                             branch = 1;
                                             break branchStart;
                                          case 6:
                                             branch = 2;
                                             break branchStart;
                                          case 7:
                                             toggle = 1;
                                             break toggleStart;
                                          case 8:
                                             if(!halted) {
                                                if(!halted) {
                                                   break defaultBranch;
                                                }
                                             }
                                             return;
                                          case 9:
                                             if(!halted) {
                                                if(!halted) {
                                                   break;
                                                }
                                             }
                                             return;
                                          default:
                                             break stateCheck;
                                          }

                                          if(halted) {
                                             return;
                                          }

                                          if(halted) {
                                             return;
                                          }
                                       }

                                       if(halted) {
                                          return;
                                       }

                                       if(halted) {
                                          return;
                                       }

                                       branch = 2;
                                    }

                                    // While halted stays false, branch cycles 2 to 1 to 0 and back
                                    // to 2; the loop ends only through a return once halted is
                                    // true.
                                    while(true) {
                                       switch(branch) {
                                       case 0:
                                          if(!halted) {
                                             if(!halted) {
                                                branch = 2;
                                                continue;
                                             }
                                          }
                                          return;
                                       case 1:
                                          if(!halted) {
                                             if(!halted) {
                                                branch = 0;
                                                continue;
                                             }
                                          }
                                          return;
                                       default:
                                          if(!halted) {
                                             if(!halted) {
                                                branch = 1;
                                                continue;
                                             }
                                          }
                                          return;
                                       }
                                    }
                                 }

                                 // Alternates toggle between 1 and 0 while halted is false and
                                 // returns as soon as a check finds halted true.
                                 while(true) {
                                    if(toggle != 0) {
                                       if(!halted) {
                                          if(!halted) {
                                             toggle = 0;
                                             continue;
                                          }
                                       }
                                       return;
                                    }

                                    if(halted) {
                                       return;
                                    }

                                    if(halted) {
                                       break;
                                    }

                                    toggle = 1;
                                 }
                                 return;
                              }
                              return;
                           }
                        }

                        // Final exit for phase 0 and for phases outside the handled range.
                        if(!halted) {
                           return;
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
