/*
 * Decodes bytes one for one into chars of the same unsigned value. With no saved keys it stops at
 * the first zero byte; otherwise it reads only the first byte.
 */
package welsara;

final class AsciiDecoder implements ByteDecoder {
   @Override
   public String decode(byte[] buffer) {
      String[] key = QueryParamBuilder.getSavedKeys();
      StringBuilder builder = new StringBuilder(buffer.length);

      int count = buffer.length;

      int index = 0;
      while (index < count) {
         byte value = buffer[index];
         if (value == 0 && key == null) {
            return builder.toString();
         }

         // The mask turns byte -1 into char 255 instead of a negative code.
         int ch = value & 255;
         builder.append((char)ch);
         ++index;
         if (key != null) {
            break;
         }
      }

      return builder.toString();
   }
}
