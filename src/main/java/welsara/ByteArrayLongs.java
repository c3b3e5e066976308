/*
 * Packs and unpacks long values as little-endian byte runs in a byte array, writing or reading
 * count bytes from offset.
 */
package welsara;

final class ByteArrayLongs {

   public static final void writeLong(byte[] bytes, long value, int offset, int count) {
      long remaining = value;

      // The value shifts right eight bits after each byte is stored, so 0x0102 written with count
      // 2 stores 0x02 and then 0x01.
      for(int index = 0; index < count; remaining >>= 8) {
         bytes[offset + index] = (byte)((int)(remaining & 255L));
         ++index;
      }

   }

   private static final void checkByteCount(int count) {
      if(count > 8) {
         throw new IllegalArgumentException("Can\'t read more than eight bytes into a long value");
      }
   }

   public static final long readLong(byte[] bytes, int offset, int count) {
      checkByteCount(count);
      int state = ArrayUtils.getState();
      long value = 0L;
      int index = 0;

      while(index < count) {
         // Masking with 255 undoes sign extension, so a stored byte of -1 adds 0xFF rather than
         // all ones.
         value |= ((long)bytes[offset + index] & 255L) << 8 * index;
         ++index;
         if(state != 0) {
            return value;
         }
      }

      return value;
   }
}
