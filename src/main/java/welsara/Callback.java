/*
 * Collects matching rows into a list supplied by the caller while command output is handled.
 * handleCommand adds the row only when the category is MATCH, the output equals the expected
 * command name and the row is non-null. Every return in handleCommand returns true. Nothing is
 * collected when Environment.isPrimarySet() is true or flowGuard is set. The constructor keeps a
 * reference to the caller's CopyOnWriteArrayList, so the caller sees each added row in that same
 * list.
 */
package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

final class Callback implements CommandTextHandler {
   protected final RequestTask context;
   /**
    * The caller's list, shared rather than copied. CopyOnWriteArrayList lets other threads iterate
    * it while handleCommand appends rows.
    */
   protected final CopyOnWriteArrayList collected;
   /**
    * Set from the constructor's _expectedOutput and compared by equals against each output.
    */
   protected final String commandName;
   protected static boolean flowGuard;
   protected static int flowState;

   /**
    * Every path returns true, whether or not the row was collected. Matching runs only when
    * flowState is zero.
    */
   @Override
   public boolean handleCommand(CacheKey row, Category database_response, String output)
   {
      boolean flag = Environment.isPrimarySet();
      boolean flag1 = flowGuard;
      if (!flag && !flag1) {
         int state = flowState;
         if (!flag1) {
            l1:
            {
               // A nonzero flowState is routed into the state loops below in place of the match;
               // values outside 0 to 5 break out of l1 to it.
               if (state != 0) {
                  if (!flag1 && !flag1) {
                     int next;
                     l2:
                     {
                        switch (state) {
                           case 0:
                              next = 0;
                              break l2;
                           case 1:
                              next = 1;
                              break l2;
                           case 2:
                              next = 2;
                              break l2;
                           case 3:
                              break;
                           case 4:
                              if (!flag1) {
                                 if (!flag1) {
                                    break;
                                 }
                              }
                              return true;
                           case 5:
                              while (!flag1) {
                                 if (flag1) {
                                    return true;
                                 }
                              }
                              return true;
                           default:
                              break l1;
                        }
                        while (!flag1) {
                           if (flag1) {
                              return true;
                           }
                        }
                        return true;
                     }
                     while (true) {
                        switch (next) {
                           case 0:
                              if (!flag1) {
                                 if (!flag1) {
                                    next = 2;
                                    continue;
                                 }
                              }
                              return true;
                           case 1:
                              if (!flag1) {
                                 if (!flag1) {
                                    next = 0;
                                    continue;
                                 }
                              }
                              return true;
                           default:
                              if (!flag1) {
                                 if (!flag1) {
                                    next = 1;
                                    continue;
                                 }
                              }
                              return true;
                        }
                     }
                  }
                  return true;
               }
            }
            if (!flag1 && !flag1) {
               l5:
               {
                  // The enum constant is compared by identity; any other category leaves the list
                  // unchanged.
                  if (database_response == Category.MATCH) {
                     if (flag1) {
                        return true;
                     }

                     // output is the receiver of equals, so a null output throws
                     // NullPointerException, while a null commandName just fails to match.
                     if (output.equals(commandName)) {
                        if (flag1) {
                           return true;
                        }

                        try {
                           // A null row throws here, and since flag is false on this path the
                           // catch leaves l5, so null rows are skipped.
                           row.getClass();
                        } catch (NullPointerException nullpointerexception) {
                           if (!flag) {
                              break l5;
                           }
                        }
                        if (flag1 || flag1) {
                           return true;
                        }

                        // The same row is added again each time it matches; duplicates are not
                        // filtered.
                        collected.add(row);
                        if (flag1) {
                           return true;
                        }
                     }
                  }
               }

               if (!flag1) {
                  return true;
               }
            }
         }
      }

      return true;
   }

   /**
    * Stores the task, the expected name and the caller's list; the list field is assigned after
    * the flowState dispatch.
    */
   Callback(RequestTask _context, String _expectedOutput, CopyOnWriteArrayList _result)
   {
      boolean flag = Environment.isSecondarySet();
      int state = flowState;
      context = _context;
      commandName = _expectedOutput;
      l1:
      {
         if (state != 0) {
            int next;
            switch (state) {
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
                  break l1;
            }
            while (true) {
               switch (next) {
                  case 0:
                     {
                        next = 1;
                        continue;
                     }
                  case 1:
                     {
                        if (!flag) {
                           next = 2;
                           continue;
                        }
                        next = 1;
                        continue;
                     }
                  case 2:
                     {
                        if (!flag) {
                           next = 3;
                           continue;
                        }
                        next = 0;
                        continue;
                     }
                  default:
                     {
                        next = 2;
                        continue;
                     }
               }
            }
         }
      }

      collected = _result;
   }
}
