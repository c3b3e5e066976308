/*
 * Reloads the plugin's state and database connection and reports the outcome to a sender session.
 * When both StateGuard arguments are the same object, it first rebuilds state from the PluginApi
 * flags and a DatabaseLoader and sends a notice. It then refreshes the ConfigService, takes its
 * DatabaseSession, asks the logging module's loader for a ConfigResult and reports completion or
 * failure through BaseTask. Once obtained, the session is closed whether the reporting finishes or
 * throws, and Exceptions end up in the ConfigService failure log. The static cancelled flag and
 * Environment.isSuspended() gate the whole run.
 */
package welsara;

final class ConnectionTask implements Runnable {
   protected final Environment plugin;
   protected final StateGuard oldState;
   protected final StateGuard newState;
   /**
    * Receives the rebuilt state objects and the notice, writes the result log line and supplies
    * the loader whose ConfigResult decides success or failure.
    */
   protected final LoggingModule sender;
   protected final PluginApi context;
   protected final ConfigService database;
   /**
    * Target of every BaseTask message: connection closed, reload complete or reload failed.
    */
   protected final SenderSession messenger;
   protected static int phase;
   /**
    * Read only at class load and once at the start of run; run copies it into a local, so setting
    * it while a run is in progress does not stop that run.
    */
   protected static boolean cancelled;
   /**
    * Two decoded texts: index 0 is sent after the state rebuild, and index 1 prefixes the logged
    * result.
    */
   private static String[] messages;

   static {
      // Static initialisation runs while cancelled still holds its default false, so the array is
      // always filled before any instance exists.
      loadMessages();
   }

   /**
    * Calls Environment.isReady() without using its result, then only stores the collaborators; no
    * work happens until run is called.
    */
   ConnectionTask(Environment plugin, StateGuard oldState, StateGuard newState, LoggingModule sender, PluginApi context, ConfigService database, SenderSession messenger) {
      Environment.isReady();
      this.plugin = plugin;
      this.oldState = oldState;
      this.newState = newState;
      this.sender = sender;
      this.context = context;
      this.database = database;
      this.messenger = messenger;
   }

   @Override
   public void run() {
      // Both gates are sampled once here; if either is true the task does nothing at all.
      boolean suspended = Environment.isSuspended();
      boolean cancelled = ConnectionTask.cancelled;
      if (!suspended && !cancelled) {
         if (!cancelled) {
            try {
               if (!cancelled) {
                  // Reference comparison, not equals: the state rebuild happens only when both
                  // constructor arguments are the very same StateGuard object.
                  if (this.oldState == this.newState) {
                     if (cancelled || cancelled) {
                        return;
                     }

                     // A fresh StateGuard built from the context's current flags is executed
                     // before the loader, so the loader runs against the new state.
                     this.sender.execute(new StateGuard(this.context, this.context.getFlags()));
                     if (cancelled || cancelled) {
                        return;
                     }

                     this.sender.execute((new DatabaseLoader(this.context)).initialize());
                     if (cancelled || cancelled) {
                        return;
                     }

                     // The notice is sent only on the rebuild path, after both executions have
                     // returned without throwing.
                     this.sender.sendMessage(messages[0]);
                     if (cancelled) {
                        return;
                     }
                  }

                  if (!cancelled) {
                     // Refresh and failure check come before getConnection, so the session taken
                     // reflects the refreshed configuration; an exception from either goes
                     // straight to the outer catch with no session to close.
                     this.database.refresh();
                     if (!cancelled && !cancelled) {
                        this.database.checkFailure();
                        if (!cancelled && !cancelled) {
                           DatabaseSession connection = this.database.getConnection();
                           if (!cancelled) {
                              try {
                                 closing: {
                                    if (!cancelled) {
                                       // An already closed session is reported as
                                       // connectionClosed, then the break jumps to the final close
                                       // step without asking the loader for a result.
                                       if (connection.isClosed()) {
                                          if (!cancelled && !cancelled) {
                                             BaseTask.execute(this.messenger, Message.connectionClosed);
                                             if (!cancelled && !cancelled) {
                                                break closing;
                                             }
                                          }

                                          return;
                                       }

                                       if (!cancelled) {
                                          // The reload outcome comes from the logging module's
                                          // loader, not from the session itself.
                                          ConfigResult result = this.sender.getLoader().getConnection();
                                          if (!cancelled && !cancelled) {
                                             if (this.sender.isEnabled()) {
                                                if (cancelled || cancelled) {
                                                   return;
                                                }

                                                // Logged only while the logging module is enabled;
                                                // concatenation writes null if the result is null.
                                                this.sender.log(messages[1] + result);
                                                if (cancelled) {
                                                   return;
                                                }
                                             }

                                             if (!cancelled) {
                                                printTrace: {
                                                   try {
                                                      // Null check: a null result skips printing any stack
                                                      // trace.
                                                      result.getClass();
                                                   } catch (NullPointerException e) {
                                                      if (!suspended) {
                                                         break printTrace;
                                                      }
                                                   }

                                                   if (cancelled) {
                                                      return;
                                                   }

                                                   // A result whose throwable is null also skips the
                                                   // stack trace.
                                                   Throwable error = result.getThrowable();

                                                   try {
                                                      error.getClass();
                                                   } catch (NullPointerException e) {
                                                      if (!suspended) {
                                                         break printTrace;
                                                      }
                                                   }

                                                   if (cancelled || cancelled) {
                                                      return;
                                                   }

                                                   result.getThrowable().printStackTrace();
                                                   if (cancelled) {
                                                      return;
                                                   }
                                                }

                                                if (!cancelled) {
                                                   // A result without an error reports success, anything else a failure
                                                   reportFailure: {
                                                      try {
                                                         // A null result breaks out to the failure message
                                                         // below, so it counts as a failure, not a success.
                                                         result.getClass();
                                                      } catch (NullPointerException e) {
                                                         if (!suspended) {
                                                            break reportFailure;
                                                         }
                                                      }

                                                      if (cancelled) {
                                                         return;
                                                      }

                                                      Throwable error = result.getThrowable();

                                                      try {
                                                         // A non-null result without a throwable sends
                                                         // reloadComplete and then jumps past the failure
                                                         // message straight to the close step.
                                                         error.getClass();
                                                      } catch (NullPointerException e) {
                                                         if (!suspended) {
                                                            if (!cancelled) {
                                                               BaseTask.execute(this.messenger, Message.reloadComplete);
                                                               if (!cancelled && !cancelled) {
                                                                  break closing;
                                                               }
                                                            }

                                                            return;
                                                         }
                                                      }

                                                      if (cancelled) {
                                                         return;
                                                      }
                                                   }

                                                   if (!cancelled) {
                                                      // Reached for a null result or one carrying a
                                                      // throwable; the message points the sender to the
                                                      // console, where any stack trace was printed.
                                                      BaseTask.execute(this.messenger, Message.reloadFailed.format(Message.seeConsole));
                                                      if (!cancelled && !cancelled) {
                                                         break closing;
                                                      }

                                                      return;
                                                   }
                                                }

                                                return;
                                             }
                                          }

                                          return;
                                       }
                                    }

                                    return;
                                 }
                              } catch (Throwable failure) {
                                 // Any Throwable from the reporting steps closes the session if it
                                 // is non-null and is then rethrown; an Exception reaches the
                                 // outer catch and is logged, while an Error leaves run.
                                 if (!cancelled) {
                                    closeOnFailure: {
                                       try {
                                          connection.getClass();
                                       } catch (NullPointerException e) {
                                          if (!suspended) {
                                             break closeOnFailure;
                                          }
                                       }

                                       if (cancelled) {
                                          return;
                                       }

                                       connection.close();
                                       if (cancelled) {
                                          return;
                                       }
                                    }

                                    if (!cancelled) {
                                       throw failure;
                                    }
                                 }

                                 return;
                              }

                              // Every break out of the closing block, whether success, failure or
                              // an already closed session, ends here, where the session is closed
                              // unless it is null.
                              closeConnection: {
                                 try {
                                    connection.getClass();
                                 } catch (NullPointerException e) {
                                    if (!suspended) {
                                       break closeConnection;
                                    }
                                 }

                                 if (!cancelled) {
                                    connection.close();
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            } catch (Exception e) {
               if (!cancelled && !cancelled) {
                  // Failures from the rebuild, refresh, checkFailure, getConnection or a rethrown
                  // reporting step are handed to the ConfigService log instead of leaving run.
                  this.database.logFailure(e);
               }
            }
         }
      }
   }

   // Decodes the messages used by this task
   private static final void loadMessages() {
      boolean cancelled = ConnectionTask.cancelled;
      if (!cancelled) {
         messages = new String[]{StringDecoder.decode("", -629926405),
                 StringDecoder.decode("", -608506741)};
      }
   }
}
