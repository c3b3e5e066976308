package welsara;

final class MaxBuffer {
   private MaxBuffer() {
   }

   static long read(byte[] buffer, int offset, int length) {
      long value = 0L;
      for (int i = 0; i < length; i++) {
         value |= (buffer[offset + i] & 0xffL) << (8 * i);
      }
      return value;
   }
}
