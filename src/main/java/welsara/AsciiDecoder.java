package welsara;

final class AsciiDecoder implements ByteDecoder {
   @Override
   public String decode(byte[] buffer) {
      int estimatedLength = buffer.length;
      String[] key = QueryParamBuilder.getSavedKeys();
      StringBuilder builder = new StringBuilder(estimatedLength);

      byte[] bytes = buffer;
      int count = bytes.length;

      int index = 0;
      while (index < count) {
         byte value = bytes[index];
         if (value == 0 && key == null) {
            return builder.toString();
         }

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
