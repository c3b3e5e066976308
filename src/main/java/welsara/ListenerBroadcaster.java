/*
 * A Runnable that, when run, sends one channel and payload pair to each element of a listener
 * collection through EventDispatcher.INSTANCE.sendBroadcast. Delivery happens only when
 * TextUtils.getName() is non-null and guard is false. It also requires the static state, read at
 * the start, to be zero or a value outside those the state switch handles. The collection is
 * walked through its own iterator, so listeners receive the message in that iteration order. The
 * three fields are fixed at construction.
 */
package welsara;

import java.util.Collection;
import java.util.Iterator;

import welsara.api.Events;

final class ListenerBroadcaster implements Runnable {
   /**
    * Kept as the reference passed in. Its elements must be Events.Listener instances, since run
    * casts each one.
    */
   protected final Collection listeners;
   protected final String channel;
   protected final String payload;
   /**
    * Read into a local once at the start of run and of the constructor; zero skips both state
    * blocks.
    */
   protected static int state;
   /**
    * Copied into the local blocked at the start of run, so every check in one run sees the same
    * value.
    */
   protected static boolean guard;

   @Override
   public final void run() {
      // Both this name and guard gate the whole run: a null name or a set guard returns without
      // sending anything.
      String name = TextUtils.getName();
      boolean blocked = guard;
      if (name != null && !blocked) {
         int state = ListenerBroadcaster.state;
         if (!blocked && !blocked) {
            Iterable targets = this.listeners;
            if (!blocked) {
               String channel = this.channel;
               if (!blocked) {
                  String payload = this.payload;
                  if (!blocked && !blocked) {
                     if (!blocked && !blocked) {
                        // The iterator comes from the live collection. A standard java.util
                        // collection changed during the loop may therefore make next() throw
                        // ConcurrentModificationException.
                        Iterator iterator = targets.iterator();
                        if (!blocked) {
                           // blocked is a local copy, so this condition keeps the value it had
                           // when run started; the loop is left through the returns inside it.
                           while (!blocked) {
                              dispatch: {
                                 // Any state from 0 to 13 ends the run here; other values go on to the listeners.
                                 if (state != 0) {
                                    if (!blocked && !blocked) {
                                       int next;
                                       toggle: {
                                          int cycle;
                                          rotate: {
                                             entry: {
                                                jump: {
                                                   // Cases 1 and 8 set next and leave through toggle,
                                                   // and cases 0, 5 and 9 do the same while blocked is
                                                   // false. Cases 2, 4, 6 and 13 pick a starting cycle
                                                   // of 0, 1, 2 or 3 and leave through rotate. Case 3
                                                   // leaves entry and cases 7 and 11 leave jump; both
                                                   // routes set next to 1 before toggle. Cases 10 and
                                                   // 12 leave only the switch and set next to 0 before
                                                   // toggle. Any other value leaves dispatch and
                                                   // reaches the listeners.
                                                   switch (state) {
                                                      // This case is never reached, because the enclosing
                                                      // check enters the switch only for non-zero state.
                                                      case 0:
                                                         if (!blocked) {
                                                            if (!blocked) {
                                                               next = 0;
                                                               break toggle;
                                                            }
                                                         }
                                                         return;
                                                      case 1:
                                                         next = 0;
                                                         break toggle;
                                                      case 2:
                                                         cycle = 0;
                                                         break rotate;
                                                      case 3:
                                                         break entry;
                                                      case 4:
                                                         cycle = 1;
                                                         break rotate;
                                                      case 5:
                                                         if (!blocked) {
                                                            if (!blocked) {
                                                               next = 0;
                                                               break toggle;
                                                            }
                                                         }
                                                         return;
                                                      case 6:
                                                         cycle = 2;
                                                         break rotate;
                                                      case 7:
                                                         break jump;
                                                      case 8:
                                                         next = 1;
                                                         break toggle;
                                                      case 9:
                                                         if (!blocked) {
                                                            if (!blocked) {
                                                               next = 0;
                                                               break toggle;
                                                            }
                                                         }
                                                         return;
                                                      case 10:
                                                         if (!blocked) {
                                                            if (!blocked) {
                                                               break;
                                                            }
                                                         }
                                                         return;
                                                      case 11:
                                                         if (!blocked) {
                                                            if (!blocked) {
                                                               break jump;
                                                            }
                                                         }
                                                         return;
                                                      case 12:
                                                         break;
                                                      case 13:
                                                         cycle = 3;
                                                         break rotate;
                                                      default:
                                                         break dispatch;
                                                   }

                                                   // Reached from cases 10 and 12, which leave only the
                                                   // switch and arrive here with next not yet set.
                                                   if (!blocked) {
                                                      if (!blocked) {
                                                         next = 0;
                                                         break toggle;
                                                      }
                                                   }

                                                   return;
                                                }

                                                // Reached from cases 7 and 11 through the jump
                                                // label. When blocked is false, control falls
                                                // through to set next to 1 below.
                                                if (blocked) {
                                                   return;
                                                }

                                                if (blocked) {
                                                   return;
                                                }
                                             }

                                             // Reached from case 3 directly, and from cases 7 and
                                             // 11 after the two checks above.
                                             if (!blocked) {
                                                if (!blocked) {
                                                   next = 1;
                                                   break toggle;
                                                }
                                             }

                                             return;
                                          }

                                          // Steps cycle through 0, 1, 2, 3 and back to 0,
                                          // returning as soon as blocked is true.
                                          while (true) {
                                             switch (cycle) {
                                                case 0:
                                                   if (!blocked) {
                                                      if (!blocked) {
                                                         cycle = 1;
                                                         continue;
                                                      }
                                                   }
                                                   return;
                                                case 1:
                                                   if (!blocked) {
                                                      if (!blocked) {
                                                         cycle = 2;
                                                         continue;
                                                      }
                                                   }
                                                   return;
                                                case 2:
                                                   if (!blocked) {
                                                      if (!blocked) {
                                                         cycle = 3;
                                                         continue;
                                                      }
                                                   }
                                                   return;
                                                default:
                                                   if (!blocked) {
                                                      if (!blocked) {
                                                         cycle = 0;
                                                         continue;
                                                      }
                                                   }
                                                   return;
                                             }
                                          }
                                       }

                                       // Alternates next between values: a non-zero next is reset
                                       // to 0 and a zero next is set to 1. The loop is left only
                                       // when blocked is true.
                                       while (true) {
                                          if (next != 0) {
                                             if (!blocked) {
                                                if (!blocked) {
                                                   next = 0;
                                                   continue;
                                                }
                                             }

                                             return;
                                          }

                                          if (blocked) {
                                             return;
                                          }

                                          if (blocked) {
                                             break;
                                          }

                                          next = 1;
                                       }

                                       return;
                                    }

                                    return;
                                 }
                              }

                              if (blocked) {
                                 return;
                              }

                              // With state zero the switch is skipped and control comes straight
                              // to this test for each element. An empty collection fails it at
                              // once and nothing is sent.
                              if (iterator.hasNext()) {
                                 if (!blocked) {
                                    Object element = iterator.next();
                                    if (!blocked && !blocked) {
                                       // The cast throws ClassCastException for any element that
                                       // is not an Events.Listener. That stops the run partway,
                                       // and listeners already sent to are not revisited.
                                       Events.Listener listener = (Events.Listener)element;
                                       if (!blocked && !blocked) {
                                          if (!blocked && !blocked) {
                                             // Each listener gets the same channel and payload
                                             // captured at construction. An exception thrown by
                                             // this call is not caught here, so it ends the loop
                                             // and later listeners get nothing.
                                             EventDispatcher.INSTANCE.sendBroadcast(listener, channel, payload);
                                             if (!blocked && !blocked) {
                                                // continue returns to the top of the while loop.
                                                // There, dispatch is re-entered with the same local
                                                // state, which for zero skips straight back to the
                                                // next element.
                                                continue;
                                             }

                                             return;
                                          }
                                       }

                                       return;
                                    }
                                 }

                                 return;
                              }

                              // Reached once the iterator is exhausted; both branches return and
                              // the run ends.
                              if (!blocked && !blocked) {
                                 return;
                              }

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

   /**
    * Stores the listeners first, then runs a state block, and only after that assigns channel and
    * payload. With state zero the block is skipped and all three fields are set in that order.
    */
   ListenerBroadcaster(Collection listeners, String channel, String payload) {
      String name = TextUtils.getName();
      int state = ListenerBroadcaster.state;
      this.listeners = listeners;
      stateCheck: {
         if (state != 0) {
            int next;
            switch (state) {
               // This case is never reached for the same reason as in run: the block is entered
               // only when state is non-zero.
               case 0:
                  do {
                  } while (name != null);
                  next = 0;
                  break;
               case 1:
                  next = 0;
                  break;
               case 2:
                  next = 1;
                  break;
               default:
                  break stateCheck;
            }

            // next alternates between 0 and 1 here.
            while (true) {
               if (next != 0) {
                  next = 0;
                  continue;
               }

               next = 1;
            }
         }
      }

      // These two assignments run only after the state block has been left, which for state zero
      // happens at once.
      this.channel = channel;
      this.payload = payload;
   }
}
