/*
 * Runs a command that shows a paged history for a target. The target is resolved from the first
 * argument, and the page value comes from the second argument or the configured page size. execute
 * opens a DatabaseSession, parks it in the service's connection holder, loads an AltsPage, and
 * sends a header and then the body to the sender. It then closes the session and removes it from
 * the holder. An SQLException goes to service.handleError and is rethrown if not handled. Any
 * other throwable is rethrown unchanged through sneakyThrow. The command name comes from the
 * static string table filled when the class loads.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;

public final class PunishmentCommand extends BaseCommand {
   /**
    * Four entries read by position: 0 the command name given to the superclass, 1 the permission
    * that selects the detailed header, 2 the key formatted with the count, 3 the key under which
    * the type text goes into the header.
    */
   private static String[] strings;
   /**
    * Copied into a local at the start of execute; it only matters after a handled database error.
    */
   protected static int state;
   /**
    * When true, execute returns at its next check and initStrings leaves strings unset.
    */
   protected static boolean abort;

   static {
      // Must complete before the constructor runs, because the constructor reads strings[0]; class
      // initialisation guarantees that order.
      initStrings();
   }

   private static final void initStrings() {
      if(!abort) {
         strings = new String[]{StringDecoder.decode("", -825450938), StringDecoder.decode("", 799274016), StringDecoder.decode("", 703298762), StringDecoder.decode("", -1452083118)};
         if(!abort) {
            return;
         }
      }
   }

   @Override
   public void execute(SenderSession sender, String[] args) {
      try {
         // A null key makes execute return without sending anything.
         String key = ConfigGuardTokens.getKey();
         if(key != null && !abort) {
            int state = PunishmentCommand.state;
            if(!abort && !abort) {
               CommandRouter router = BaseTask.router;
               if(!abort) {
                  if(!abort) {
                     boolean noArgs;
                     // With no arguments the usage message goes out through the shared router and
                     // HaltException ends the command.
                     if(args.length == 0) {
                        if(abort) {
                           return;
                        }
                        noArgs = true;
                     } else {
                        noArgs = false;
                     }

                     CharSequence usage = (CharSequence)Message.USAGE;
                     if(noArgs) {
                        router.send((Object)usage);
                        throw new HaltException();
                     }

                     // Only the first argument names the target; Dispatcher.resolveTarget turns it
                     // into the string handed to AltsPage.
                     String targ = Dispatcher.resolveTarget((BaseTask)this, kotlin.collections.ArraysKt.first(args));
                     BaseTask task = (BaseTask)this;
                     // Reads index 1 as an integer and falls back to the configured page size when
                     // it is not given; example: ["Name", "3"] gives 3, and ["Name"] gives the
                     // page size.
                     int page = ArgumentReader.getIntOrDefault(args, 1, task.getFieldAccess().getSettings().getPageSize());
                     ConfigService service = getManager();
                     // Passed unchanged to openConnection; no path below sets it to true.
                     boolean reconnect = false;

                     finished: {
                        sqlErrorHandled: {
                           emptyHistory: {
                              sent: {
                                 try {
                                    try {
                                       // keeps the SQLException handler below valid for the compiler
                                       if(false) {
                                          throw (SQLException)null;
                                       }

                                       DatabaseSession connection = service.openConnection(reconnect);
                                       // The session is stored in the holder before loading so
                                       // that it can be reached through the holder while the page
                                       // loads; the success, empty, handled-error and thrown-error
                                       // exits below each remove it again.
                                       service.connectionHolder().set(connection);
                                       Closeable closeable = (Closeable)connection;
                                       // Records the exception from the loading block so
                                       // closeFinally gets it; it stays null on the normal and
                                       // empty paths.
                                       Throwable failure = (Throwable)null;

                                       emptyCheck: {
                                          try {
                                             try {
                                                // Loads the page for the resolved target, sender and
                                                // page number; an empty result sends nothing and
                                                // goes straight to closing.
                                                AltsPage history = new AltsPage(this, targ, sender, false, page).load();
                                                if(history.isEmpty()) {
                                                   // Leads to the close at the end of emptyCheck and
                                                   // then to the emptyHistory exit, which removes the
                                                   // holder entry and returns.
                                                   break emptyCheck;
                                                }

                                                Message format;
                                                // A console sender with simple history enabled gets
                                                // HEADER whatever its permissions; any other sender
                                                // gets HEADER_DETAILED with permission strings[1],
                                                // else HEADER. Example: a player holding that
                                                // permission gets the detailed header.
                                                chooseFormat: {
                                                   if(!sender.isPlayer()) {
                                                      BaseTask owner = (BaseTask)this;
                                                      if(owner.getFieldAccess().getSettings().isSimpleHistory()) {
                                                         format = Message.HEADER;
                                                         break chooseFormat;
                                                      }
                                                   }

                                                   if(sender.hasPermission(strings[1])) {
                                                      format = Message.HEADER_DETAILED;
                                                   } else {
                                                      format = Message.HEADER;
                                                   }
                                                }

                                                // When the page has a count, the count is formatted
                                                // under key strings[2]; otherwise the page's type
                                                // name is used as is.
                                                String typeFormat = history.hasCount()?Message.COUNT_FORMAT.format(strings[2], Integer.valueOf(history.getCount())):history.getTypeName();
                                                CharSequence header = (CharSequence)format.format(strings[3], typeFormat);
                                                CommandContext context = history.getContext();
                                                // The context must be non-null before
                                                // MessageFormatter fills the header from it.
                                                Checks.checkNotNull(context);
                                                CharSequence output = MessageFormatter.apply(header, context);
                                                // Header first and body second, both to the sender
                                                // who ran the command.
                                                BaseTask.router.send(sender, output);
                                                BaseTask.router.send(sender, (CharSequence)history.getBody());
                                             } catch(Throwable thrown) {
                                                if(!abort) {
                                                   failure = thrown;
                                                   if(!abort) {
                                                      throw thrown;
                                                   }
                                                }
                                                return;
                                             }
                                          } catch(Throwable thrown) {
                                             if(!abort && !abort) {
                                                // Closes the session with the recorded failure
                                                // before rethrowing, so a load error still releases
                                                // the connection.
                                                CloseHelper.closeFinally(closeable, failure);
                                                if(!abort) {
                                                   throw thrown;
                                                }
                                             }
                                             return;
                                          }

                                          // Normal path: closes with no failure, then the sent
                                          // exit removes the holder entry.
                                          CloseHelper.closeFinally(closeable, failure);
                                          break sent;
                                       }

                                       // Empty-page path: the session is closed here, and the
                                       // emptyHistory exit clears the holder.
                                       CloseHelper.closeFinally(closeable, failure);
                                       break emptyHistory;
                                    } catch(SQLException e) {
                                       if(!abort && !abort) {
                                          // If handleError returns true the error counts as
                                          // handled and execution goes to the sqlErrorHandled
                                          // exit; otherwise the SQLException is rethrown and
                                          // reaches the Throwable catch just below.
                                          if(!service.handleError((Throwable)e)) {
                                             if(!abort) {
                                                throw e;
                                             }
                                             return;
                                          }
                                          break sqlErrorHandled;
                                       }
                                       return;
                                    }
                                 } catch(Throwable thrown) {
                                    if(!abort && !abort) {
                                       // Clears the holder for any throwable escaping the session
                                       // block, including an unhandled SQLException, before
                                       // rethrowing it.
                                       service.connectionHolder().remove();
                                       if(!abort) {
                                          throw thrown;
                                       }
                                    }
                                    return;
                                 }
                              }

                              if(!abort) {
                                 // After a successful send the holder is cleared and execution
                                 // leaves through finished to the final return.
                                 service.connectionHolder().remove();
                                 if(!abort && !abort) {
                                    break finished;
                                 }
                              }
                              return;
                           }

                           // Empty history: clear the holder and stop without sending output.
                           service.connectionHolder().remove();
                           return;
                        }

                        if(abort) {
                           return;
                        }

                        // Handled database error: the holder is cleared here before the state
                        // dispatch runs.
                        service.connectionHolder().remove();
                        if(abort || abort) {
                           return;
                        }

                        stateCheck: {
                           // State 0 skips the dispatch, and values outside 0 to 18 leave through
                           // the default branch; both reach the final return.
                           if(state != 0) {
                              if(!abort && !abort) {
                                 stepA: {
                                    stepB: {
                                       stepC: {
                                          stepD: {
                                             stepE: {
                                                stepF: {
                                                   stepG: {
                                                      stepH: {
                                                         stepI: {
                                                            // Traced through the labelled blocks, each case from
                                                            // 1 to 18 ends in one of the while(!abort) loops
                                                            // below, which exit only by returning once abort is
                                                            // true.
                                                            switch(state) {
                                                            case 0:
                                                               break stepA;
                                                            case 1:
                                                               if(!abort) {
                                                                  if(!abort) {
                                                                     break stepE;
                                                                  }
                                                               }
                                                               return;
                                                            case 2:
                                                               if(!abort) {
                                                                  if(!abort) {
                                                                     break stepF;
                                                                  }
                                                               }
                                                               return;
                                                            case 3:
                                                               if(!abort) {
                                                                  if(!abort) {
                                                                     break stepG;
                                                                  }
                                                               }
                                                               return;
                                                            case 4:
                                                               break stepG;
                                                            case 5:
                                                               break stepE;
                                                            case 6:
                                                               break stepH;
                                                            case 7:
                                                               if(!abort) {
                                                                  if(!abort) {
                                                                     break stepA;
                                                                  }
                                                               }
                                                               return;
                                                            case 8:
                                                               break stepC;
                                                            case 9:
                                                               if(!abort) {
                                                                  if(!abort) {
                                                                     break stepA;
                                                                  }
                                                               }
                                                               return;
                                                            case 10:
                                                               break stepI;
                                                            case 11:
                                                               break;
                                                            case 12:
                                                               if(!abort) {
                                                                  if(!abort) {
                                                                     break stepH;
                                                                  }
                                                               }
                                                               return;
                                                            case 13:
                                                               break stepB;
                                                            case 14:
                                                               break stepF;
                                                            case 15:
                                                               break stepD;
                                                            case 16:
                                                               if(!abort) {
                                                                  if(!abort) {
                                                                     break stepI;
                                                                  }
                                                               }
                                                               return;
                                                            case 17:
                                                               if(!abort) {
                                                                  if(!abort) {
                                                                     break stepG;
                                                                  }
                                                               }
                                                               return;
                                                            case 18:
                                                               if(!abort) {
                                                                  if(!abort) {
                                                                     break;
                                                                  }
                                                               }
                                                               return;
                                                            default:
                                                               break stateCheck;
                                                            }

                                                            if(abort) {
                                                               return;
                                                            }

                                                            if(abort) {
                                                               return;
                                                            }
                                                         }

                                                         if(!abort) {
                                                            if(!abort) {
                                                               break stepE;
                                                            }
                                                         }
                                                         return;
                                                      }

                                                      if(!abort) {
                                                         if(!abort) {
                                                            break stepF;
                                                         }
                                                      }
                                                      return;
                                                   }

                                                   if(!abort) {
                                                      if(!abort) {
                                                         break stepB;
                                                      }
                                                   }
                                                   return;
                                                }

                                                while(!abort) {
                                                   if(abort) {
                                                      return;
                                                   }
                                                }
                                                return;
                                             }

                                             if(abort) {
                                                return;
                                             }

                                             if(abort) {
                                                return;
                                             }
                                          }

                                          if(abort) {
                                             return;
                                          }

                                          if(abort) {
                                             return;
                                          }
                                       }

                                       if(abort) {
                                          return;
                                       }

                                       if(abort) {
                                          return;
                                       }
                                    }

                                    while(!abort) {
                                       if(abort) {
                                          return;
                                       }
                                    }
                                    return;
                                 }

                                 while(!abort) {
                                    if(abort) {
                                       return;
                                    }
                                 }
                              }
                              return;
                           }
                        }

                        if(abort || abort) {
                           return;
                        }
                     }

                     // Common final exit for the success path and for a handled error with state 0
                     // or a state outside 0 to 18.
                     if(!abort) {
                        return;
                     }
                  }
               }
            }
         }
      } catch(Throwable undeclared) {
         // Wraps nothing: checked exceptions such as SQLException leave execute unchanged even
         // though execute declares none.
         throw sneakyThrow(undeclared);
      }
   }

   public PunishmentCommand(PluginContext plugin) {
      // The command name is the first table entry, so initStrings must have filled it by the time
      // any instance is built.
      super(strings[0], plugin);
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original object is thrown as is; the
      // RuntimeException return type lets callers write throw sneakyThrow(...) to end a branch.
      throw (T)thrown;
   }
}
