/*
 * Adapts an IteratorProvider to java.lang.Iterable so the provider can be used where an Iterable
 * is expected, for example in a for-each loop. The constructor stores the provider, and iterator()
 * forwards to it only when Registry.getStrings() is non-null and guard is false. Mode further
 * selects between forwarding, returning null, or waiting in a loop on guard. The provider is asked
 * again on every call and nothing is cached.
 */
package welsara;

import java.util.Iterator;

public final class IterableWrapper implements Iterable, CollectionMarker {
   /**
    * Fixed at construction and never replaced. Every successful iterator() call goes to it.
    */
   protected final IteratorProvider source;
   protected static int mode;
   protected static boolean guard;

   @Override
   public Iterator iterator() {
      String[] entries = Registry.getStrings();
      boolean guard = IterableWrapper.guard;
      // When getStrings() returns null or guard is set, control drops straight to the final return
      // null.
      if (entries != null && !guard) {
         int mode = IterableWrapper.mode;
         if (!guard && !guard) {
            if (!guard && !guard) {
               l1: {
                  // Modes 1 and 2 pass through the switch into a loop that exits only when guard
                  // becomes true, and then return null. Any other non-zero mode breaks out of l1
                  // and forwards just like mode 0.
                  if (mode != 0) {
                     if (!guard && !guard) {
                        l2: {
                           switch (mode) {
                              case 0:
                                 break l2;
                              case 1:
                                 if (!guard) {
                                    if (!guard) {
                                       break;
                                    }
                                 }
                                 return null;
                              case 2:
                                 break;
                              default:
                                 break l1;
                           }
                           if (guard) {
                              return null;
                           }
                           if (guard) {
                              return null;
                           }
                        }
                        while (!guard) {
                           if (guard) {
                              return null;
                           }
                        }
                     }
                     return null;
                  }
               }
               if (!guard) {
                  // This is the only line that produces a real iterator. Everything else in the
                  // method returns null, so callers must allow for a null result.
                  return this.source.iterator();
               }
            }
         }
      }
      return null;
   }

   public IterableWrapper(IteratorProvider source) {
      String[] entries = Registry.getStrings();
      int mode = IterableWrapper.mode;
      // Assigned before the mode check, so the field is set however the following loop behaves.
      this.source = source;
      l1: {
         // For mode 1 or 2 the state cycles: 0 goes to 1, 1 stays at 1 while entries is non-null
         // and moves to 2 when it is null, and 2 returns to 0. No state leaves the loop. Mode 0,
         // or any value outside 0 to 2, skips the loop.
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
               default:
                  break l1;
            }
            while (true) {
               switch (state) {
                  case 0:
                     {
                        state = 1;
                        continue;
                     }
                  case 1:
                     {
                        if (entries == null) {
                           state = 2;
                           continue;
                        }
                        state = 1;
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
