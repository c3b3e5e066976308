/*
 * Appends one value to an Appendable, preceded by a fixed entry from the strings table.
 * appendValue first passes strings[10] to Checks.write. When no Event is given, it then appends
 * the value itself, as text, as a single char, or in its String.valueOf form. When an Event is
 * given, it appends the CharSequence that event.dispatch returns for the value instead. The table
 * is built once by the static initializer. Nothing is written at all when StringUtils.current()
 * yields null or the disabled flag is set.
 */
package welsara;

import java.io.IOException;

class TextWriter {

   /**
    * Holds eleven entries at indices 0 to 10, filled by initStrings; appendValue reads the entry
    * at index 10.
    */
   private static String[] strings;
   /**
    * A zero state lets appendValue return normally after appending. Any state from 1 to 13 leads
    * into the step loop at the end instead, and any other value also returns normally.
    */
   protected static int state;
   /**
    * Copied into a local at the start of appendValue, so every check within one call sees the same
    * value. initStrings also skips building the table when it is set.
    */
   protected static boolean disabled;
   /**
    * Each entry is decoded with its own integer key, and the order of the entries fixes their
    * indices.
    */
   private static final void initStrings() {
      if (!disabled) {
         strings =
         new String[] {
            StringDecoder.decode("", 1244039474),
            StringDecoder.decode("", -262227835),
            StringDecoder.decode("", 1955406731),
            StringDecoder.decode("", 633892091),
            StringDecoder.decode("", -284149819),
            StringDecoder.decode("", -1978654968),
            StringDecoder.decode("", 568530568),
            StringDecoder.decode("", 46324411),
            StringDecoder.decode("", -1241648608),
            StringDecoder.decode("", 72815727),
            StringDecoder.decode("", -1214044430)
         };
      }
   }

   static {
      // Runs once at class initialization, before any appendValue call can read the table.
      initStrings();
   }

   /**
    * target must be non-null, since text is appended to it. value may be null, and a null event
    * selects direct appending. An IOException from the Appendable propagates to the caller,
    * possibly after the leading entry has already been written.
    */
   public static final void appendValue(Appendable target, Object value, Event event) throws IOException {
      // The returned String array only serves as a null test; a null array makes the whole call a
      // no-op.
      String[] guard = StringUtils.current();
      boolean disabled = TextWriter.disabled;
      if (guard != null && !disabled) {
         // The state is read before anything is written, so the value at entry decides the path
         // taken after the append.
         int state = TextWriter.state;
         if (!disabled && !disabled) {
            // The leading entry is written before the value is examined, so it is already written
            // even if the value append later throws.
            Checks.write(target, strings[10]);
            if (!disabled && !disabled && !disabled) {
               written: {
                  try {
                     // getClass is the null test on event: a null event throws
                     // NullPointerException, and the handler appends the value directly instead of
                     // dispatching it.
                     event.getClass();
                  } catch (NullPointerException e) {
                     // no transform given: append the value itself
                     if (guard != null) {
                        if (!disabled) {
                           boolean isText;
                           // A null value counts as text, so Appendable.append(CharSequence)
                           // receives null and, by that interface's contract, appends the four
                           // characters null.
                           if (value != null) {
                              isText = value instanceof CharSequence;
                           } else {
                              if (disabled) {
                                 return;
                              }
                              isText = true;
                           }

                           if (isText) {
                              if (!disabled) {
                                 // Example: a String abc is appended as abc, and a StringBuilder
                                 // is appended through its CharSequence view.
                                 target.append((CharSequence) value);
                                 if (!disabled) {
                                    break written;
                                 }
                              }
                              return;
                           }

                           if (!disabled) {
                              // A Character is appended as its single char, so 'x' adds x without
                              // going through String.valueOf.
                              if (value instanceof Character) {
                                 if (!disabled) {
                                    target.append(((Character) value).charValue());
                                    if (!disabled) {
                                       break written;
                                    }
                                 }
                                 return;
                              }

                              if (!disabled) {
                                 // Any other type goes through String.valueOf: Integer 42 adds 42,
                                 // and other objects add their toString result.
                                 target.append(String.valueOf(value));
                                 if (!disabled) {
                                    stall: {
                                       // With state zero this block is skipped and the call ends
                                       // through the written label. A state from 1 to 13 leads to
                                       // the step loop, and any other value breaks out of stall
                                       // and ends the same way as zero.
                                       if (state != 0) {
                                          if (!disabled && !disabled) {
                                             int step;
                                             entry: {
                                                fromNine: {
                                                   fromEight: {
                                                      fromSeven: {
                                                         fromOne: {
                                                            // Each state is routed to an entry step. States 2
                                                            // and 12 enter at step 0 and state 4 at step 1.
                                                            // States 3, 6 and 10 enter at step 2, and states 1,
                                                            // 5, 7, 8, 9, 11 and 13 at step 3, some of them by
                                                            // falling out of the labelled blocks to the
                                                            // assignment at the end. The case for 0 cannot be
                                                            // taken inside this nonzero block.
                                                            switch (state) {
                                                               case 0:
                                                                  if (!disabled) {
                                                                     if (!disabled) {
                                                                        step = 1;
                                                                        break entry;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 1:
                                                                  break fromOne;
                                                               case 2:
                                                                  step = 0;
                                                                  break entry;
                                                               case 3:
                                                                  break;
                                                               case 4:
                                                                  step = 1;
                                                                  break entry;
                                                               case 5:
                                                                  if (!disabled) {
                                                                     if (!disabled) {
                                                                        break fromOne;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 6:
                                                                  if (!disabled) {
                                                                     if (!disabled) {
                                                                        break;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 7:
                                                                  break fromSeven;
                                                               case 8:
                                                                  break fromEight;
                                                               case 9:
                                                                  break fromNine;
                                                               case 10:
                                                                  step = 2;
                                                                  break entry;
                                                               case 11:
                                                                  step = 3;
                                                                  break entry;
                                                               case 12:
                                                                  if (!disabled) {
                                                                     if (!disabled) {
                                                                        step = 0;
                                                                        break entry;
                                                                     }
                                                                  }
                                                                  return;
                                                               case 13:
                                                                  if (!disabled) {
                                                                     if (!disabled) {
                                                                        break fromSeven;
                                                                     }
                                                                  }
                                                                  return;
                                                               default:
                                                                  break stall;
                                                            }
                                                            if (!disabled) {
                                                               if (!disabled) {
                                                                  step = 2;
                                                                  break entry;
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
                                                      }
                                                      if (disabled) {
                                                         return;
                                                      }
                                                      if (disabled) {
                                                         return;
                                                      }
                                                   }
                                                   if (disabled) {
                                                      return;
                                                   }
                                                   if (disabled) {
                                                      return;
                                                   }
                                                }
                                                if (disabled) {
                                                   return;
                                                }
                                                if (disabled) {
                                                   return;
                                                }
                                                step = 3;
                                             }
                                             while (true) {
                                                // Steps cycle from 3 to 2, to 1, to 0 and back to 3.
                                                // Each move is taken only while disabled is false,
                                                // and since that local does not change during the
                                                // call, the cycle goes on from whichever step it
                                                // entered.
                                                switch (step) {
                                                   case 0:
                                                      if (!disabled) {
                                                         if (!disabled) {
                                                            step = 3;
                                                            continue;
                                                         }
                                                      }
                                                      return;
                                                   case 1:
                                                      if (!disabled) {
                                                         if (!disabled) {
                                                            step = 0;
                                                            continue;
                                                         }
                                                      }
                                                      return;
                                                   case 2:
                                                      if (!disabled) {
                                                         if (!disabled) {
                                                            step = 1;
                                                            continue;
                                                         }
                                                      }
                                                      return;
                                                   default:
                                                      if (!disabled) {
                                                         if (!disabled) {
                                                            step = 2;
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

                                    // Reached with a state of zero, or with one outside 0 to 13 by
                                    // way of break stall; leaving the written block ends the call
                                    // normally.
                                    if (!disabled) {
                                       break written;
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

                  if (disabled) {
                     return;
                  }
                  // The event transforms the value, and only its result is appended, never the raw
                  // value. The result is cast to CharSequence, so a result of another type throws
                  // ClassCastException, while a null result appends null by the Appendable
                  // contract.
                  target.append((CharSequence) event.dispatch(value));
                  if (disabled) {
                     return;
                  }
               }
               // Normal exit for both paths once the written block completes.
               if (!disabled) {
                  return;
               }
            }
         }
      }

   }
}
