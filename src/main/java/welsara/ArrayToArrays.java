/*
 * Copies the elements of a Collection into an Object array in two ways, matching the rules of
 * Collection.toArray. The one-argument form builds a new Object[] and returns the shared
 * EMPTY_ARRAY for an empty collection. The two-argument form fills the caller's array when it is
 * large enough, and otherwise creates a new array of the same component type. Both take the
 * reported size only as a first capacity. They grow the buffer by half when the iterator yields
 * more elements, and trim it when it yields fewer. Both return null when Checks.flags() is null or
 * flowGuard is set.
 */
package welsara;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

final class ArrayToArrays {
   /**
    * Zero-length result shared by every empty-collection call of the one-argument toArray, so
    * those calls allocate nothing and all return the same instance.
    */
   private static final Object[] EMPTY_ARRAY;
   /**
    * Largest buffer length the growth step will ask for; both growth checks repeat this value as a
    * literal.
    */
   private static final int MAX_ARRAY_SIZE = 2147483645;
   /**
    * Labels filled once by initLookupStrings and passed to the Checks calls: indexes 0 to 2 serve
    * the one-argument toArray, and 3 to 6 serve the two-argument one.
    */
   private static String[] lookupStrings;
   /**
    * Read once at the start of each call; a value of zero sends the method straight to the copying
    * code.
    */
   protected static int flowState;
   /**
    * When true, both toArray methods return null and the static initializer leaves lookupStrings
    * unset.
    */
   protected static boolean flowGuard;

   static {
      boolean guard = flowGuard;
      if (!guard) {
         // lookupStrings must be filled before either toArray indexes it, so this runs when the
         // class is loaded.
         initLookupStrings();
      }
      EMPTY_ARRAY = new Object[0];
   }

   /**
    * Returns the caller's array when every element fits, with a null written just after the last
    * element if room is left. Otherwise it returns a new array of the caller's runtime component
    * type, sized to the element count actually seen.
    */
   @ExportedName(name = "toArray")
   public static final Object[] toArray(Collection collection, Object[] array)
   {
      // flags is only tested for null; a null value makes the method fall through to the final
      // return null.
      int[] flags = Checks.flags();
      boolean guard = flowGuard;
      if (flags != null && !guard) {
         int state = flowState;
         if (!guard && !guard) {
            Checks.checkParameter(collection, lookupStrings[3]);
            if (!guard && !guard) {
               try {
                  // Calling getClass on the argument makes a null array throw NullPointerException
                  // before the collection is read.
                  array.getClass();
               } catch (NullPointerException missing) {
                  if (!guard) {
                     throw new NullPointerException();
                  }
                  return null;
               }
               if (!guard) {
                  if (!guard && !guard) {
                     // The size is read once and used only as the starting capacity; the copy loop
                     // below copes with a collection that yields more or fewer elements than this.
                     int size = collection.size();
                     if (!guard && !guard) {
                        l1:
                        {
                           // Any flowState from 1 to 11 is routed into the state loop below
                           // instead of the copy; any other nonzero value breaks out of l1 to the
                           // copy.
                           if (state != 0) {
                              if (!guard && !guard) {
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
                                    case 4:
                                       next = 4;
                                       break;
                                    case 5:
                                       next = 5;
                                       break;
                                    case 6:
                                       next = 6;
                                       break;
                                    case 7:
                                       next = 7;
                                       break;
                                    case 8:
                                       next = 8;
                                       break;
                                    case 9:
                                       next = 9;
                                       break;
                                    case 10:
                                       next = 10;
                                       break;
                                    case 11:
                                       next = 11;
                                       break;
                                    default:
                                       break l1;
                                 }
                                 while (true) {
                                    switch (next) {
                                       case 0:
                                          {
                                             if (flags == null) {
                                                next = 1;
                                                continue;
                                             }
                                             next = 9;
                                             continue;
                                          }
                                       case 1:
                                          {
                                             if (flags == null) {
                                                next = 2;
                                                continue;
                                             }
                                             next = 5;
                                             continue;
                                          }
                                       case 2:
                                          {
                                             if (flags == null) {
                                                next = 3;
                                                continue;
                                             }
                                             next = 6;
                                             continue;
                                          }
                                       case 3:
                                          {
                                             if (flags == null) {
                                                next = 4;
                                                continue;
                                             }
                                             next = 3;
                                             continue;
                                          }
                                       case 4:
                                          {
                                             if (flags == null) {
                                                next = 5;
                                                continue;
                                             }
                                             next = 4;
                                             continue;
                                          }
                                       case 5:
                                          {
                                             if (flags == null) {
                                                next = 6;
                                                continue;
                                             }
                                             next = 0;
                                             continue;
                                          }
                                       case 6:
                                          {
                                             if (flags == null) {
                                                next = 7;
                                                continue;
                                             }
                                             next = 8;
                                             continue;
                                          }
                                       case 7:
                                          {
                                             if (flags == null) {
                                                next = 8;
                                                continue;
                                             }
                                             next = 2;
                                             continue;
                                          }
                                       case 8:
                                          {
                                             if (flags == null) {
                                                next = 9;
                                                continue;
                                             }
                                             next = 3;
                                             continue;
                                          }
                                       case 9:
                                          {
                                             if (flags == null) {
                                                next = 10;
                                                continue;
                                             }
                                             next = 5;
                                             continue;
                                          }
                                       case 10:
                                          {
                                             if (flags == null) {
                                                next = 11;
                                                continue;
                                             }
                                             next = 2;
                                             continue;
                                          }
                                       default:
                                          {
                                             next = 10;
                                             continue;
                                          }
                                    }
                                 }
                              }
                              return null;
                           }
                        }
                        if (!guard) {
                           Object[] result;
                           // With an empty collection the caller's array comes back itself; a
                           // caller array of length 3 becomes [null, old, old], so a reader that
                           // stops at the first null sees no elements.
                           if (size == 0) {
                              if (guard) {
                                 return null;
                              }
                              if (guard || guard) {
                                 return null;
                              }
                              if (array.length > 0) {
                                 if (guard) {
                                    return null;
                                 }
                                 array[0] = null;
                                 if (guard) {
                                    return null;
                                 }
                              }
                              if (guard) {
                                 return null;
                              }
                              result = array;
                           } else {
                              Iterator iterator = collection.iterator();
                              if (iterator.hasNext()) {
                                 int capacity = size;
                                 Object[] target;
                                 // The caller's array is reused when the reported size fits, e.g.
                                 // size 2 with length 5 fills it in place.
                                 if (capacity <= array.length) {
                                    target = array;
                                 } else {
                                    // Array.newInstance keeps the runtime component type, so a
                                    // String[] argument yields a String[] result, and the cast to
                                    // Object[] holds.
                                    Object created = Array.newInstance(array.getClass().getComponentType(), capacity);
                                    if (created == null) {
                                       throw new NullPointerException(lookupStrings[4]);
                                    }
                                    target = (Object[]) created;
                                 }
                                 Object[] buffer = target;
                                 int count = 0;
                                 while (true) {
                                    // The element is stored before the bounds check; this is safe
                                    // because the loop keeps count below buffer.length at the top
                                    // of every pass.
                                    buffer[count++] = iterator.next();
                                    if (count >= buffer.length) {
                                       // A full buffer with nothing left is returned untrimmed;
                                       // this may be the caller's array itself when the size
                                       // equalled its length.
                                       if (!iterator.hasNext()) {
                                          return buffer;
                                       }
                                       // grow by half, capped at the largest array size
                                       int newSize = count * 3 + 1 >>> 1;
                                       // For count 10, (31 >>> 1) gives 15. For count
                                       // 1,500,000,000, 3 * count + 1 wraps to 205,032,705 and
                                       // shifts to 102,516,352, which is not above count, so the
                                       // cap is used instead. A count already at the cap cannot
                                       // grow, so an OutOfMemoryError is thrown.
                                       if (newSize <= count) {
                                          if (count >= 2147483645) {
                                             throw new OutOfMemoryError();
                                          }
                                          newSize = 2147483645;
                                       }
                                       // Arrays.copyOf keeps the runtime type of buffer and leaves
                                       // the slots past count null.
                                       Object[] grown = Arrays.copyOf(buffer, newSize);
                                       Checks.checkResult(grown, lookupStrings[5]);
                                       buffer = grown;
                                       // flags was checked non-null on entry, so control returns
                                       // to store the next element.
                                       if (flags != null) {
                                          continue;
                                       }
                                    }
                                    // The iterator ended before the buffer filled, so count is
                                    // below buffer.length here and the index below stays in
                                    // bounds.
                                    if (!iterator.hasNext()) {
                                       int length = count;
                                       // buffer is still the caller's array only if it was never
                                       // replaced. Two elements written into a length-5 array give
                                       // [a, b, null, old, old], with the null marking the end.
                                       if (buffer == array) {
                                          array[length] = null;
                                          return array;
                                       }
                                       // A created or grown buffer is trimmed to the count seen;
                                       // e.g. a reported size of 4 with only 3 elements yielded
                                       // gives length 3.
                                       result = Arrays.copyOf(buffer, length);
                                       Checks.checkResult(result, lookupStrings[6]);
                                       return result;
                                    }
                                 }
                              }
                              // A nonzero reported size whose iterator yields nothing is handled
                              // like an empty collection.
                              if (array.length > 0) {
                                 array[0] = null;
                              }
                              result = array;
                           }
                           return result;
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached when flags is null or flowGuard is set.
      return null;
   }

   /**
    * Returns an array whose runtime type is Object[], sized to the elements the iterator actually
    * produced. It returns null when Checks.flags() is null or flowGuard is set.
    */
   @ExportedName(name = "toArray")
   public static final Object[] toArray(Collection collection)
   {
      int[] flags = Checks.flags();
      boolean guard = flowGuard;
      if (flags != null && !guard) {
         int state = flowState;
         if (!guard && !guard) {
            Checks.checkParameter(collection, lookupStrings[0]);
            if (!guard && !guard) {
               if (!guard && !guard) {
                  int size = collection.size();
                  if (!guard) {
                     l1:
                     {
                        // A flowState from 1 to 7 goes into the state loops below instead of the
                        // copy; any other nonzero value breaks out of l1 to it.
                        if (state != 0) {
                           if (!guard && !guard) {
                              l2:
                              {
                                 int next;
                                 l3:
                                 {
                                    l4:
                                    {
                                       int step;
                                       switch (state) {
                                          case 0:
                                             {
                                                if (flags == null) {
                                                   step = 0;
                                                   break;
                                                }
                                                next = 1;
                                                break l3;
                                             }
                                          case 1:
                                             step = 0;
                                             break;
                                          case 2:
                                             step = 1;
                                             break;
                                          case 3:
                                             break l4;
                                          case 4:
                                             next = 0;
                                             break l3;
                                          case 5:
                                             next = 1;
                                             break l3;
                                          case 6:
                                             next = 2;
                                             break l3;
                                          case 7:
                                             break l2;
                                          default:
                                             break l1;
                                       }
                                       while (true) {
                                          if (step == 0) {
                                             if (flags == null) {
                                                step = 1;
                                                continue;
                                             }
                                             break;
                                          }
                                          if (flags == null) {
                                             break;
                                          }
                                          step = 0;
                                       }
                                    }
                                    if (flags == null) {
                                       next = 0;
                                    } else {
                                       next = 1;
                                    }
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
                                             next = 2;
                                             continue;
                                          }
                                       default:
                                          {
                                             if (flags == null) {
                                                break;
                                             }
                                             next = 0;
                                             continue;
                                          }
                                    }
                                    break;
                                 }
                              }
                              while (true) {
                              }
                           }
                           return null;
                        }
                     }
                     if (!guard && !guard) {
                        Object[] result;
                        if (size == 0) {
                           if (guard) {
                              return null;
                           }
                           if (guard || guard) {
                              return null;
                           }
                           // An empty collection gets the shared EMPTY_ARRAY rather than a new
                           // zero-length array.
                           result = EMPTY_ARRAY;
                        } else {
                           Iterator iterator = collection.iterator();
                           if (iterator.hasNext()) {
                              int capacity = size;
                              // Sized exactly from the reported size, so a collection that keeps
                              // its size needs neither growth nor trimming.
                              Object[] objects = new Object[capacity];
                              int count = 0;
                              while (true) {
                                 objects[count++] = iterator.next();
                                 if (count >= objects.length) {
                                    if (!iterator.hasNext()) {
                                       return objects;
                                    }
                                    // grow by half, capped at the largest array size
                                    int newSize = count * 3 + 1 >>> 1;
                                    // For count 2, (7 >>> 1) gives 3, and count 1 grows to 2. Only
                                    // an int overflow of 3 * count + 1 can leave newSize at or
                                    // below count, and then the cap replaces it.
                                    if (newSize <= count) {
                                       if (count >= 2147483645) {
                                          throw new OutOfMemoryError();
                                       }
                                       newSize = 2147483645;
                                    }
                                    Object[] grown = Arrays.copyOf(objects, newSize);
                                    Checks.checkResult(grown, lookupStrings[1]);
                                    objects = grown;
                                    // flags is non-null on this path, so the loop goes back to
                                    // store the next element.
                                    if (flags != null) {
                                       continue;
                                    }
                                 }
                                 if (!iterator.hasNext()) {
                                    int length = count;
                                    // Fewer elements arrived than reported, so the result is
                                    // trimmed to the count; 5 reported with 3 yielded gives length
                                    // 3.
                                    result = Arrays.copyOf(objects, length);
                                    Checks.checkResult(result, lookupStrings[2]);
                                    return result;
                                 }
                              }
                           }
                           // A nonzero size whose iterator is empty also gets the shared empty
                           // array.
                           result = EMPTY_ARRAY;
                        }
                        return result;
                     }
                  }
               }
            }
         }
      }
      return null;
   }

   /**
    * Fills the eight labels in lookupStrings through StringCipher.decode, and does so only while
    * flowGuard is false.
    */
   private static final void initLookupStrings()
   {
      boolean flag = flowGuard;
      if (!flag) {
         lookupStrings = new String[] {StringCipher.decode("", -1612569960), StringCipher.decode("", -498494488), StringCipher.decode("", -1256891765), StringCipher.decode("", 1047189129), StringCipher.decode("", -326305257), StringCipher.decode("", -1209009719), StringCipher.decode("", 1667766469), StringCipher.decode("", 1705050771)};
         if (!flag) {
            return;
         }
      }

   }
}
