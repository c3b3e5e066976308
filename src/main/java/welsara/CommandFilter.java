/*
 * Listens for command text and, when a command matching a configured name is seen and the stored
 * listener accepts this filter, sends the owning session a formatted notice naming that command.
 * The constructor stores the name, listener, owner and formatter. handleCommand then checks the
 * category, the name and the listener, in that order, before it builds the message from two
 * strings loaded when the class initialises. The static mode and halted flags are shared by every
 * instance: mode 0, or any value outside 1-9, lets a call run normally, while halted set at entry
 * skips all work. Every return path of handleCommand yields true.
 */
package welsara;

final class CommandFilter implements CommandTextHandler {
   protected final String targetName;
   protected final CompiledLambda listener;
   protected final SenderSession owner;
   /**
    * Its value field is substituted for the strings[1] marker in the notice text.
    */
   protected final SerializableHolder formatter;
   /**
    * Two entries filled by initStrings at class load: index 0 is the first argument to
    * COMMAND_FILTERED, and index 1 is the marker that gets replaced.
    */
   private static String[] strings;
   /**
    * Shared by all instances. A value of 0, or one outside the handled range, lets the constructor
    * and handleCommand run their normal path.
    */
   protected static int mode;
   protected static boolean halted;


   @Override
   public boolean handleCommand(CacheKey cacheKey, Category category, String name) {
      // Both gates are read once into locals. The local halted shadows the static field, so a
      // change to the flag during a call is not seen by the later checks.
      boolean inactive = Environment.isInactive();
      boolean halted = CommandFilter.halted;
      if(!inactive && !halted) {
         int mode = CommandFilter.mode;
         if(!halted && !halted) {
            // Other categories skip straight to the final return of true.
            if(category == Category.COMMAND) {
               if(halted) {
                  return true;
               }

               // Only the configured command name goes on to the listener check; any other name
               // ends the call without a notice.
               if(Checks.areEqual((Object)name, (Object)this.targetName)) {
                  if(halted || halted) {
                     return true;
                  }

                  // The listener is given this filter as its argument. A false result ends the
                  // call without sending anything.
                  if(this.listener.accepts(this)) {
                     if(halted) {
                        return true;
                     }

                     flow: {
                        // A mode of 0 skips the switch entirely and goes straight to building and
                        // sending the notice.
                        if(mode != 0) {
                           if(!halted && !halted) {
                              spin: {
                                 settle: {
                                    entry: {
                                       int state;
                                       switch(mode) {
                                       case 0:
                                          if(!halted) {
                                             if(!halted) {
                                                break entry;
                                             }
                                          }

                                          return true;
                                       case 1:
                                          break settle;
                                       case 2:
                                          state = 0;
                                          break;
                                       case 3:
                                          break entry;
                                       case 4:
                                          if(!halted) {
                                             if(!halted) {
                                                break spin;
                                             }
                                          }

                                          return true;
                                       case 5:
                                          if(!halted) {
                                             if(!halted) {
                                                break entry;
                                             }
                                          }

                                          return true;
                                       case 6:
                                          break spin;
                                       case 7:
                                          if(!halted) {
                                             if(!halted) {
                                                break spin;
                                             }
                                          }

                                          return true;
                                       case 8:
                                          if(!halted) {
                                             if(!halted) {
                                                break spin;
                                             }
                                          }

                                          return true;
                                       case 9:
                                          state = 1;
                                          break;
                                       // Mode values outside 0-9, such as -1 or 10, leave the flow
                                       // block and are handled exactly like 0.
                                       default:
                                          break flow;
                                       }

                                       while(true) {
                                          if(state != 0) {
                                             if(!halted) {
                                                if(!halted) {
                                                   state = 0;
                                                   continue;
                                                }
                                             }

                                             return true;
                                          }

                                          if(halted) {
                                             return true;
                                          }

                                          if(halted) {
                                             break;
                                          }

                                          state = 1;
                                       }

                                       return true;
                                    }

                                    if(halted) {
                                       return true;
                                    }

                                    if(halted) {
                                       return true;
                                    }
                                 }

                                 if(halted) {
                                    return true;
                                 }

                                 if(halted) {
                                    return true;
                                 }
                              }

                              // modes 1-9 never get past this point
                              while(!halted) {
                                 if(halted) {
                                    return true;
                                 }
                              }
                           }

                           return true;
                        }
                     }

                     if(halted || halted) {
                        return true;
                     }

                     SenderSession recipient = this.owner;
                     if(halted) {
                        return true;
                     }

                     // Builds the notice with strings[0] as the first argument and targetName as
                     // the second.
                     String message = Message.COMMAND_FILTERED.format(strings[0], this.targetName);
                     if(halted) {
                        return true;
                     }

                     // Replaces the strings[1] marker in the formatted notice with the formatter's
                     // value before sending.
                     CharSequence text = (CharSequence)MessageFormatter.replace((CharSequence)message, (CharSequence)strings[1], this.formatter.value);
                     if(halted || halted) {
                        return true;
                     }

                     if(halted || halted) {
                        return true;
                     }

                     // Sends the finished text to the owner session through the shared sender held
                     // on BaseTask.
                     BaseTask.sender.send(recipient, text);
                     if(halted) {
                        return true;
                     }
                  }
               }
            }

            if(!halted) {
               return true;
            }
         }
      }

      // Reached when the environment reported inactive, or halted was set at entry; the result is
      // still true.
      return true;
   }

   /**
    * Runs from the static initialiser, so strings is filled before any instance handles a command,
    * as long as halted is still false at that point.
    */
   private static final void initStrings() {
      boolean halted = CommandFilter.halted;
      if(!halted) {
         strings = new String[]{StringDecoder.decode("", -582732849), StringDecoder.decode("", -1788615851)};
         if(!halted) {
            return;
         }
      }

   }

   /**
    * targetName is assigned before the mode check. listener, owner and formatter are assigned only
    * when mode is 0 or outside 1-4.
    */
   CommandFilter(String targetName, CompiledLambda listener, SenderSession owner, SerializableHolder formatter) {
      boolean locked = Environment.isLocked();
      int mode = CommandFilter.mode;
      this.targetName = targetName;
      flow: {
         if(mode != 0) {
            spin: {
               entry: {
                  int state;
                  switch(mode) {
                  case 0: {
                     if(!locked) {
                        state = 0;
                        break;
                     }

                     break entry;
                  }
                  case 1:
                     state = 0;
                     break;
                  case 2:
                     state = 1;
                     break;
                  case 3:
                     break entry;
                  case 4:
                     break spin;
                  // Any mode other than 1-4 leaves the flow block, which lets the remaining fields
                  // be set.
                  default:
                     break flow;
                  }

                  while(true) {
                     if(state == 0) {
                        if(!locked) {
                           state = 1;
                           continue;
                        }

                        break;
                     }

                     if(!locked) {
                        break;
                     }

                     state = 0;
                  }
               }

               do {
               } while(locked);
            }

            // modes 1-4 never finish construction
            while(true) {
            }
         }
      }

      // handleCommand reads listener, owner and formatter, so construction must reach this point
      // before the filter is used.
      this.listener = listener;
      this.owner = owner;
      this.formatter = formatter;
   }

   static {
      // Decodes the two message strings once, when the class is loaded.
      initStrings();
   }
}
