/*
 * Skips or reads exact byte counts from an InputStream, looping because single skip and read calls
 * may do less than asked. skipFully uses skip until it stops making progress, then reads the rest
 * into a shared scratch buffer, and returns how many bytes were actually passed over. readRange
 * reads until len bytes arrive or the stream ends and returns the count. A nonzero
 * ArrayUtils.getState() stops each loop after one pass.
 */
package welsara;

import java.io.IOException;
import java.io.InputStream;

final class StreamUtils {
   private static final int LARGE_SIZE = 8024;
   private static final int BUFFER_SIZE = 4096;
   /**
    * Shared scratch space for skipFully. Its contents are thrown away; only the read counts
    * matter.
    */
   private static final byte[] buffer = new byte[4096];

   public static final long skipFully(InputStream is, long n) throws IOException {
      int state = ArrayUtils.getState();
      long requested = n;

      while(n > 0L) {
         long skipped = is.skip(n);
         // A skip of zero ends the skip phase. Example: n=10000, skip returns 3000 then 0, leaving
         // 7000 for the reading phase below.
         if(skipped == 0L && state == 0) {
            break;
         }

         n -= skipped;
         if(state != 0) {
            break;
         }
      }

      // fall back to reading when skip makes no progress
      while(n > 0L) {
         // Capping each read at 4096 keeps it inside the buffer, and the int cast cannot overflow.
         // Continuing the example, 7000 is read as 4096 then 2904.
         int read = readRange(is, buffer, 0, (int)Math.min(n, 4096L));
         if(read < 1 && state == 0) {
            break;
         }

         n -= (long)read;
         if(state != 0) {
            break;
         }
      }

      // Bytes actually passed over. Example: 10000 requested with the stream ending after 6000
      // gives 6000.
      return requested - n;
   }

   public static final int readFully(InputStream is, byte[] buffer) throws IOException {
      return readRange(is, buffer, 0, buffer.length);
   }

   public static final int readRange(InputStream is, byte[] buf, int off, int len) throws IOException {
      int state = ArrayUtils.getState();
      // A negative offset or length, or a range past the array end, throws
      // IndexOutOfBoundsException before anything is read.
      if(len >= 0 && off >= 0 && len + off <= buf.length) {
         int total = 0;

         while(total != len) {
            int read = is.read(buf, off + total, len - total);
            // End of stream returns the partial count. Example: len=100 with 40 bytes left gives
            // 40.
            if(read == -1) {
               if(state == 0) {
                  return total;
               }

               Dispatcher.reset(new Dispatcher[3]);
            }

            total += read;
            if(state != 0) {
               break;
            }
         }

         return total;
      } else {
         throw new IndexOutOfBoundsException();
      }
   }
}
