/*
 * Orders map entries by one numeric part of their QuadLong keys. The Punishment given at
 * construction tells selectPart which part to take, and the two extracted values are compared
 * through SafeComparator.compareSafely. The comparison happens only when InactiveGuard reports
 * inactive, the static cancelled flag is false and the static phase is 0 or outside 1 to 9; other
 * cases return one fixed negative value or stay in a loop. A static seed with a getter, a setter
 * and a check is set up separately in the static initializer.
 */
package welsara;

import java.util.Comparator;
import java.util.Map;

/**
 * Raw Comparator: both arguments arrive as Object and are cast to Map.Entry with QuadLong keys, so
 * any other input fails with ClassCastException.
 */
public final class KeyComparator implements Comparator {
   /**
    * Passed to selectPart for both keys, so both sides of a comparison use the same part.
    */
   protected final Punishment extractor;
   protected static int phase;
   protected static boolean cancelled;
   /**
    * Read and written only through the static methods below; the static initializer leaves it at
    * 0.
    */
   private static int seed;


   public KeyComparator(Punishment p) {
      this.extractor = p;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Guard and flag are each read once; when either blocks, the fixed value is returned before
      // the arguments are touched.
      boolean guarded = InactiveGuard.isActive();
      boolean cancelled = KeyComparator.cancelled;
      if(!guarded && !cancelled) {
         int phase = KeyComparator.phase;
         if(!cancelled && !cancelled) {
            if(!cancelled) {
               Map.Entry row1 = (Map.Entry)first;
               if(!cancelled && !cancelled) {
                  if(!cancelled && !cancelled) {
                     QuadLong quad = (QuadLong)row1.getKey();
                     if(!cancelled && !cancelled) {
                        // The first key's part is boxed and held as a Comparable before the second
                        // entry is cast.
                        Comparable key = (Comparable)Long.valueOf(quad.selectPart(this.extractor));
                        Map.Entry row2 = (Map.Entry)second;
                        if(!cancelled) {
                           // Control-flow guard: phases 0 to 9 never return a real result.
                           normal: {
                              // Worked case: phase 12 takes the default, breaks out of normal and
                              // reaches the real comparison, just like phase 0. Phases 1 to 9 end
                              // at the fixed return or in the loop below.
                              if(phase != 0) {
                                 if(!cancelled && !cancelled) {
                                    int next;
                                    spin: {
                                       middle: {
                                          early: {
                                             switch(phase) {
                                             case 0:
                                                next = 0;
                                                break spin;
                                             case 1:
                                                break early;
                                             case 2:
                                                break middle;
                                             case 3:
                                                if(!cancelled) {
                                                   if(!cancelled) {
                                                      break;
                                                   }
                                                }

                                                return -567655973;
                                             case 4:
                                                next = 1;
                                                break spin;
                                             case 5:
                                                if(!cancelled) {
                                                   if(!cancelled) {
                                                      break early;
                                                   }
                                                }

                                                return -567655973;
                                             case 6:
                                                break;
                                             case 7:
                                                if(!cancelled) {
                                                   if(!cancelled) {
                                                      break middle;
                                                   }
                                                }

                                                return -567655973;
                                             case 8:
                                                if(!cancelled) {
                                                   if(!cancelled) {
                                                      break early;
                                                   }
                                                }

                                                return -567655973;
                                             case 9:
                                                if(!cancelled) {
                                                   if(!cancelled) {
                                                      next = 1;
                                                      break spin;
                                                   }
                                                }

                                                return -567655973;
                                             default:
                                                break normal;
                                             }

                                             if(!cancelled) {
                                                if(!cancelled) {
                                                   break middle;
                                                }
                                             }

                                             return -567655973;
                                          }

                                          if(cancelled) {
                                             return -567655973;
                                          }

                                          if(cancelled) {
                                             return -567655973;
                                          }
                                       }

                                       if(cancelled) {
                                          return -567655973;
                                       }

                                       if(cancelled) {
                                          return -567655973;
                                       }

                                       next = 1;
                                    }

                                    // Alternates next between 1 and 0 while the local cancelled
                                    // copy is false; it can leave only by a return or by the break
                                    // taken when that copy is true.
                                    while(true) {
                                       if(next != 0) {
                                          if(!cancelled) {
                                             if(!cancelled) {
                                                next = 0;
                                                continue;
                                             }
                                          }

                                          return -567655973;
                                       }

                                       if(cancelled) {
                                          return -567655973;
                                       }

                                       if(cancelled) {
                                          break;
                                       }

                                       next = 1;
                                    }

                                    return -567655973;
                                 }

                                 return -567655973;
                              }
                           }

                           if(!cancelled && !cancelled) {
                              if(!cancelled && !cancelled) {
                                 QuadLong quad2 = (QuadLong)row2.getKey();
                                 if(!cancelled && !cancelled) {
                                    Long value = quad2.selectPart(this.extractor);
                                    if(!cancelled) {
                                       // The first argument's part goes on the left and the
                                       // second's on the right, so swapping the arguments swaps
                                       // their roles in compareSafely.
                                       return SafeComparator.compareSafely(key, (Comparable)value);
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

      return -567655973;
   }

   /**
    * Stores any int without checks; after this, checkSeed returns 0 for every value except 0.
    */
   public static void setSeed(int n) {
      seed = n;
   }

   public static int getSeed() {
      return seed;
   }

   /**
    * Traced: with seed 0 it returns 113, and with any other seed, say 87, it returns 0.
    */
   public static int checkSeed() {
      return getSeed() == 0?113:0;
   }

   static {
      // At class initialization seed is 0, so checkSeed returns 113, the test fails and
      // setSeed(87) is skipped. Seed remains 0.
      if(checkSeed() == 0) {
         setSeed(87);
      }

   }
}
