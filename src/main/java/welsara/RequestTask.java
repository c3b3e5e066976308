/*
 * Sends a REQUEST message for the session over a database connection and arranges a follow-up
 * through the plugin's SyncService. run does nothing when Environment.primaryFlag() is true, guard
 * is set or the session is disabled. Otherwise it opens a connection, writes two chat lines to the
 * sink, and registers a Callback keyed by a numeric request id. It then sends the id, schedules a
 * ListNotifier with the same listener, callback and object list, and finally closes the
 * connection. On a failure with mode 0, the connection is closed and the error is rethrown. The
 * constructor fixes all five collaborators.
 */
package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

final class RequestTask implements Runnable {
   /**
    * Provides the enabled check, the database connection and the identifier that seeds the shared
    * object list.
    */
   protected final ConfigService session;
   /**
    * Receives both chat lines through BaseTask.execute.
    */
   protected final SenderSession sink;
   /**
    * Only getInfo().getName() is used, placed inside the first chat line.
    */
   protected final LoggingModule dispatcher;
   protected final Environment context;
   /**
    * Supplies the SyncService and schedules the notifier. Inside run, a local DatabaseSession also
    * named connection shadows this field, so this.connection and connection are different objects
    * there.
    */
   protected final PluginContext connection;
   /**
    * Filled once by the static initializer. run reads entries 0 and 1 on either side of the
    * dispatcher name and entry 2 for the second line.
    */
   private static String[] MESSAGES;
   /**
    * Read only in the catch block of run and in the constructor. The normal path of run does not
    * depend on it.
    */
   protected static int mode;
   protected static boolean guard;

   static {
      initMessages();
   }

   private static final void initMessages() {
      boolean guard = RequestTask.guard;
      if (!guard) {
         MESSAGES = new String[]{StringCipher.decode("", 51686549), StringCipher.decode("", 1638321382),
                 StringCipher.decode("", -2009705268)};
         if (!guard) {
            return;
         }
      }
   }

   @Override
   @lombok.SneakyThrows
   public void run() {
      // primaryFlag() is read once. It gates the whole method and is reused in the close steps,
      // where it is always false because run only gets that far when it is false.
      boolean primary = Environment.primaryFlag();
      boolean guard = RequestTask.guard;
      if (!primary && !guard) {
         // Captured at the start, so the catch block acts on the mode value current when run
         // began.
         int mode = RequestTask.mode;
         if (!guard && !guard) {
            l1: {
               // A disabled session makes run do nothing at all: no connection is opened and no
               // message is sent.
               if (this.session.isEnabled()) {
                  if (guard || guard) {
                     return;
                  }

                  // Opened outside the try so both the normal path and the catch can close it.
                  // There is no finally block, so any guard return inside the try skips both the
                  // catch and the close after it.
                  DatabaseSession connection = this.session.openConnection();
                  if (guard) {
                     return;
                  }

                  try {
                     if (guard) {
                        return;
                     }

                     // Each part is preceded by its ChatFormat code, so the dispatcher name
                     // appears in the HIGHLIGHT format between two PRIMARY texts.
                     BaseTask.execute(this.sink, ChatFormat.PRIMARY + MESSAGES[0] + ChatFormat.HIGHLIGHT + this.dispatcher.getInfo().getName() + ChatFormat.PRIMARY + MESSAGES[1]);
                     if (guard || guard) {
                        return;
                     }

                     // The second line is written only after the first has been handed to
                     // BaseTask.execute.
                     BaseTask.execute(this.sink, ChatFormat.PRIMARY + MESSAGES[2]);
                     if (guard || guard) {
                        return;
                     }

                     // Looked up on every run. It must be in hand before the callback can be
                     // registered and before the notifier is built.
                     SyncService listener = this.connection.getService(SyncService.class);
                     if (guard || guard) {
                        return;
                     }

                     // Request id derived from the current time
                     String requestID = String.valueOf(System.nanoTime() % (0x1719a302c729ba46L ^ 0x1719a302c729b9aeL));
                     if (guard || guard) {
                        return;
                     }

                     // The same list goes to both the Callback and the ListNotifier. This list
                     // type lets code on different threads read and add entries without extra
                     // locking, and iteration sees a snapshot.
                     CopyOnWriteArrayList objects = new CopyOnWriteArrayList<>();
                     if (guard || guard) {
                        return;
                     }

                     // The session's own identifier is the first entry, so the list is never empty
                     // when the callback and notifier receive it.
                     objects.add(this.session.getIdentifier());
                     if (guard || guard) {
                        return;
                     }

                     // Bundles this task, the id and the shared list, so the listener can relate
                     // whatever it handles to this request.
                     Callback callback = new Callback(this, requestID, objects);
                     if (guard || guard) {
                        return;
                     }

                     // Registration comes before the send, so the callback already exists with the
                     // listener when the REQUEST carrying its id goes out.
                     listener.register(callback);
                     if (guard || guard) {
                        return;
                     }

                     // Sent over the database session, not the plugin context. The payload is the
                     // id alone.
                     connection.send(Category.REQUEST, requestID);
                     if (guard || guard) {
                        return;
                     }

                     // 0x12c is 300, the delay value passed to scheduleLater. The notifier gets
                     // the same listener, callback and list, so it works on the registration made
                     // just above.
                     this.connection.scheduleLater(new ListNotifier(this, listener, callback, objects), 0x12cL);
                     if (guard || guard) {
                        return;
                     }
                  } catch (Throwable error) {
                     if (!guard && !guard) {
                        l2: {
                           // Mode 0 skips this block and goes to close-and-rethrow. Values 1 to 24
                           // enter the switch, and each path ends either in a return or in a loop
                           // that waits on guard, never reaching the close below. Any other
                           // non-zero value breaks out of l2 and behaves like mode 0.
                           if (mode != 0) {
                              if (!guard && !guard) {
                                 int state;
                                 l3: {
                                    l4: {
                                       l5: {
                                          l6: {
                                             l7: {
                                                l8: {
                                                   l9: {
                                                      l10: {
                                                         l11: {
                                                            switch (mode) {
                                                               case 0:
                                                                  break l7;
                                                               case 1:
                                                                  break l6;
                                                               case 2:
                                                                  // Mode 2 waits here until guard becomes true and
                                                                  // then returns without closing the connection.
                                                                  while (!guard) {
                                                                     int step = 19;
                                                                     if (guard) {
                                                                        return;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 3:
                                                                  if (!guard) {
                                                                     int step = 24;
                                                                     if (!guard) {
                                                                        break l8;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 4:
                                                                  break l4;
                                                               case 5:
                                                                  break l8;
                                                               // Cases that set state and break l3 enter the state
                                                               // loop directly, skipping the label tails below.
                                                               case 6:
                                                                  state = 0;
                                                                  break l3;
                                                               case 7:
                                                                  if (!guard) {
                                                                     int step = 8;
                                                                     if (!guard) {
                                                                        break l10;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 8:
                                                                  if (!guard) {
                                                                     int step = 9;
                                                                     if (!guard) {
                                                                        break l6;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 9:
                                                                  state = 1;
                                                                  break l3;
                                                               case 10:
                                                                  if (!guard) {
                                                                     int step = 12;
                                                                     if (!guard) {
                                                                        break l9;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 11:
                                                                  state = 2;
                                                                  break l3;
                                                               case 12:
                                                                  if (!guard) {
                                                                     int step = 21;
                                                                     if (!guard) {
                                                                        break l11;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 13:
                                                                  break;
                                                               case 14:
                                                                  state = 3;
                                                                  break l3;
                                                               case 15:
                                                                  break l5;
                                                               case 16:
                                                                  if (!guard) {
                                                                     int step = 13;
                                                                     if (!guard) {
                                                                        break;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 17:
                                                                  break l11;
                                                               case 18:
                                                                  if (!guard) {
                                                                     int step = 9;
                                                                     if (!guard) {
                                                                        state = 0;
                                                                        break l3;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 19:
                                                                  if (!guard) {
                                                                     int step = 23;
                                                                     if (!guard) {
                                                                        break l4;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 20:
                                                                  if (!guard) {
                                                                     int step = 7;
                                                                     if (!guard) {
                                                                        state = 2;
                                                                        break l3;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 21:
                                                                  if (!guard) {
                                                                     int step = 18;
                                                                     if (!guard) {
                                                                        break l7;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 22:
                                                                  break l10;
                                                               case 23:
                                                                  break l9;
                                                               case 24:
                                                                  state = 4;
                                                                  break l3;
                                                               default:
                                                                  break l2;
                                                            }
                                                            // Modes 13 and 16, with guard false, end in this
                                                            // loop. They leave only by returning once guard
                                                            // becomes true.
                                                            while (!guard) {
                                                               int step = 22;
                                                               if (guard) {
                                                                  return;
                                                               }
                                                            }
                                                            return;
                                                         }
                                                         // Reached by breaking l11 (modes 12 and 17). It has
                                                         // the same wait-then-return shape.
                                                         while (!guard) {
                                                            int step = 0;
                                                            if (guard) {
                                                               return;
                                                            }
                                                         }
                                                         return;
                                                      }
                                                      // Breaking l10 (modes 7 and 22) falls through this
                                                      // check into the loop below.
                                                      if (guard) {
                                                         return;
                                                      }
                                                      int step = 23;
                                                      if (guard) {
                                                         return;
                                                      }
                                                   }
                                                   // Breaking l9 (modes 10 and 23), or falling out of
                                                   // l10, ends in this wait-then-return loop.
                                                   while (!guard) {
                                                      int step = 6;
                                                      if (guard) {
                                                         return;
                                                      }
                                                   }
                                                   return;
                                                }
                                                // Breaking l8 (modes 3 and 5) jumps on to the end of
                                                // l4, so it joins the tail at state 3.
                                                if (!guard) {
                                                   int step = 7;
                                                   if (!guard) {
                                                      break l4;
                                                   }
                                                }
                                                return;
                                             }
                                             // Breaking l7 (modes 0 and 21) runs each remaining
                                             // tail check in turn before reaching the state loop.
                                             if (guard) {
                                                return;
                                             }
                                             int step = 24;
                                             if (guard) {
                                                return;
                                             }
                                          }
                                          if (guard) {
                                             return;
                                          }
                                          int step = 22;
                                          if (guard) {
                                             return;
                                          }
                                       }
                                       if (guard) {
                                          return;
                                       }
                                       int step = 13;
                                       if (guard) {
                                          return;
                                       }
                                    }
                                    // Every label exit that gets this far sets the state to 3 and
                                    // enters the loop below. No exit here leads back to
                                    // close-and-rethrow.
                                    if (guard) {
                                       return;
                                    }
                                    int step = 3;
                                    if (guard) {
                                       return;
                                    }
                                    state = 3;
                                 }
                                 // The state cycles 3, 2, 0, 1, 4 and back to 3. Each step
                                 // continues while guard is false and returns as soon as it is
                                 // true, so the loop ends only by returning.
                                 while (true) {
                                    switch (state) {
                                       case 0:
                                          if (!guard) {
                                             int step = 19;
                                             if (!guard) {
                                                state = 1;
                                                continue;
                                             }
                                          }
                                          return;
                                       case 1:
                                          if (!guard) {
                                             int step = 18;
                                             if (!guard) {
                                                state = 4;
                                                continue;
                                             }
                                          }
                                          return;
                                       case 2:
                                          if (!guard) {
                                             int step = 15;
                                             if (!guard) {
                                                state = 0;
                                                continue;
                                             }
                                          }
                                          return;
                                       case 3:
                                          if (!guard) {
                                             int step = 2;
                                             if (!guard) {
                                                state = 2;
                                                continue;
                                             }
                                          }
                                          return;
                                       default:
                                          if (!guard) {
                                             int step = 20;
                                             if (!guard) {
                                                state = 3;
                                                continue;
                                             }
                                          }
                                          return;
                                    }
                                 }
                              }
                              return;
                           }
                        }
                        if (!guard) {
                           l14: {
                              try {
                                 // Same null test as the normal path. getClass() throws
                                 // NullPointerException for a null connection, and because primary
                                 // is false here the catch breaks out and close is skipped.
                                 connection.getClass();
                              } catch (NullPointerException npe) {
                                 if (!primary) {
                                    break l14;
                                 }
                              }
                              if (guard) {
                                 return;
                              }
                              // If close itself throws, that exception leaves run in place of the
                              // original error.
                              connection.close();
                              if (guard) {
                                 return;
                              }
                           }
                           if (!guard) {
                              // The original error propagates whether or not close ran.
                              throw error;
                           }
                           return;
                        }
                     }
                     return;
                  }

                  // Close the connection when one was opened
                  try {
                     // On the normal path a null connection likewise breaks out of l1 and skips
                     // close, because primary is always false at this point.
                     connection.getClass();
                  } catch (NullPointerException npe) {
                     if (!primary) {
                        break l1;
                     }
                  }
                  if (guard) {
                     return;
                  }
                  // This is the only close on the success path. It runs after the notifier is
                  // scheduled, so the REQUEST has already been sent when the connection goes away.
                  connection.close();
                  if (guard) {
                     return;
                  }
               }
            }
            if (!guard) {
               return;
            }
         }
      }
   }

   RequestTask(Environment context, ConfigService session, SenderSession sink, LoggingModule dispatcher, PluginContext connection) {
      // secondaryFlag() is read only to steer the state loop below.
      boolean secondary = Environment.secondaryFlag();
      int mode = RequestTask.mode;
      // All fields are assigned before the mode check, so they hold their values whatever the loop
      // does.
      this.context = context;
      this.session = session;
      this.sink = sink;
      this.dispatcher = dispatcher;
      this.connection = connection;
      l1: {
         // Mode 0, or any value outside 0 to 4, skips the loop and the constructor returns. For
         // modes 1 to 4 the state moves among 0 to 4 according to secondaryFlag(). With the flag
         // false, the state goes 0, 1, 2, 3, 4, 0 and so on. With it true, it goes 0, 4, 0, 4 and
         // so on, or 1, 3, 2, 3, 2 and so on. No state leaves the loop.
         if (mode != 0) {
            int state;
            switch (mode) {
               case 0:
                  state = 0;
                  break;
               case 1:
                  state = 1;
                  break;
               case 2:
                  state = 2;
                  break;
               case 3:
                  state = 3;
                  break;
               case 4:
                  state = 4;
                  break;
               default:
                  break l1;
            }
            while (true) {
               switch (state) {
                  case 0:
                     {
                        if (!secondary) {
                           state = 1;
                           continue;
                        }
                        state = 4;
                        continue;
                     }
                  case 1:
                     {
                        if (!secondary) {
                           state = 2;
                           continue;
                        }
                        state = 3;
                        continue;
                     }
                  case 2:
                     {
                        state = 3;
                        continue;
                     }
                  case 3:
                     {
                        if (!secondary) {
                           state = 4;
                           continue;
                        }
                        state = 2;
                        continue;
                     }
                  default:
                     {
                        state = 0;
                        continue;
                     }
               }
            }
         }
      }
   }
}
