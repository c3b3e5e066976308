/*
 * An InputStream base that keeps a running byte count. Subclasses report reads through countBytes
 * or recordBytes and take bytes back with unreadBytes. The single-byte read relies on the subclass
 * overriding read(byte[], int, int).
 */
package welsara;

import java.io.IOException;
import java.io.InputStream;

abstract class CountingInputStream extends InputStream {
   private final byte[] singleByte;
   private static final int BYTE_MASK = 255;
   private long bytesRead;

   protected void unreadBytes(long byteCount) {
      bytesRead -= byteCount;
   }

   @Override
   public int read() throws IOException {
      if (read(singleByte, 0, 1) == -1) {
         return -1;
      } else {
         // Masking with 255 maps a signed byte into 0 to 255, so -1 stays free for end of stream.
         return singleByte[0] & BYTE_MASK;
      }

   }

   protected void recordBytes(int i) {
      countBytes(i);
   }

   // -1 marks end of stream and is not counted
   protected void countBytes(long byteCount) {
      if (byteCount != -1L) {
         bytesRead += byteCount;
      }
   }

   public long getBytesRead() {
      return bytesRead;
   }

   public abstract Nameable openStream() throws IOException;

   public CountingInputStream() {
      singleByte = new byte[1];
      bytesRead = 0L;
   }
}
