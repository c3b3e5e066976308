package welsara;

final class Bytes {
   static byte[] copy(byte[] data) {
      return data == null ? null : data.clone();
   }
}
