/*
 * Runs one database action for a command sender. The constructor stores the config service, the
 * sender and the argument array. run opens a connection and tells the sender when it is
 * unavailable. Otherwise it prepares a statement around Keys.tableName, binds args[1] to it, hands
 * it to the config service and reports the result. The statement is closed before the connection
 * on both normal and failing paths, and any Exception that escapes ends in
 * ConfigService.handleException. The static state and cancelled fields are copied into locals that
 * steer the labelled blocks. run reads its text pieces from the static strings array, filled once
 * at class initialization.
 */
package welsara;

/**
 * A BaseTask subclass whose whole effect happens in run; after construction its instance fields
 * are all final, so one instance always works with the same sender, arguments and config service.
 */
final class DatabaseTask extends BaseTask {
   /**
    * Opens the connection, receives the bound statement through update and takes any Exception
    * that escapes run; all three uses go through this one reference.
    */
   protected final ConfigService connection;
   protected final SenderSession sender;
   /**
    * run reads only index 1, so the array must hold at least two elements; a shorter array fails
    * after the connection is open and ends in handleException, not in a message to the sender.
    */
   protected final String[] args;
   protected final Environment owner;
   /**
    * Seven entries, indexes 0 to 6, assigned by initStrings. In run, 0 and 1 are searched for in
    * the argument, 2 and 3 go to sendTranslated, 4 and 5 surround the table name in the statement
    * text, and 6 follows ChatFormat.highlight in the success message.
    */
   private static String[] strings;
   /**
    * Shared by all instances. The constructor and run each copy it into a local once, so a change
    * made while either is running does not affect that call. Zero takes the straight path in both.
    */
   protected static int state;
   /**
    * run and initStrings each read this once into a local, and every later check in those methods
    * uses the local copy. When that copy is true, run returns before opening any connection.
    */
   protected static boolean cancelled;


   /**
    * BaseTask receives the plugin first, as Java requires. The guard block below runs only for a
    * nonzero static state, and the last three fields are set only after it.
    */
   DatabaseTask(Environment environment, PluginContext plugin, ConfigService config, SenderSession commandSender, String[] argv) {
      super(plugin);
      // Consulted only as the transition condition inside the guard loop; a zero state never reads
      // it.
      boolean ready = Environment.isInitialized();
      // Local copy shadowing the static field, so the test and switch below see one fixed value
      // even if the field changes meanwhile.
      int state = DatabaseTask.state;
      // Assigned before the guard, so it is set on every path, including those that reach the loop
      // below.
      this.owner = environment;
      // Control-flow guard: states 1 to 3 never leave the loop.
      guard: {
         // Worked case: state 7 matches none of cases 1 to 3 and takes the default, which breaks
         // out of guard straight to the assignments, just as state 0 skips the whole block.
         if(state != 0) {
            byte next;
            switch(state) {
            case 0:
               next = 0;
               break;
            case 1:
               next = 1;
               break;
            case 2:
               next = 2;
               break;
            case 3:
               next = 3;
               break;
            default:
               break guard;
            }

            // Traced transitions: with ready true the value goes 1, 2, 3, then the default sets 1
            // and the cycle repeats. With ready false, 1 stays 1, 2 goes to 0 and then 1, and 3
            // reaches 1 through the default. The switch holds no statement that leaves the while.
            while(true) {
               switch(next) {
               case 0:
                  next = 1;
                  break;
               case 1:
                  next = 1;
                  if(ready) {
                     next = 2;
                  }
                  break;
               case 2:
                  next = 0;
                  if(ready) {
                     next = 3;
                  }
                  break;
               default:
                  next = 1;
               }
            }
         }
      }

      // These final fields can be assigned after the guard because the while(true) above contains
      // no break. So the only normal route to this line skips the loop, and each field is assigned
      // exactly once.
      this.connection = config;
      this.sender = commandSender;
      this.args = argv;
   }

   /**
    * Every branch of run ends in a return. Outcomes reach the sender only through execute and
    * Dispatcher.sendTranslated. An Exception ends in handleException, while an Error is rethrown
    * by the inner handlers and leaves run to its caller.
    */
   @Override
   public void run() {
      // flag gates the whole method and is also the condition in each NullPointerException handler
      // below. Execution gets past the first test only with flag true, so each of those handlers
      // takes its break.
      boolean flag = Environment.isRunning();
      // Local copy of the static flag; all the checks below read this copy, never the field
      // itself.
      boolean cancelled = DatabaseTask.cancelled;
      if(flag && !cancelled) {
         // Copy of the static state, consulted only after the connection has been closed on the
         // normal path. Zero leads straight to the finished exit and so to the end of the call.
         int code = DatabaseTask.state;
         if(!cancelled) {
            // A break out of closed ends the unavailable path, a break out of failed follows
            // handleException, and a break out of finished follows the normal close. Only returns
            // follow these blocks, so each of the three breaks ends the call.
            closed: {
               failed: {
                  finished: {
                     int next;
                     // The chain from alpha to zulu is entered only through the code switch after
                     // the normal close. After each label's block ends, the code jumps to another
                     // label, sets mark or next for one of the two loops, or returns.
                     alpha: {
                        bravo: {
                           charlie: {
                              delta: {
                                 echo: {
                                    foxtrot: {
                                       golf: {
                                          // Selector for the loop after hotel. Every break out of
                                          // hotel sets it first, and leaving india reaches the
                                          // statement that sets it to 0, so it is definitely
                                          // assigned when that loop starts.
                                          int mark;
                                          hotel: {
                                             india: {
                                                juliet: {
                                                   kilo: {
                                                      lima: {
                                                         mike: {
                                                            november: {
                                                               oscar: {
                                                                  papa: {
                                                                     quebec: {
                                                                        romeo: {
                                                                           sierra: {
                                                                              tango: {
                                                                                 uniform: {
                                                                                    victor: {
                                                                                       whiskey: {
                                                                                          xray: {
                                                                                             yankee: {
                                                                                                zulu: {
                                                                                                   // Outer try: an Exception from opening the
                                                                                                   // connection, reading the argument or handling the
                                                                                                   // statement ends here in handleException, after the
                                                                                                   // inner handlers have closed whatever was opened.
                                                                                                   try {
                                                                                                      if(!cancelled) {
                                                                                                         // Opened before the inner try, so if opening fails
                                                                                                         // there is nothing to close and the Exception goes
                                                                                                         // straight to the outer catch.
                                                                                                         DatabaseSession conn = this.connection.openConnection();
                                                                                                         if(!cancelled) {
                                                                                                            // A break out of unavailable lands after the
                                                                                                            // statement work, where the connection is closed and
                                                                                                            // control leaves through closed.
                                                                                                            unavailable: {
                                                                                                               // A break out of queried lands at the normal-path
                                                                                                               // connection close and skips the statement close;
                                                                                                               // only the null test on result takes it.
                                                                                                               queried: {
                                                                                                                  // Inner try: any Throwable raised while the
                                                                                                                  // connection is open closes the connection, then is
                                                                                                                  // rethrown to the outer handler.
                                                                                                                  try {
                                                                                                                     if(cancelled) {
                                                                                                                        return;
                                                                                                                     }

                                                                                                                     // Unavailable connection: the sender gets
                                                                                                                     // Message.databaseUnavailable, and no argument is
                                                                                                                     // read and no statement prepared. The connection is
                                                                                                                     // still closed on the way out.
                                                                                                                     if(conn.isUnavailable()) {
                                                                                                                        if(!cancelled && !cancelled) {
                                                                                                                           this.execute(this.sender, Message.databaseUnavailable);
                                                                                                                           if(!cancelled && !cancelled) {
                                                                                                                              break unavailable;
                                                                                                                           }
                                                                                                                        }

                                                                                                                        return;
                                                                                                                     }

                                                                                                                     if(cancelled) {
                                                                                                                        return;
                                                                                                                     }

                                                                                                                     // With a one-element args array this throws
                                                                                                                     // ArrayIndexOutOfBoundsException. The inner catch
                                                                                                                     // closes the connection and rethrows it, and
                                                                                                                     // handleException receives it.
                                                                                                                     String arg = this.args[1];
                                                                                                                     if(cancelled || cancelled) {
                                                                                                                        return;
                                                                                                                     }

                                                                                                                     // Sends the translated notice when arg contains
                                                                                                                     // strings[0] or strings[1]. Traced: containing
                                                                                                                     // strings[0] skips the second test and falls to the
                                                                                                                     // send. Containing only strings[1] passes the second
                                                                                                                     // test and falls to the send. Containing neither
                                                                                                                     // breaks out before the send. In all three cases the
                                                                                                                     // statement is still prepared afterwards.
                                                                                                                     checked: {
                                                                                                                        if(!arg.contains(strings[0])) {
                                                                                                                           if(cancelled) {
                                                                                                                              return;
                                                                                                                           }

                                                                                                                           if(!arg.contains(strings[1])) {
                                                                                                                              break checked;
                                                                                                                           }

                                                                                                                           if(cancelled) {
                                                                                                                              return;
                                                                                                                           }
                                                                                                                        }

                                                                                                                        if(cancelled) {
                                                                                                                           return;
                                                                                                                        }

                                                                                                                        // Passes this task first, then the two-entry array
                                                                                                                        // of strings[2] and strings[3]. The send does not
                                                                                                                        // end run, which carries on to the statement below.
                                                                                                                        Dispatcher.sendTranslated(this, this.sender, new String[]{strings[2], strings[3]});
                                                                                                                        if(cancelled) {
                                                                                                                           return;
                                                                                                                        }
                                                                                                                     }

                                                                                                                     if(cancelled) {
                                                                                                                        return;
                                                                                                                     }

                                                                                                                     // The statement text is strings[4], then
                                                                                                                     // Keys.tableName, then strings[5]. The single
                                                                                                                     // argument is bound three times, so every bound
                                                                                                                     // position receives the same value.
                                                                                                                     Result result = conn.prepare((CharSequence)(strings[4] + Keys.tableName + strings[5])).bind(arg, arg, arg);
                                                                                                                     if(cancelled) {
                                                                                                                        return;
                                                                                                                     }

                                                                                                                     // Result is open from here on, and this try closes
                                                                                                                     // it if update or the success message throws.
                                                                                                                     try {
                                                                                                                        if(cancelled) {
                                                                                                                           return;
                                                                                                                        }

                                                                                                                        // Hands the bound statement to the config service;
                                                                                                                        // the success message below goes out only if this
                                                                                                                        // returns normally.
                                                                                                                        this.connection.update(result);
                                                                                                                        if(cancelled || cancelled) {
                                                                                                                           return;
                                                                                                                        }

                                                                                                                        // The sender sees this only after update has
                                                                                                                        // returned, so a failed update produces no success
                                                                                                                        // text.
                                                                                                                        this.execute(this.sender, ChatFormat.highlight + strings[6]);
                                                                                                                        if(cancelled || cancelled) {
                                                                                                                           return;
                                                                                                                        }
                                                                                                                     } catch (Throwable error) {
                                                                                                                        if(!cancelled && !cancelled) {
                                                                                                                           resultClose: {
                                                                                                                              try {
                                                                                                                                 // getClass serves as a null test. On a null result
                                                                                                                                 // it throws NullPointerException, and the handler
                                                                                                                                 // breaks past the close because flag is true on this
                                                                                                                                 // path.
                                                                                                                                 result.getClass();
                                                                                                                              } catch (NullPointerException npe) {
                                                                                                                                 if(flag) {
                                                                                                                                    break resultClose;
                                                                                                                                 }
                                                                                                                              }

                                                                                                                              if(cancelled) {
                                                                                                                                 return;
                                                                                                                              }

                                                                                                                              result.close();
                                                                                                                              if(cancelled) {
                                                                                                                                 return;
                                                                                                                              }
                                                                                                                           }

                                                                                                                           if(!cancelled) {
                                                                                                                              // Rethrowing the same object keeps its type and
                                                                                                                              // stack trace for the handler that closes the
                                                                                                                              // connection.
                                                                                                                              throw error;
                                                                                                                           }
                                                                                                                        }

                                                                                                                        return;
                                                                                                                     }

                                                                                                                     // Normal path: once update and the message succeed,
                                                                                                                     // the result is closed before the connection, the
                                                                                                                     // reverse of the order they were opened.
                                                                                                                     try {
                                                                                                                        result.getClass();
                                                                                                                     } catch (NullPointerException npe) {
                                                                                                                        if(flag) {
                                                                                                                           break queried;
                                                                                                                        }
                                                                                                                     }

                                                                                                                     if(cancelled) {
                                                                                                                        return;
                                                                                                                     }

                                                                                                                     result.close();
                                                                                                                     if(cancelled) {
                                                                                                                        return;
                                                                                                                     }
                                                                                                                  } catch (Throwable error) {
                                                                                                                     if(!cancelled && !cancelled) {
                                                                                                                        connectionClose: {
                                                                                                                           try {
                                                                                                                              conn.getClass();
                                                                                                                           } catch (NullPointerException npe) {
                                                                                                                              if(flag) {
                                                                                                                                 break connectionClose;
                                                                                                                              }
                                                                                                                           }

                                                                                                                           if(cancelled) {
                                                                                                                              return;
                                                                                                                           }

                                                                                                                           conn.close();
                                                                                                                           if(cancelled) {
                                                                                                                              return;
                                                                                                                           }
                                                                                                                        }

                                                                                                                        if(!cancelled) {
                                                                                                                           throw error;
                                                                                                                        }
                                                                                                                     }

                                                                                                                     return;
                                                                                                                  }
                                                                                                               }

                                                                                                               // Normal exit: the connection is closed here, after
                                                                                                               // the result, using the same null test as the other
                                                                                                               // close points.
                                                                                                               if(!cancelled) {
                                                                                                                  try {
                                                                                                                     conn.getClass();
                                                                                                                  } catch (NullPointerException npe) {
                                                                                                                     if(flag) {
                                                                                                                        break finished;
                                                                                                                     }
                                                                                                                  }

                                                                                                                  if(!cancelled) {
                                                                                                                     conn.close();
                                                                                                                     if(!cancelled) {
                                                                                                                        // A zero code skips the switch and breaks out of
                                                                                                                        // finished, ending the call; any other value is
                                                                                                                        // routed into the label chain.
                                                                                                                        if(code != 0) {
                                                                                                                           if(cancelled || cancelled) {
                                                                                                                              return;
                                                                                                                           }

                                                                                                                           // Each case jumps to the end of a label. Code 7 sets
                                                                                                                           // mark to 1 and leaves hotel for the mark loop. Code
                                                                                                                           // 12 sets next to 1 and leaves alpha for the next
                                                                                                                           // loop. Code 2 leaves golf and passes the closing
                                                                                                                           // checks up to bravo's end, where next becomes 1. A
                                                                                                                           // code above 31 or below 0 takes the default and
                                                                                                                           // then breaks out of finished, like zero.
                                                                                                                           switch(code) {
                                                                                                                           case 0:
                                                                                                                              break foxtrot;
                                                                                                                           case 1:
                                                                                                                              next = 0;
                                                                                                                              break alpha;
                                                                                                                           case 2:
                                                                                                                              break golf;
                                                                                                                           case 3:
                                                                                                                              break india;
                                                                                                                           case 4:
                                                                                                                              break bravo;
                                                                                                                           case 5:
                                                                                                                              break juliet;
                                                                                                                           case 6:
                                                                                                                              break lima;
                                                                                                                           case 7:
                                                                                                                              mark = 1;
                                                                                                                              break hotel;
                                                                                                                           case 8:
                                                                                                                              mark = 2;
                                                                                                                              break hotel;
                                                                                                                           case 9:
                                                                                                                              break mike;
                                                                                                                           case 10:
                                                                                                                              break kilo;
                                                                                                                           case 11:
                                                                                                                              break november;
                                                                                                                           case 12:
                                                                                                                              next = 1;
                                                                                                                              break alpha;
                                                                                                                           case 13:
                                                                                                                              next = 2;
                                                                                                                              break alpha;
                                                                                                                           case 14:
                                                                                                                              break delta;
                                                                                                                           case 15:
                                                                                                                              break echo;
                                                                                                                           case 16:
                                                                                                                              break oscar;
                                                                                                                           case 17:
                                                                                                                              break papa;
                                                                                                                           case 18:
                                                                                                                              break quebec;
                                                                                                                           case 19:
                                                                                                                              mark = 3;
                                                                                                                              break hotel;
                                                                                                                           case 20:
                                                                                                                              break uniform;
                                                                                                                           case 21:
                                                                                                                              break victor;
                                                                                                                           case 22:
                                                                                                                              break tango;
                                                                                                                           case 23:
                                                                                                                              break whiskey;
                                                                                                                           case 24:
                                                                                                                              break xray;
                                                                                                                           case 25:
                                                                                                                              break sierra;
                                                                                                                           case 26:
                                                                                                                              next = 3;
                                                                                                                              break alpha;
                                                                                                                           case 27:
                                                                                                                              break yankee;
                                                                                                                           case 28:
                                                                                                                              mark = 4;
                                                                                                                              break hotel;
                                                                                                                           case 29:
                                                                                                                              break romeo;
                                                                                                                           case 30:
                                                                                                                              break zulu;
                                                                                                                           case 31:
                                                                                                                              break charlie;
                                                                                                                           default:
                                                                                                                              break;
                                                                                                                           }
                                                                                                                        }

                                                                                                                        if(!cancelled) {
                                                                                                                           break finished;
                                                                                                                        }
                                                                                                                     }

                                                                                                                     return;
                                                                                                                  }
                                                                                                               }

                                                                                                               return;
                                                                                                            }

                                                                                                            try {
                                                                                                               conn.getClass();
                                                                                                            } catch (NullPointerException npe) {
                                                                                                               if(flag) {
                                                                                                                  break closed;
                                                                                                               }
                                                                                                            }

                                                                                                            if(!cancelled) {
                                                                                                               conn.close();
                                                                                                               if(!cancelled) {
                                                                                                                  break closed;
                                                                                                               }
                                                                                                            }

                                                                                                            return;
                                                                                                         }
                                                                                                      }

                                                                                                      return;
                                                                                                   } catch (Exception error) {
                                                                                                      if(!cancelled && !cancelled) {
                                                                                                         this.connection.handleException(error);
                                                                                                         if(!cancelled) {
                                                                                                            break failed;
                                                                                                         }
                                                                                                      }

                                                                                                      return;
                                                                                                   }
                                                                                                }

                                                                                                // Reached from code 30: jumps to the end of delta
                                                                                                // and then passes the closing checks to the point
                                                                                                // where next becomes 1.
                                                                                                if(!cancelled) {
                                                                                                   if(!cancelled) {
                                                                                                      break delta;
                                                                                                   }
                                                                                                }

                                                                                                return;
                                                                                             }

                                                                                             // Reached from code 27: jumps to the end of victor,
                                                                                             // whose follow-up jumps again to the end of foxtrot.
                                                                                             if(!cancelled) {
                                                                                                if(!cancelled) {
                                                                                                   break victor;
                                                                                                }
                                                                                             }

                                                                                             return;
                                                                                          }

                                                                                          // Reached from code 24: both checks pass, so control
                                                                                          // reaches the end of whiskey, where mark becomes 4
                                                                                          // and the mark loop starts.
                                                                                          if(cancelled) {
                                                                                             return;
                                                                                          }

                                                                                          if(cancelled) {
                                                                                             return;
                                                                                          }
                                                                                       }

                                                                                       // Entered from code 23 or after the xray checks.
                                                                                       // Mark 4 hits the loop's default case, which moves
                                                                                       // it to 1.
                                                                                       if(!cancelled) {
                                                                                          if(!cancelled) {
                                                                                             mark = 4;
                                                                                             break hotel;
                                                                                          }
                                                                                       }

                                                                                       return;
                                                                                    }

                                                                                    // Reached from code 21 and, through victor, from
                                                                                    // code 27: jumps to foxtrot's end, then passes the
                                                                                    // checks up to bravo's end, where next becomes 1.
                                                                                    if(!cancelled) {
                                                                                       if(!cancelled) {
                                                                                          break foxtrot;
                                                                                       }
                                                                                    }

                                                                                    return;
                                                                                 }

                                                                                 // Traced: code 20 lands here and passes the checks
                                                                                 // at the ends of tango and sierra to romeo's end.
                                                                                 // That code jumps to juliet's end, where mark is set
                                                                                 // to 1.
                                                                                 if(cancelled) {
                                                                                    return;
                                                                                 }

                                                                                 if(cancelled) {
                                                                                    return;
                                                                                 }
                                                                              }

                                                                              if(cancelled) {
                                                                                 return;
                                                                              }

                                                                              if(cancelled) {
                                                                                 return;
                                                                              }
                                                                           }

                                                                           if(cancelled) {
                                                                              return;
                                                                           }

                                                                           if(cancelled) {
                                                                              return;
                                                                           }
                                                                        }

                                                                        // Entered directly by code 29 or through the tango
                                                                        // and sierra checks; either way control moves on to
                                                                        // juliet's end.
                                                                        if(!cancelled) {
                                                                           if(!cancelled) {
                                                                              break juliet;
                                                                           }
                                                                        }

                                                                        return;
                                                                     }

                                                                     // Reached from code 18: jumps to charlie's end,
                                                                     // passes the checks there and reaches the assignment
                                                                     // of next = 1.
                                                                     if(!cancelled) {
                                                                        if(!cancelled) {
                                                                           break charlie;
                                                                        }
                                                                     }

                                                                     return;
                                                                  }

                                                                  // Reached from code 17: sets mark to 1 and starts
                                                                  // the mark loop at that step.
                                                                  if(!cancelled) {
                                                                     if(!cancelled) {
                                                                        mark = 1;
                                                                        break hotel;
                                                                     }
                                                                  }

                                                                  return;
                                                               }

                                                               // Reached from code 16: next is set to 3, which the
                                                               // next loop handles in its default case.
                                                               if(!cancelled) {
                                                                  if(!cancelled) {
                                                                     next = 3;
                                                                     break alpha;
                                                                  }
                                                               }

                                                               return;
                                                            }

                                                            // Reached from code 11: jumps to bravo's end, so the
                                                            // next loop starts at 1.
                                                            if(!cancelled) {
                                                               if(!cancelled) {
                                                                  break bravo;
                                                               }
                                                            }

                                                            return;
                                                         }

                                                         // Reached from code 9: jumps to kilo's end, which
                                                         // sets next to 3.
                                                         if(!cancelled) {
                                                            if(!cancelled) {
                                                               break kilo;
                                                            }
                                                         }

                                                         return;
                                                      }

                                                      // Reached from code 6: passes the two checks to
                                                      // kilo's end, sharing code 9's route into the next
                                                      // loop with 3.
                                                      if(cancelled) {
                                                         return;
                                                      }

                                                      if(cancelled) {
                                                         return;
                                                      }
                                                   }

                                                   if(!cancelled) {
                                                      if(!cancelled) {
                                                         next = 3;
                                                         break alpha;
                                                      }
                                                   }

                                                   return;
                                                }

                                                // Reached from code 5 and through romeo's jump: sets
                                                // mark to 1 and leaves hotel.
                                                if(!cancelled) {
                                                   if(!cancelled) {
                                                      mark = 1;
                                                      break hotel;
                                                   }
                                                }

                                                return;
                                             }

                                             // Reached from code 3 out of india: this is the only
                                             // route that starts the mark loop at 0.
                                             mark = 0;
                                          }

                                          // The mark loop steps 0, 2, 4 (the default), 1, 3 and
                                          // back to 0. It checks only the local cancelled copy,
                                          // returns as soon as that copy is true and otherwise
                                          // keeps cycling.
                                          while(true) {
                                             switch(mark) {
                                             case 0:
                                                if(!cancelled) {
                                                   if(!cancelled) {
                                                      mark = 2;
                                                      continue;
                                                   }
                                                }

                                                return;
                                             case 1:
                                                if(!cancelled) {
                                                   if(!cancelled) {
                                                      mark = 3;
                                                      continue;
                                                   }
                                                }

                                                return;
                                             case 2:
                                                if(!cancelled) {
                                                   if(!cancelled) {
                                                      mark = 4;
                                                      continue;
                                                   }
                                                }

                                                return;
                                             case 3:
                                                if(!cancelled) {
                                                   if(!cancelled) {
                                                      mark = 0;
                                                      continue;
                                                   }
                                                }

                                                return;
                                             default:
                                                if(!cancelled) {
                                                   if(!cancelled) {
                                                      mark = 1;
                                                      continue;
                                                   }
                                                }

                                                return;
                                             }
                                          }
                                       }

                                       // Reached from code 2. From here to bravo's end, each pair
                                       // of checks returns on a true cancelled copy and otherwise
                                       // falls to the next label's end. Codes 15, 14, 31 and 4
                                       // join this cascade at echo, delta, charlie and bravo.
                                       if(cancelled) {
                                          return;
                                       }

                                       if(cancelled) {
                                          return;
                                       }
                                    }

                                    if(cancelled) {
                                       return;
                                    }

                                    if(cancelled) {
                                       return;
                                    }
                                 }

                                 if(cancelled) {
                                    return;
                                 }

                                 if(cancelled) {
                                    return;
                                 }
                              }

                              if(cancelled) {
                                 return;
                              }

                              if(cancelled) {
                                 return;
                              }
                           }

                           if(cancelled) {
                              return;
                           }

                           if(cancelled) {
                              return;
                           }
                        }

                        if(cancelled) {
                           return;
                        }

                        if(cancelled) {
                           return;
                        }

                        // Every route that falls through to this point enters the next loop with
                        // the value 1.
                        next = 1;
                     }

                     // The next loop steps 1, 0, 2, 3 (the default) and back to 1. Like the mark
                     // loop, it checks only the local cancelled copy.
                     while(true) {
                        switch(next) {
                        case 0:
                           if(!cancelled) {
                              if(!cancelled) {
                                 next = 2;
                                 continue;
                              }
                           }

                           return;
                        case 1:
                           if(!cancelled) {
                              if(!cancelled) {
                                 next = 0;
                                 continue;
                              }
                           }

                           return;
                        case 2:
                           if(!cancelled) {
                              if(!cancelled) {
                                 next = 3;
                                 continue;
                              }
                           }

                           return;
                        default:
                           if(!cancelled) {
                              if(!cancelled) {
                                 next = 1;
                                 continue;
                              }
                           }

                           return;
                        }
                     }
                  }

                  // A break out of finished lands here once both the result and the connection are
                  // closed. From here the call only returns.
                  if(cancelled) {
                     return;
                  }
               }

               // Both handleException and the finished exit arrive here, and either branch ends
               // the call.
               if(!cancelled) {
                  return;
               }

               return;
            }

            // The unavailable path ends here after its connection close.
            if(!cancelled) {
               return;
            }
         }
      }
   }

   /**
    * Builds the strings array from seven StringDecoder.decode calls, each with its own int
    * argument. run reads the entries by position, so reordering the calls changes which piece is
    * used where.
    */
   private static final void initStrings() {
      // While this runs from the static initializer, no earlier code in the class has assigned
      // cancelled, so it holds its default false and the array is assigned.
      boolean cancelled = DatabaseTask.cancelled;
      if(!cancelled) {
         strings = new String[]{StringDecoder.decode("", -1999726244), StringDecoder.decode("", -1955113597),
               StringDecoder.decode("",
                        1615796609),
               StringDecoder.decode("",
                        -1974493311), StringDecoder.decode("", 206679915), StringDecoder.decode("",
               -206060484), StringDecoder.decode("",
                        -1787007924)};


         if(!cancelled) {
            return;
         }
      }
   }

   static {
      // Runs once when the class is initialized, so strings is filled before any instance's run
      // can index it.
      initStrings();
   }

}
