/*
 * An Event that reports a sender to a DatabaseSession. execute casts its argument to
 * DatabaseSession and calls dispatchMessage. If the source is a player, dispatchMessage displays
 * the sender's name, unique id and address; if it is the console, it displays three fixed strings
 * built at class initialisation. Nothing is displayed for a source that is neither. Both methods
 * do their work only when Environment.isActive() is true and the static disabled flag is false.
 * dispatchMessage also needs mode to be zero or a value outside those its switch handles.
 */
package welsara;

final class MessageDispatcher extends AbstractCondition implements Event {
   protected final SenderSession source;
   /**
    * Filled once by the static initializer with three strings used for the console in place of
    * name, id and address. It stays null if disabled is already set when that runs.
    */
   private static String[] messages;
   /**
    * Read into a local at the start of dispatchMessage; zero goes straight to the display step.
    */
   protected static int mode;
   /**
    * Copied into a local in each method, so one call sees a fixed value; that local shadows this
    * field.
    */
   protected static boolean disabled;

   public final void dispatchMessage(DatabaseSession db) {
      boolean enabled = Environment.isActive();
      boolean disabled = MessageDispatcher.disabled;
      if (enabled && !disabled) {
         int mode = MessageDispatcher.mode;
         if (!disabled && !disabled) {
            modeCheck: {
               // Modes 1-5 end here; any other non-zero mode falls through to the dispatch below.
               if (mode != 0) {
                  if (!disabled && !disabled) {
                     int state;
                     resolved: {
                        pending: {
                           // Case 1 leaves pending and, after two disabled checks, starts the
                           // resolved loop at state 0. Cases 4 and 5 start that loop at state 0
                           // and 1. Cases 2 and 3 leave the switch into a loop that returns only
                           // when disabled is true. Any other value leaves modeCheck and goes on
                           // to the display step.
                           switch (mode) {
                              case 0:
                                 break pending;
                              case 1:
                                 if (!disabled) {
                                    if (!disabled) {
                                       break pending;
                                    }
                                 }
                                 return;
                              case 2:
                                 if (!disabled) {
                                    if (!disabled) {
                                       break;
                                    }
                                 }
                                 return;
                              case 3:
                                 break;
                              case 4:
                                 state = 0;
                                 break resolved;
                              case 5:
                                 state = 1;
                                 break resolved;
                              default:
                                 break modeCheck;
                           }

                           while (!disabled) {
                              if (disabled) {
                                 return;
                              }
                           }

                           return;
                        }

                        if (disabled) {
                           return;
                        }

                        if (disabled) {
                           return;
                        }

                        state = 0;
                     }

                     // Alternates state between 1 and 0 and is left only when disabled is true.
                     while (true) {
                        if (state != 0) {
                           if (!disabled) {
                              if (!disabled) {
                                 state = 0;
                                 continue;
                              }
                           }

                           return;
                        }

                        if (disabled) {
                           return;
                        }

                        if (disabled) {
                           break;
                        }

                        state = 1;
                     }

                     return;
                  }

                  return;
               }
            }

            if (!disabled) {
               // The player check comes first, so a source that reports both player and console is
               // shown with its own name, id and address.
               if (this.source.isPlayer()) {
                  if (disabled) {
                     return;
                  }

                  // The last argument is false in both display calls.
                  db.display(this.source.getName(), this.source.getUniqueId(), this.source.getAddress(), false);
                  if (disabled) {
                     return;
                  }
               } else {
                  if (disabled) {
                     return;
                  }

                  if (this.source.isConsole()) {
                     if (disabled) {
                        return;
                     }

                     // For the console, the three fixed strings take the places of name, id and
                     // address, in that order.
                     db.display(messages[0], messages[1], messages[2], false);
                     if (disabled) {
                        return;
                     }
                  }
               }

               // Each path past the display step ends here. A source that is neither player nor
               // console reaches this point having displayed nothing.
               if (!disabled) {
                  return;
               }
            }
         }
      }

   }

   @Override
   public Object execute(Object value) {
      boolean enabled = Environment.isActive();
      boolean disabled = MessageDispatcher.disabled;
      if (enabled && !disabled && !disabled) {
         // The cast throws ClassCastException if value is not a DatabaseSession.
         this.dispatchMessage((DatabaseSession)value);
         if (!disabled) {
            // UnitValue.instance marks completion; null is returned instead when the environment
            // is inactive or disabled is set.
            return UnitValue.instance;
         }
      }

      return null;
   }

   private static final void initMessages() {
      boolean disabled = MessageDispatcher.disabled;
      if (!disabled) {
         // Each entry comes from StringCodec.decode with its own integer key.
         messages = new String[]{StringCodec.decode("", -880845496), StringCodec.decode("", -910810706), StringCodec.decode("", -1298908903)};
         if (!disabled) {
            return;
         }
      }

   }

   MessageDispatcher(SenderSession source) {
      // Passes 1 to the AbstractCondition constructor, where the suppliers in this package pass 0.
      super(1);
      this.source = source;
   }

   static {
      initMessages();
   }
}
