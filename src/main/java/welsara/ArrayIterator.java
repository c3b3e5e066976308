/*
 * Walks a fixed Object array from index 0 upward as a read-only Iterator. The constructor refuses
 * a null array and stores the caller's array reference itself, so later writes to that array show
 * up during iteration. next reads items[index] and advances, turning a read past the end into
 * NoSuchElementException. Each method first requires Checks.currentState() to be non-null and the
 * shared static guard to be false. The constructor and next also branch on the static state, where
 * 0 keeps them on the plain path, and the exception messages are built once in the static
 * initializer.
 */
package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ArrayIterator implements Iterator, CollectionMarker {
   /**
    * The caller's array, kept without copying; its length is the bound that hasNext and next test
    * against.
    */
   private final Object[] items;
   /**
    * Position of the next element to hand out; it starts at 0, and after a failed next it is
    * stepped back so it stays at items.length.
    */
   private int index;
   /**
    * Filled by initStrings: [0] is the message for the constructor's null check, [1] the message
    * remove throws with.
    */
   private static String[] strings;
   /**
    * Static, so every instance shares guard and state; this file never assigns either, so they
    * stay false and 0 unless another class in the package sets them.
    */
   protected static boolean guard;
   protected static int state;

   /**
    * On the gated path the result is index < items.length; for example, with 3 items, index 2
    * gives true and index 3 gives false. A null currentState() or a true guard skips the
    * comparison and reaches the final return true.
    */
   @Override
   public boolean hasNext() {
      int[] checks = Checks.currentState();
      boolean guarded = guard;
      if (checks != null && !guarded) {
         if (!guarded && !guarded) {
            if (index < items.length) {
               if (!guarded) {
                  return true;
               }
            } else if (!guarded) {
               return false;
            }
         }
      }

      return true;
   }

   @Override
   public void remove() {
      // When the gate fails, remove returns without doing anything; otherwise it always throws,
      // with strings[1] as the message.
      int[] checks = Checks.currentState();
      boolean guarded = guard;
      if (checks != null && !guarded) {
         throw new UnsupportedOperationException(strings[1]);
      }
   }

   private static final void initStrings() {
      boolean guarded = guard;
      if (!guarded) {
         // Both messages come from StringDecoder.decode with the fixed keys shown; the static
         // block runs this before any constructor or method can index into strings.
         strings = new String[]{StringDecoder.decode("", -252692612), StringDecoder.decode("", -504181362)};
         if (!guarded) {
            ;
         }
      }
   }

   public ArrayIterator(Object[] items) {
      int[] checks = Checks.currentState();
      // With state 0, or any value outside 1 to 3, this block is skipped or left at once and
      // construction goes on to the null check; for 1 to 3 the loop below keeps reassigning step
      // and construction goes no further.
      int branch = state;
      dispatch: {
         if (branch != 0) {
            int step;
            switch (branch) {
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
               default:
                  break dispatch;
            }
            while (true) {
               switch (step) {
                  case 0:
                     {
                        if (checks == null) {
                           step = 1;
                           continue;
                        }
                        step = 0;
                        continue;
                     }
                  case 1:
                     {
                        if (checks == null) {
                           step = 2;
                           continue;
                        }
                        step = 0;
                        continue;
                     }
                  case 2:
                     {
                        if (checks == null) {
                           step = 3;
                           continue;
                        }
                        step = 2;
                        continue;
                     }
                  default:
                     {
                        step = 0;
                        continue;
                     }
               }
            }
         }
      }

      // Null is refused before the field is set, so a constructed iterator always holds an array.
      Checks.checkNotNull(items, strings[0]);
      this.items = items;
      // When StringDecoder.shouldReset() reports true, Checks.setState receives a new int[4].
      if (StringDecoder.shouldReset()) {
         Checks.setState(new int[4]);
      }

   }

   @Override
   public Object next() {
      try {
         int[] checks = Checks.currentState();
         boolean guarded = guard;
         if (checks != null && !guarded) {
            int branch = state;
            if (!guarded) {
               try {
                  if (guarded) {
                     return null;
                  }
                  Object[] array = this.items;
                  int current;
                  // Post-increment: current takes the old index and the field moves on before the
                  // read. Example with 2 items and index 2: current becomes 2, index becomes 3,
                  // and items[2] throws, which the catch below undoes.
                  this.index = (current = this.index) + 1;
                  Object element = array[current];
                  if (guarded || guarded || guarded) {
                     return null;
                  }
                  return element;
               } catch (ArrayIndexOutOfBoundsException ex) {
                  if (!guarded && !guarded) {
                     dispatch: {
                        if (branch != 0) {
                           if (!guarded && !guarded) {
                              int step;
                              switch (branch) {
                                 case 0:
                                    step = 0;
                                    break;
                                 case 1:
                                    step = 1;
                                    break;
                                 case 2:
                                    if (!guarded) {
                                       if (!guarded) {
                                          step = 1;
                                          break;
                                       }
                                    }
                                    return null;
                                 case 3:
                                    if (!guarded) {
                                       if (!guarded) {
                                          step = 1;
                                          break;
                                       }
                                    }
                                    return null;
                                 case 4:
                                    if (!guarded) {
                                       if (!guarded) {
                                          step = 0;
                                          break;
                                       }
                                    }
                                    return null;
                                 default:
                                    break dispatch;
                              }
                              while (true) {
                                 if (step != 0) {
                                    if (!guarded) {
                                       if (!guarded) {
                                          step = 0;
                                          continue;
                                       }
                                    }
                                    return null;
                                 }
                                 if (guarded) {
                                    return null;
                                 }
                                 if (guarded) {
                                    break;
                                 }
                                 step = 1;
                              }
                              return null;
                           }
                           return null;
                        }
                     }

                     if (!guarded) {
                        // Stepping back keeps index at items.length once the array is exhausted,
                        // so repeated next calls fail the same way and hasNext stays false. The
                        // index exception's message is carried over to NoSuchElementException.
                        --this.index;
                        if (!guarded) {
                           throw new NoSuchElementException(ex.getMessage());
                        }
                        return null;
                     }
                  }

                  return null;
               }
            }
         }

         // Reached when currentState() is null or guard is true: nothing is read, index is
         // unchanged and the caller receives null.
         return null;
      } catch (Throwable undeclared) {
         // Every throwable, including the NoSuchElementException, leaves unchanged through
         // rethrow.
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
      // Must run before any instance exists, because the constructor and remove index into
      // strings.
      initStrings();
   }
}
