/*
 * Represents an immutable list iterator over no elements, shared through the single instance EMPTY
 * that the static initializer builds after loading the message table. With getArguments() null and
 * guard false, hasNext and hasPrevious report false, nextIndex is 0 and previousIndex is -1. Under
 * the same conditions, next and previous throw NoSuchElementException through nextElement and
 * previousElement, and add, set and remove throw UnsupportedOperationException with texts from
 * MESSAGES. When either check trips, queries return fixed values and mutators return silently. The
 * constructor is private, so instances are created only inside this class.
 */
package welsara;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class EmptyListIterator implements ListIterator, CollectionMarker {
   /**
    * Assigned only by the static block, and only when mode is 0 or is any value other than 1 or 2.
    * Otherwise it keeps its default null.
    */
   protected static EmptyListIterator EMPTY;
   /**
    * remove reads entry 1, add reads entry 3 and set reads entry 4.
    */
   private static String[] MESSAGES;
   protected static int mode;
   protected static boolean guard;

   static {
      boolean guard = EmptyListIterator.guard;
      l1: {
         if (!guard) {
            int mode = EmptyListIterator.mode;
            if (!guard) {
               // Runs before the instance is created, so the exception texts are in place before
               // EMPTY can be used.
               initMessages();
               if (!guard && !guard) {
                  l2: {
                     // A non-zero mode enters the switch. Mode 1 starts the state at 1, then the
                     // loop flips it to 0 and back to 1 while guard stays false. Mode 2 spins on
                     // guard. Neither path exits while guard is false. Any other non-zero value
                     // breaks out of l2 and reaches the creation below exactly as mode 0 does.
                     if (mode != 0) {
                        if (!guard && !guard) {
                           int state;
                           switch (mode) {
                              case 0:
                                 state = 0;
                                 break;
                              case 1:
                                 state = 1;
                                 break;
                              case 2:
                                 while (!guard) {
                                    if (guard) {
                                       break;
                                    }
                                 }
                                 break l1;
                              default:
                                 break l2;
                           }
                           while (true) {
                              if (state != 0) {
                                 if (!guard) {
                                    if (!guard) {
                                       state = 0;
                                       continue;
                                    }
                                 }
                                 break;
                              }
                              if (guard) {
                                 break;
                              }
                              if (guard) {
                                 break;
                              }
                              state = 1;
                           }
                        }
                        break l1;
                     }
                  }
                  if (!guard) {
                     // The assignment is skipped if guard becomes true between the two checks,
                     // which leaves EMPTY null.
                     EmptyListIterator instance = new EmptyListIterator();
                     if (!guard) {
                        EMPTY = instance;
                     }
                  }
               }
            }
         }
      }
   }

   private static final void initMessages() {
      boolean guard = EmptyListIterator.guard;
      if (!guard) {
         MESSAGES = new String[]{
                 StringCipher.decode("", 382158935),
                 StringCipher.decode("", 984459498),
                 StringCipher.decode("", 423609511),
                 StringCipher.decode("", 1550322047),
                 StringCipher.decode("", -1224590609)
         };
         if (!guard) {
            return;
         }
      }
   }

   @Override
   public void remove() {
      String[] args = ArgumentList.getArguments();
      boolean guard = EmptyListIterator.guard;
      if (args != null || guard) {
         return;
      }
      // Has no backing list, so nothing can be removed. The message is MESSAGES[1].
      throw new UnsupportedOperationException(MESSAGES[1]);
   }

   /**
    * Declared Void, so it can only ever return null. Its normal path throws because no element
    * lies before position 0.
    */
   public Void previousElement() {
      String[] args = ArgumentList.getArguments();
      boolean guard = EmptyListIterator.guard;
      if (args != null || guard || guard) {
         return null;
      }
      throw new NoSuchElementException();
   }

   /**
    * Same shape as previousElement: null on the short-circuit path, NoSuchElementException
    * otherwise, since an empty list has no next element.
    */
   public Void nextElement() {
      String[] args = ArgumentList.getArguments();
      boolean guard = EmptyListIterator.guard;
      if (args != null || guard || guard) {
         return null;
      }
      throw new NoSuchElementException();
   }

   @Override
   public boolean hasPrevious() {
      String[] args = ArgumentList.getArguments();
      boolean guard = EmptyListIterator.guard;
      if (args != null || guard || guard) {
         // The short-circuit answer is true, the opposite of the empty answer. While the same
         // check holds, a following previous() returns null rather than throwing.
         return true;
      }
      return false;
   }

   @Override
   public Object next() {
      String[] args = ArgumentList.getArguments();
      boolean guard = EmptyListIterator.guard;
      if (args != null || guard || guard) {
         return null;
      }
      // Delegates to nextElement, whose normal path throws, so next never yields an element.
      return this.nextElement();
   }

   private EmptyListIterator() {
   }

   @Override
   public void set(Object value) {
      String[] args = ArgumentList.getArguments();
      boolean guard = EmptyListIterator.guard;
      if (args != null || guard) {
         return;
      }
      // Replacing an element is impossible with no current element. The message is MESSAGES[4].
      throw new UnsupportedOperationException(MESSAGES[4]);
   }

   @Override
   public int previousIndex() {
      String[] args = ArgumentList.getArguments();
      boolean guard = EmptyListIterator.guard;
      if (args != null || guard || guard) {
         // On the normal path, -1 is the index before the first position, which is what an empty
         // list reports. The short-circuit path returns a fixed constant instead.
         return 938236954;
      }
      return -1;
   }

   @Override
   public void add(Object value) {
      String[] args = ArgumentList.getArguments();
      boolean guard = EmptyListIterator.guard;
      if (args != null || guard) {
         return;
      }
      // Insertion would change the list, which this iterator never does. The message is
      // MESSAGES[3].
      throw new UnsupportedOperationException(MESSAGES[3]);
   }

   @Override
   public Object previous() {
      String[] args = ArgumentList.getArguments();
      boolean guard = EmptyListIterator.guard;
      if (args != null || guard || guard) {
         return null;
      }
      return this.previousElement();
   }

   @Override
   public boolean hasNext() {
      String[] args = ArgumentList.getArguments();
      boolean guard = EmptyListIterator.guard;
      if (args != null || guard || guard) {
         // The short-circuit answer is true, so a loop driven by hasNext keeps calling next and
         // receives null each time, for as long as the check holds.
         return true;
      }
      return false;
   }

   @Override
   public int nextIndex() {
      String[] args = ArgumentList.getArguments();
      boolean guard = EmptyListIterator.guard;
      if (args != null || guard || guard) {
         return 1660793329;
      }
      // 0 equals previousIndex() + 1, as ListIterator requires for a cursor at the start of an
      // empty list.
      return 0;
   }
}
