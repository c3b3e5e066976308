/*
 * Turns the completion of an ExecutorTask into a message and its follow-up actions. dispatch casts
 * its argument and hands it to dispatchEvent. dispatchEvent builds text from the owner's label,
 * adds a prefix when the task is enabled, and passes the text through MessageFormatter with the
 * target, subject and host. It sends the result to the notifier and to Dispatcher.broadcast under
 * a category picked from the task's async and enabled flags. For primary or secondary host types
 * on an active task with a subject, it then passes the current connection to the enforcer or the
 * notifier, or reports a failure and throws. Both entry points do nothing unless
 * ExecutorTask.getGuard() is non-null and disabled22 is false.
 */
package welsara;

/**
 * dispatch is the Event entry point, while dispatchEvent is public as well and does the same work
 * when called directly, minus the return value.
 */
final class TaskCompletion extends AbstractCondition implements Event {

   /**
    * The task whose label, target, subject and host feed the message. Its getters are called at
    * dispatch time, so each dispatch sees the task's current values.
    */
   protected final ExecutorTask owner;
   /**
    * When zero, dispatchEvent skips its state-driven block and goes on to dispatch. A value from 1
    * to 23 sends it into the step loop instead, and any other value is passed over.
    */
   protected static int state21;
   /**
    * Copied into a local at the start of each call, so changing it during a call does not affect a
    * dispatch already under way. When true, both entry points return without side effects.
    */
   protected static boolean disabled22;

   public final void dispatchEvent(DatabaseSession connection) {
      // Every later test of guard in this method sees a non-null value, because the method returns
      // at once when it is null. As a result, the break at the target check and the returns after
      // the enforcer and notifier calls are the paths actually taken.
      int[] guard = ExecutorTask.getGuard();
      boolean disabled = disabled22;
      if (guard != null && !disabled) {
         // state21 is read once before any formatting, so the state-driven block below acts on the
         // value seen at entry.
         int state = state21;
         if (!disabled && !disabled) {
            // The same owner is bound twice: source feeds message building, and task feeds
            // category choice, broadcast and the follow-up actions.
            ExecutorTask task = this.owner;
            if (!disabled) {
               ExecutorTask source = this.owner;
               if (!disabled && !disabled) {
                  if (!disabled && !disabled) {
                     Punishment punishment = source.getHost();
                     if (!disabled) {
                        if (!disabled) {
                           if (!disabled) {
                              if (!disabled && !disabled) {
                                 if (!disabled && !disabled) {
                                    // The owner's label is the starting text. Each later step
                                    // assigns a new CharSequence to message rather than changing
                                    // the old one in place.
                                    CharSequence message = source.getLabel();
                                    if (!disabled && !disabled) {
                                       // Only an enabled task gets the prefix; a disabled task's
                                       // label goes to the formatter unprefixed.
                                       if (source.isEnabled()) {
                                          if (disabled) {
                                             return;
                                          }
                                          // Message.prefix is read at dispatch time and cast to
                                          // CharSequence, so a value of another type there throws
                                          // ClassCastException at this point.
                                          CharSequence prefix = (CharSequence) Message.prefix;
                                          if (disabled || disabled) {
                                             return;
                                          }
                                          if (disabled || disabled) {
                                             return;
                                          }
                                          // StringBuilder.append(Object) writes a null as the text
                                          // null, so a null prefix or label gives text rather than
                                          // an exception. Example: a prefix of [A] and a label of
                                          // done give [A]done, with no separator added.
                                          message = (CharSequence) new StringBuilder()
                                                .append((Object) prefix).append((Object) message)
                                                .toString();
                                          if (disabled) {
                                             return;
                                          }
                                       }
                                       if (!disabled) {
                                          // The target is optional. A null target only skips the
                                          // target formatting pass; the subject and host passes
                                          // still run.
                                          CommandContext target = source.getTarget();
                                          resolved: {
                                             try {
                                                // Calling getClass is the null test: a null target
                                                // throws NullPointerException, and the handler below
                                                // jumps past the target pass.
                                                target.getClass();
                                             } catch (NullPointerException e) {
                                                // no target: keep the message as it is
                                                if (guard != null) {
                                                   break resolved;
                                                }
                                             }
                                             if (disabled) {
                                                return;
                                             }
                                             // getTarget is called again rather than reusing
                                             // target, so the formatter gets whatever the owner
                                             // returns at this moment.
                                             message = MessageFormatter.apply(message, source.getTarget());
                                             if (disabled) {
                                                return;
                                             }
                                          }
                                          if (!disabled) {
                                             // Formatting runs target first, then subject, then
                                             // host. The subject pass works on the target pass's
                                             // output, and the host pass works on the subject
                                             // pass's output.
                                             CharSequence formatted = MessageFormatter.apply(MessageFormatter.apply(message, source.getSubject()),
                                                   source.getHost());
                                             if (!disabled && !disabled && !disabled) {
                                                if (!disabled && !disabled) {
                                                   if (!disabled && !disabled) {
                                                      if (!disabled) {
                                                         stall: {
                                                            if (state != 0) {
                                                               if (!disabled && !disabled) {
                                                                  int step;
                                                                  // States 1 to 23 each select the step with the same
                                                                  // number. The case for 0 cannot be taken, because
                                                                  // this block is only entered with a nonzero state.
                                                                  // Any value outside 0 to 23 breaks out of stall, and
                                                                  // dispatch goes ahead.
                                                                  switch (state) {
                                                                     case 0:
                                                                        step = 0;
                                                                        break;
                                                                     case 1:
                                                                        step = 1;
                                                                        break;
                                                                     case 2:
                                                                        step = 2;
                                                                        break;
                                                                     case 3:
                                                                        step = 3;
                                                                        break;
                                                                     case 4:
                                                                        step = 4;
                                                                        break;
                                                                     case 5:
                                                                        step = 5;
                                                                        break;
                                                                     case 6:
                                                                        step = 6;
                                                                        break;
                                                                     case 7:
                                                                        step = 7;
                                                                        break;
                                                                     case 8:
                                                                        step = 8;
                                                                        break;
                                                                     case 9:
                                                                        step = 9;
                                                                        break;
                                                                     case 10:
                                                                        step = 10;
                                                                        break;
                                                                     case 11:
                                                                        step = 11;
                                                                        break;
                                                                     case 12:
                                                                        step = 12;
                                                                        break;
                                                                     case 13:
                                                                        step = 13;
                                                                        break;
                                                                     case 14:
                                                                        step = 14;
                                                                        break;
                                                                     case 15:
                                                                        step = 15;
                                                                        break;
                                                                     case 16:
                                                                        step = 16;
                                                                        break;
                                                                     case 17:
                                                                        step = 17;
                                                                        break;
                                                                     case 18:
                                                                        step = 18;
                                                                        break;
                                                                     case 19:
                                                                        step = 19;
                                                                        break;
                                                                     case 20:
                                                                        step = 20;
                                                                        break;
                                                                     case 21:
                                                                        step = 21;
                                                                        break;
                                                                     case 22:
                                                                        step = 22;
                                                                        break;
                                                                     case 23:
                                                                        step = 23;
                                                                        break;
                                                                     default:
                                                                        break stall;
                                                                  }
                                                                  // never leaves once entered
                                                                  while (true) {
                                                                     // Each step chooses its successor only from whether
                                                                     // guard is null. Here guard is non-null, so the
                                                                     // non-null branches are followed: for example, step
                                                                     // 1 goes to 0, then 5, 2, 14, 9, and 14 again.
                                                                     switch (step) {
                                                                        case 0: {
                                                                           if (guard == null) {
                                                                              step = 1;
                                                                              continue;
                                                                           }
                                                                           step = 5;
                                                                           continue;
                                                                        }
                                                                        case 1: {
                                                                           if (guard == null) {
                                                                              step = 2;
                                                                              continue;
                                                                           }
                                                                           step = 0;
                                                                           continue;
                                                                        }
                                                                        case 2: {
                                                                           if (guard == null) {
                                                                              step = 3;
                                                                              continue;
                                                                           }
                                                                           step = 14;
                                                                           continue;
                                                                        }
                                                                        case 3: {
                                                                           if (guard == null) {
                                                                              step = 4;
                                                                              continue;
                                                                           }
                                                                           step = 0;
                                                                           continue;
                                                                        }
                                                                        case 4: {
                                                                           if (guard == null) {
                                                                              step = 5;
                                                                              continue;
                                                                           }
                                                                           step = 4;
                                                                           continue;
                                                                        }
                                                                        case 5: {
                                                                           if (guard == null) {
                                                                              step = 6;
                                                                              continue;
                                                                           }
                                                                           step = 2;
                                                                           continue;
                                                                        }
                                                                        case 6: {
                                                                           if (guard == null) {
                                                                              step = 7;
                                                                              continue;
                                                                           }
                                                                           step = 13;
                                                                           continue;
                                                                        }
                                                                        case 7: {
                                                                           if (guard == null) {
                                                                              step = 8;
                                                                              continue;
                                                                           }
                                                                           step = 18;
                                                                           continue;
                                                                        }
                                                                        case 8: {
                                                                           if (guard == null) {
                                                                              step = 9;
                                                                              continue;
                                                                           }
                                                                           step = 20;
                                                                           continue;
                                                                        }
                                                                        case 9: {
                                                                           if (guard == null) {
                                                                              step = 10;
                                                                              continue;
                                                                           }
                                                                           step = 14;
                                                                           continue;
                                                                        }
                                                                        case 10: {
                                                                           if (guard == null) {
                                                                              step = 11;
                                                                              continue;
                                                                           }
                                                                           step = 3;
                                                                           continue;
                                                                        }
                                                                        case 11: {
                                                                           if (guard == null) {
                                                                              step = 12;
                                                                              continue;
                                                                           }
                                                                           step = 18;
                                                                           continue;
                                                                        }
                                                                        case 12: {
                                                                           if (guard == null) {
                                                                              step = 13;
                                                                              continue;
                                                                           }
                                                                           step = 16;
                                                                           continue;
                                                                        }
                                                                        case 13: {
                                                                           if (guard == null) {
                                                                              step = 14;
                                                                              continue;
                                                                           }
                                                                           step = 7;
                                                                           continue;
                                                                        }
                                                                        case 14: {
                                                                           if (guard == null) {
                                                                              step = 15;
                                                                              continue;
                                                                           }
                                                                           step = 9;
                                                                           continue;
                                                                        }
                                                                        case 15: {
                                                                           if (guard == null) {
                                                                              step = 16;
                                                                              continue;
                                                                           }
                                                                           step = 11;
                                                                           continue;
                                                                        }
                                                                        case 16: {
                                                                           if (guard == null) {
                                                                              step = 17;
                                                                              continue;
                                                                           }
                                                                           step = 3;
                                                                           continue;
                                                                        }
                                                                        case 17: {
                                                                           if (guard == null) {
                                                                              step = 18;
                                                                              continue;
                                                                           }
                                                                           step = 11;
                                                                           continue;
                                                                        }
                                                                        case 18: {
                                                                           if (guard == null) {
                                                                              step = 19;
                                                                              continue;
                                                                           }
                                                                           step = 11;
                                                                           continue;
                                                                        }
                                                                        case 19: {
                                                                           if (guard == null) {
                                                                              step = 20;
                                                                              continue;
                                                                           }
                                                                           step = 14;
                                                                           continue;
                                                                        }
                                                                        case 20: {
                                                                           if (guard == null) {
                                                                              step = 21;
                                                                              continue;
                                                                           }
                                                                           step = 5;
                                                                           continue;
                                                                        }
                                                                        case 21: {
                                                                           if (guard == null) {
                                                                              step = 22;
                                                                              continue;
                                                                           }
                                                                           step = 21;
                                                                           continue;
                                                                        }
                                                                        case 22: {
                                                                           step = 23;
                                                                           continue;
                                                                        }
                                                                        default: {
                                                                           step = 5;
                                                                           continue;
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                               return;
                                                            }
                                                         }
                                                         // Dispatch proper, reached when state21 was zero or
                                                         // outside 0 to 23.
                                                         if (!disabled && !disabled && !disabled) {
                                                            Category level;
                                                            // Categories in priority order: ASYNC for any async
                                                            // task whatever its enabled flag, otherwise ENABLED
                                                            // when the task is enabled, otherwise STANDARD. For
                                                            // example, an async enabled task gets ASYNC and a
                                                            // synchronous enabled one gets ENABLED.
                                                            if (task.isAsync()) {
                                                               if (disabled) {
                                                                  return;
                                                               }
                                                               level = Category.ASYNC;
                                                            } else {
                                                               level = task.isEnabled() ? Category.ENABLED : Category.STANDARD;
                                                            }
                                                            // The notifier gets the task's sink, the formatted
                                                            // text and the chosen category's numeric id. Because
                                                            // this call comes before the broadcast, an exception
                                                            // thrown here means nothing is broadcast.
                                                            task.getNotifier().handle(task.getSink(), formatted, level.getId());
                                                            // The owner is cast to BaseTask for the broadcast,
                                                            // so at run time it must be a BaseTask or this
                                                            // throws ClassCastException. The broadcast gets the
                                                            // Category itself rather than its id.
                                                            Dispatcher.broadcast((BaseTask) task, level, formatted);
                                                            PunishmentType type = task.getHost().getType();
                                                            // Follow-up actions run only for the PRIMARY or
                                                            // SECONDARY host types, on an active task, with a
                                                            // non-null subject. The ternary yields 1 for those
                                                            // two types and 0 otherwise, and the test checks for
                                                            // nonzero. In every other case the method returns
                                                            // after the broadcast.
                                                            if ((type != PunishmentType.PRIMARY && type != PunishmentType.SECONDARY ? 0 : 1) != 0
                                                                  && task.isActive() && task.getSubject() != null) {
                                                               // The connection comes from the task's manager. It
                                                               // goes through Checks.checkNotNull before the cast,
                                                               // and the cast needs a DatabaseSession at run time.
                                                               Object value = task.getManager().currentConnection().get();
                                                               Checks.checkNotNull(value);
                                                               DatabaseSession player = (DatabaseSession) value;
                                                               // The host type is read again rather than reusing
                                                               // type, and the switch below acts on this second
                                                               // reading.
                                                               PunishmentType current = task.getHost().getType();
                                                               fallback: {
                                                                  // SwitchMapHolder maps the enum ordinal to a case
                                                                  // number, so which constant reaches which case
                                                                  // depends on that table's contents, not on the
                                                                  // ordinal itself.
                                                                  switch (SwitchMapHolder.$SwitchMap$welsara$PunishmentType[current.ordinal()]) {
                                                                     case 1:
                                                                        // Case 1 hands the subject, host and connection to
                                                                        // the enforcer, then returns, since guard is
                                                                        // non-null here.
                                                                        task.getEnforcer().handle(task.getSubject(), task.getHost(), player);
                                                                        if (guard == null) {
                                                                           break;
                                                                        }
                                                                        return;
                                                                     case 2:
                                                                        // Case 2 leaves the switch and falls through to the
                                                                        // notifier call below.
                                                                        break;
                                                                     case 3:
                                                                     case 4:
                                                                        // Cases 3 and 4 jump past the notifier call to the
                                                                        // failure path: Failures.report runs and a
                                                                        // HaltException is thrown, so the caller sees an
                                                                        // exception rather than a plain return.
                                                                        break fallback;
                                                                     default:
                                                                        // Any other table value returns with no follow-up
                                                                        // action.
                                                                        return;
                                                                  }
                                                                  // This notifier overload takes the subject, host and
                                                                  // connection, unlike the earlier call with sink,
                                                                  // text and id. The method returns right after it
                                                                  // because guard is non-null.
                                                                  task.getNotifier().handle(task.getSubject(), task.getHost(), player);
                                                                  if (guard != null) {
                                                                     return;
                                                                  }
                                                               }
                                                               Failures.report();
                                                               throw new HaltException();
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
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public Object dispatch(Object args) {
      int[] guard = ExecutorTask.getGuard();
      boolean disabled = disabled22;
      if (guard != null && !disabled && !disabled) {
         // The argument must be a DatabaseSession or null; anything else throws ClassCastException
         // before any message is built.
         this.dispatchEvent((DatabaseSession) args);
         if (!disabled) {
            // UnitValue.instance comes back whenever dispatchEvent returns normally, including
            // runs that ended after the broadcast with no follow-up. Null comes back only when the
            // guard is null or disabled22 is set.
            return UnitValue.instance;
         }
      }
      return null;
   }

   /**
    * Stores the owning task; nothing is read from it until a dispatch.
    */
   TaskCompletion(ExecutorTask owner) {
      super(1);
      this.owner = owner;
   }
}
