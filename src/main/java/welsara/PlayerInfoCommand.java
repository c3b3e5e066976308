/*
 * Looks up a player named by the first argument and reports the result through the shared command
 * router. execute validates args, resolves a name, opens a DatabaseSession from the ConfigService
 * and publishes it through currentConnection() while the lookup runs. It then formats
 * Message.lookupMessage with the found entry, passes it to BaseTask.root.throwError and throws
 * HaltException, so the main path ends in a throw. That throwable goes through nested handlers
 * that close the session, hand any SQLException to handleException and clear currentConnection().
 * Work happens only when ConfigGuardTokens.getValue() is non-null and guard is false; the static
 * state decides what follows an SQLException.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;

public final class PlayerInfoCommand extends BaseCommand {
   /**
    * Built once by initStrings; [0] is the text the constructor passes to BaseCommand.
    */
   private static String[] strings;
   /**
    * Static and never assigned in this file, so every instance shares the defaults 0 and false
    * unless another class in the package sets them. state is read only after an SQLException.
    */
   protected static int state;
   protected static boolean guard;

   private static final void initStrings() {
      boolean guarded = guard;
      if (!guarded) {
         // The single entry comes from StringDecoder.decode with the fixed key shown.
         strings = new String[]{StringDecoder.decode("", -771753652)};
         if (!guarded) {
            ;
         }
      }
   }

   public PlayerInfoCommand(PluginContext context) {
      // The static block has already filled strings when this runs, so strings[0] is available for
      // the super call.
      super(strings[0], context);
   }

   @Override
   public void execute(SenderSession sender, String[] args) {
      try {
         // A null value, or a true guard, skips everything, and execute returns without effect.
         String value = ConfigGuardTokens.getValue();
         boolean guarded = guard;
         if (value != null && !guarded) {
            int branch = state;
            if (!guarded && !guarded) {
               // Validation comes first, so a bad argument list stops the command before any name
               // resolution or database work.
               Dispatcher.requireNonEmptyNamed((BaseCommand)this, args, null, 2, null);
               if (!guarded && !guarded) {
                  // The name is resolved from the value TaskWrapper.first takes from args, and it
                  // is reused for the entry lookup inside the session.
                  String name = Dispatcher.resolvePlayerName((BaseTask)this, (String)TaskWrapper.first(args));
                  if (!guarded && !guarded) {
                     ConfigService service = this.getManager();
                     if (!guarded && !guarded) {
                        // Passed as the only argument to openConnection.
                        boolean query = false;
                        if (!guarded && !guarded) {
                           if (!guarded) {
                              int step;
                              // Opaque state machine: each label is the jump target of the matching state value.
                              dispatch: {
                              onState0: {
                              onState13: {
                              onState1: {
                              onState28: {
                              onState9: {
                              onState6: {
                              onState2: {
                              onState3: {
                              // Scoped to onState3's block. States 31 and 32 set it to 1 and jump
                              // to the end of onState31, and leaving onState4 sets it to 0; the
                              // loop after onState31 then reads it.
                              int flag;
                              onState31: {
                              onState4: {
                              onState7: {
                              onState8: {
                              onState25: {
                              onState10: {
                              onState11: {
                              onState12: {
                              onState22: {
                              onState24: {
                              onState14: {
                              onState26: {
                              onState35: {
                              onState15: {
                              onState33: {
                              onState17: {
                              onState36: {
                              onState18: {
                              onState19: {
                              onState20: {
                              onState23: {
                              onState27: {
                              onState30: {
                              onState32: {
                              onState34: {
                              onState37: {
                              // The outer try clears the connection holder for any throwable; the
                              // inner try sends an SQLException to the service's handleException.
                              try {
                                 try {
                                    // Never runs; it makes SQLException a possible throw inside
                                    // this try, so the compiler accepts the catch clause below
                                    // whatever the called methods declare.
                                    if (false) {
                                       throw (SQLException)null;
                                    }
                                    if (!guarded && !guarded) {
                                       // If openConnection throws, nothing has been set on the
                                       // holder yet; the outer handler still calls remove() on the
                                       // way out.
                                       DatabaseSession conn = service.openConnection(query);
                                       if (!guarded && !guarded) {
                                          // Publishes the session through currentConnection()
                                          // while the lookup runs; the handlers further down call
                                          // currentConnection().remove() once the session work
                                          // ends.
                                          service.currentConnection().set(conn);
                                          if (!guarded && !guarded) {
                                             // The same session object is also kept as a
                                             // Closeable, so that CloseHelper can close it on the
                                             // way out.
                                             Closeable closeable = (Closeable)conn;
                                             if (!guarded) {
                                                if (!guarded) {
                                                   if (!guarded) {
                                                      // Follows the try-with-resources pattern: primary
                                                      // records whatever the body throws, and
                                                      // closeWithSuppressed receives it together with the
                                                      // session.
                                                      Throwable primary = (Throwable)null;
                                                      if (!guarded) {
                                                         try {
                                                            try {
                                                               if (!guarded) {
                                                                  DatabaseSession used = (DatabaseSession)closeable;
                                                                  if (!guarded && !guarded) {
                                                                     if (!guarded && !guarded) {
                                                                        if (!guarded && !guarded) {
                                                                           if (!guarded && !guarded) {
                                                                              // Looks up the entry for the resolved name; the
                                                                              // arguments false and 2 are passed as given.
                                                                              CommandContext entry = Dispatcher.findEntryWithFlags((BaseTask)this, name, false, 2, null);
                                                                              if (!guarded && !guarded) {
                                                                                 CommandRouter enforce = BaseTask.root;
                                                                                 if (!guarded) {
                                                                                    // Message.lookupMessage is filled in from the entry
                                                                                    // by applyPlaceholders, and the result becomes the
                                                                                    // error handed to the router.
                                                                                    CharSequence format = MessageFormatter.applyPlaceholders((CharSequence)Message.lookupMessage, entry);
                                                                                    if (!guarded && !guarded) {
                                                                                       if (!guarded && !guarded) {
                                                                                          // The formatted text goes to BaseTask.root's
                                                                                          // throwError; if that call returns, HaltException is
                                                                                          // thrown, so with guard false this path never
                                                                                          // completes normally. Either throwable enters the
                                                                                          // handler just below.
                                                                                          enforce.throwError((Object)format);
                                                                                          if (!guarded) {
                                                                                             throw new HaltException();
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
                                                                     }
                                                                     return;
                                                                  }
                                                               }
                                                               return;
                                                            } catch (Throwable thrown) {
                                                               if (!guarded) {
                                                                  // Stores the body's throwable before rethrowing it,
                                                                  // so the next handler can pass it to
                                                                  // closeWithSuppressed.
                                                                  primary = thrown;
                                                                  if (!guarded) {
                                                                     throw thrown;
                                                                  }
                                                               }
                                                               return;
                                                            }
                                                         } catch (Throwable thrown) {
                                                            if (!guarded && !guarded) {
                                                               // The session is closed here, on the way out of the
                                                               // body, with primary passed alongside; the original
                                                               // throwable is then rethrown unchanged.
                                                               CloseHelper.closeWithSuppressed(closeable, primary);
                                                               if (!guarded) {
                                                                  throw thrown;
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
                                          }
                                          return;
                                       }
                                    }
                                    return;
                                 } catch (SQLException ex) {
                                    if (guarded) {
                                       return;
                                    }
                                    // Only state 0, or a value above 37, skips the switch and
                                    // reaches handleException; states 1 to 37 jump into the
                                    // labelled blocks below.
                                    if (branch != 0) {
                                       if (guarded || guarded) {
                                          return;
                                       }
                                       // Each case breaks out of the label with its number, so
                                       // control resumes at the statements after that label's
                                       // closing brace. States 5, 16, 21 and 29 set step to 1, 2,
                                       // 3 and 4 and go straight to the final loop, and state 31
                                       // sets flag to 1 first.
                                       switch (branch) {
                                          case 0:
                                             break onState0;
                                          case 1:
                                             break onState1;
                                          case 2:
                                             break onState2;
                                          case 3:
                                             break onState3;
                                          case 4:
                                             break onState4;
                                          case 5:
                                             step = 1;
                                             break dispatch;
                                          case 6:
                                             break onState6;
                                          case 7:
                                             break onState7;
                                          case 8:
                                             break onState8;
                                          case 9:
                                             break onState9;
                                          case 10:
                                             break onState10;
                                          case 11:
                                             break onState11;
                                          case 12:
                                             break onState12;
                                          case 13:
                                             break onState13;
                                          case 14:
                                             break onState14;
                                          case 15:
                                             break onState15;
                                          case 16:
                                             step = 2;
                                             break dispatch;
                                          case 17:
                                             break onState17;
                                          case 18:
                                             break onState18;
                                          case 19:
                                             break onState19;
                                          case 20:
                                             break onState20;
                                          case 21:
                                             step = 3;
                                             break dispatch;
                                          case 22:
                                             break onState22;
                                          case 23:
                                             break onState23;
                                          case 24:
                                             break onState24;
                                          case 25:
                                             break onState25;
                                          case 26:
                                             break onState26;
                                          case 27:
                                             break onState27;
                                          case 28:
                                             break onState28;
                                          case 29:
                                             step = 4;
                                             break dispatch;
                                          case 30:
                                             break onState30;
                                          case 31:
                                             flag = 1;
                                             break onState31;
                                          case 32:
                                             break onState32;
                                          case 33:
                                             break onState33;
                                          case 34:
                                             break onState34;
                                          case 35:
                                             break onState35;
                                          case 36:
                                             break onState36;
                                          case 37:
                                             break onState37;
                                          default:
                                             break;
                                       }
                                    }
                                    if (guarded || guarded) {
                                       return;
                                    }
                                    // handleException decides the outcome: false rethrows the
                                    // SQLException, while true lets control fall out of both try
                                    // blocks to the remove() call below.
                                    if (!service.handleException((Throwable)ex)) {
                                       if (!guarded) {
                                          throw ex;
                                       }
                                       return;
                                    }
                                 }
                              } catch (Throwable failure) {
                                 if (!guarded && !guarded) {
                                    // Clears the published session for every throwable leaving the
                                    // inner try, including HaltException and a rethrown
                                    // SQLException, then passes it on unchanged.
                                    service.currentConnection().remove();
                                    if (!guarded) {
                                       throw failure;
                                    }
                                 }
                                 return;
                              }
                              if (!guarded) {
                                 // Reached only after handleException returned true: the holder is
                                 // cleared and execute returns normally.
                                 service.currentConnection().remove();
                                 if (!guarded && !guarded && !guarded && !guarded) {
                                    return;
                                 }
                              }
                              return;
                              }
                              // State 37 arrives here and enters the final loop at step 0.
                              if (!guarded) {
                                 if (!guarded) {
                                    step = 0;
                                    break dispatch;
                                 }
                              }
                              return;
                              }
                              // State 34 arrives here and enters the final loop at step 1.
                              if (!guarded) {
                                 if (!guarded) {
                                    step = 1;
                                    break dispatch;
                                 }
                              }
                              return;
                              }
                              // State 32 sets flag to 1 and resumes after onState31, which puts it
                              // into the flag loop.
                              if (!guarded) {
                                 if (!guarded) {
                                    flag = 1;
                                    break onState31;
                                 }
                              }
                              return;
                              }
                              // State 30 arrives here and, with guard false, falls through into
                              // state 27's statements.
                              if (guarded) {
                                 return;
                              }
                              if (guarded) {
                                 return;
                              }
                              }
                              // States 27 and 30 resume after onState14 and fall through the state
                              // 24 block to step 3.
                              if (!guarded) {
                                 if (!guarded) {
                                    break onState14;
                                 }
                              }
                              return;
                              }
                              // State 23 enters the final loop at step 0.
                              if (!guarded) {
                                 if (!guarded) {
                                    step = 0;
                                    break dispatch;
                                 }
                              }
                              return;
                              }
                              // State 20 resumes after onState24, which leads to step 3.
                              if (!guarded) {
                                 if (!guarded) {
                                    break onState24;
                                 }
                              }
                              return;
                              }
                              // State 19 resumes after onState2 and falls through the state 6 and
                              // 9 blocks to break onState13, ending at step 4.
                              if (!guarded) {
                                 if (!guarded) {
                                    break onState2;
                                 }
                              }
                              return;
                              }
                              // State 18 falls through into state 36's statements.
                              if (guarded) {
                                 return;
                              }
                              if (guarded) {
                                 return;
                              }
                              }
                              // States 36 and 18 enter the final loop at step 2.
                              if (!guarded) {
                                 if (!guarded) {
                                    step = 2;
                                    break dispatch;
                                 }
                              }
                              return;
                              }
                              // State 17 falls through into state 33's statements.
                              if (guarded) {
                                 return;
                              }
                              if (guarded) {
                                 return;
                              }
                              }
                              // States 33 and 17 resume after onState7, where step becomes 2.
                              if (!guarded) {
                                 if (!guarded) {
                                    break onState7;
                                 }
                              }
                              return;
                              }
                              // State 15 falls through the state 35 and 26 blocks.
                              if (guarded) {
                                 return;
                              }
                              if (guarded) {
                                 return;
                              }
                              }
                              if (guarded) {
                                 return;
                              }
                              if (guarded) {
                                 return;
                              }
                              }
                              // States 26, 35 and 15 enter the final loop at step 1.
                              if (!guarded) {
                                 if (!guarded) {
                                    step = 1;
                                    break dispatch;
                                 }
                              }
                              return;
                              }
                              // State 14, and the states that break to onState14, fall through the
                              // state 24 block.
                              if (guarded) {
                                 return;
                              }
                              if (guarded) {
                                 return;
                              }
                              }
                              if (guarded) {
                                 return;
                              }
                              if (guarded) {
                                 return;
                              }
                              }
                              // States 22, 24, 14, 20, 27 and 30 all end here at step 3.
                              if (!guarded) {
                                 if (!guarded) {
                                    step = 3;
                                    break dispatch;
                                 }
                              }
                              return;
                              }
                              // State 12 resumes after onState3, where step becomes 0.
                              if (!guarded) {
                                 if (!guarded) {
                                    break onState3;
                                 }
                              }
                              return;
                              }
                              // State 11 resumes after onState1 and falls through to step 4.
                              if (!guarded) {
                                 if (!guarded) {
                                    break onState1;
                                 }
                              }
                              return;
                              }
                              // State 10 falls through into state 25's statements.
                              if (guarded) {
                                 return;
                              }
                              if (guarded) {
                                 return;
                              }
                              }
                              // States 25 and 10 resume after onState3, where step becomes 0.
                              if (!guarded) {
                                 if (!guarded) {
                                    break onState3;
                                 }
                              }
                              return;
                              }
                              // State 8 resumes after onState2 and, like state 19, reaches step 4.
                              if (!guarded) {
                                 if (!guarded) {
                                    break onState2;
                                 }
                              }
                              return;
                              }
                              // States 7, 33 and 17 enter the final loop at step 2.
                              if (!guarded) {
                                 if (!guarded) {
                                    step = 2;
                                    break dispatch;
                                 }
                              }
                              return;
                              }
                              // State 4 clears flag and falls into the flag loop.
                              flag = 0;
                              }
                              // With guard false, flag alternates between 1 and 0 on each pass;
                              // the loop returns only when guard was true.
                              while (true) {
                                 if (flag != 0) {
                                    if (!guarded) {
                                       if (!guarded) {
                                          flag = 0;
                                          continue;
                                       }
                                    }
                                    return;
                                 }
                                 if (guarded) {
                                    return;
                                 }
                                 if (guarded) {
                                    break;
                                 }
                                 flag = 1;
                              }
                              return;
                              }
                              // States 3, 12, 25 and 10 enter the final loop at step 0.
                              if (!guarded) {
                                 if (!guarded) {
                                    step = 0;
                                    break dispatch;
                                 }
                              }
                              return;
                              }
                              // States 2, 19 and 8 fall through the state 6, 9 and 28 blocks to
                              // break onState13.
                              if (guarded) {
                                 return;
                              }
                              if (guarded) {
                                 return;
                              }
                              }
                              if (guarded) {
                                 return;
                              }
                              if (guarded) {
                                 return;
                              }
                              }
                              if (guarded) {
                                 return;
                              }
                              if (guarded) {
                                 return;
                              }
                              }
                              // State 28, and every state falling through from the blocks above
                              // it, resumes after onState13 at step 4.
                              if (!guarded) {
                                 if (!guarded) {
                                    break onState13;
                                 }
                              }
                              return;
                              }
                              // States 1 and 11 fall through to the step 4 assignment.
                              if (guarded) {
                                 return;
                              }
                              if (guarded) {
                                 return;
                              }
                              }
                              // States 13 and 28 and every state that falls through to here end at
                              // step 4.
                              if (!guarded) {
                                 if (!guarded) {
                                    step = 4;
                                    break dispatch;
                                 }
                              }
                              return;
                              }
                              step = 0;
                              }
                              // With guard false, step moves through 0, 3, 2, 4, 1 and back to 0;
                              // the loop returns only when guard was true.
                              while (true) {
                                 switch (step) {
                                    case 0:
                                       if (!guarded) {
                                          if (!guarded) {
                                             step = 3;
                                             continue;
                                          }
                                       }
                                       return;
                                    case 1:
                                       if (!guarded) {
                                          if (!guarded) {
                                             step = 0;
                                             continue;
                                          }
                                       }
                                       return;
                                    case 2:
                                       if (!guarded) {
                                          if (!guarded) {
                                             step = 4;
                                             continue;
                                          }
                                       }
                                       return;
                                    case 3:
                                       if (!guarded) {
                                          if (!guarded) {
                                             step = 2;
                                             continue;
                                          }
                                       }
                                       return;
                                    default:
                                       if (!guarded) {
                                          if (!guarded) {
                                             step = 1;
                                             continue;
                                          }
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
      } catch (Throwable undeclared) {
         // Every throwable leaves execute unchanged through rethrow, including HaltException and a
         // rethrown SQLException.
         throw rethrow(undeclared);
      }
   }

   /**
    * Throws any Throwable without a throws clause. T is inferred as RuntimeException at the call
    * site and the cast is erased, so the original object is what gets thrown; the return type only
    * lets callers write throw rethrow(x).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   static {
      // Fills strings before the constructor's super call reads strings[0].
      initStrings();
   }
}
