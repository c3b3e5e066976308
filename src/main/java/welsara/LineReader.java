/*
 * Wraps a BufferedReader so it can be iterated, returning a new LineIterator over this wrapper on
 * each iterator() call. Because every iterator shares the same reader, they all advance one
 * underlying stream. iterator() and the static getReader return null when CloseHelper has no cache
 * or inactive is set. The constructor rejects a null reader through Checks, using strings[0] as
 * the message.
 */
package welsara;

import java.io.BufferedReader;
import java.util.Iterator;

final class LineReader implements IteratorProvider {
   private final BufferedReader reader;
   private static String[] strings;
    protected static int state;
    protected static boolean inactive;

   private static final void initStrings() {
      if(!inactive) {
         strings = new String[]{StringDecoder.decode("", 1573666901)};
      }
   }

   /**
    * Package-level accessor with no cache or inactive checks, unlike the static getReader below.
    */
   BufferedReader getReader() {
      return this.reader;
   }

   @Override
   public Iterator iterator() {
      StringDecoder[] cache = CloseHelper.getCache();
      if(cache == null || inactive) {
         return null;
      }

      return (Iterator)new LineIterator(this);
   }

   public LineReader(BufferedReader reader) {
      StringDecoder[] cache = CloseHelper.getCache();
      int current = state;
      // The null check runs before the field is assigned, so a rejected reader is never stored.
      Checks.checkParameterNotNull(reader, strings[0]);
      // guard loop: never settles while a state is set
      guard: {
         if(current != 0) {
            int step;
            switch(current) {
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
               break guard;
            }

            while(true) {
               switch(step) {
               case 0:
                  if(cache == null) {
                     StringDecoder.check(!StringDecoder.isReady());
                     step = 1;
                  } else {
                     step = 3;
                  }
                  break;
               case 1:
                  step = cache == null?2:1;
                  break;
               case 2:
                  step = cache == null?3:1;
                  break;
               default:
                  step = 0;
               }
            }
         }
      }

      this.reader = reader;
   }

   static {
      initStrings();
   }

   /**
    * Static form taking the instance explicitly. It returns null under the same conditions as
    * iterator().
    */
   public static final BufferedReader getReader(LineReader $this) {
      StringDecoder[] cache = CloseHelper.getCache();
      if(cache == null || inactive) {
         return null;
      }

      return $this.reader;
   }
}
