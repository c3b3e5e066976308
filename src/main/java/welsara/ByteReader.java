/*
 * Holds the working state of a byte-level reader: a fixed 512-byte array, a Buffer, read and limit
 * positions, a byte length and a bit position. Each static setter assigns one field and returns
 * the value it stored, so a caller can assign and use the value in one expression.
 */
package welsara;

final class ByteReader {
   private final byte[] data = new byte[512];
   private Buffer buffer;
   private int readPos;
   private int limit;
   private int byteLength;
   private int bitPosition;

   public int getBitPosition() {
      return this.bitPosition;
   }

   static final int setReadPos(ByteReader reader, int readPos) {
      reader.readPos = readPos;
      return readPos;
   }

   /**
    * Returns the signed byte widened to int, so a stored 0xFF reads as -1. Positions outside 0 to
    * 511 throw ArrayIndexOutOfBoundsException.
    */
   public int byteAt(int pos) {
      return this.data[pos];
   }

   static final Buffer setBuffer(ByteReader reader, Buffer buffer) {
      reader.buffer = buffer;
      return buffer;
   }

   static final int setLimit(ByteReader reader, int limit) {
      reader.limit = limit;
      return limit;
   }

   public Buffer getBuffer() {
      return this.buffer;
   }

   /**
    * Post-increment: returns the current readPos and then advances it. For example, readPos 7
    * yields 7 and leaves the field at 8.
    */
   static final int nextReadPos(ByteReader reader) {
      return reader.readPos++;
   }

   static final int setByteLength(ByteReader reader, int byteLength) {
      reader.byteLength = byteLength;
      return byteLength;
   }

   static final int getLimit(ByteReader reader) {
      return reader.limit;
   }

   static final int setBitPosition(ByteReader reader, int bitPosition) {
      reader.bitPosition = bitPosition;
      return bitPosition;
   }

   public int getLimit() {
      return this.limit;
   }

   /**
    * Returns the reader's own array, not a copy, so writes through it are seen by byteAt.
    */
   static final byte[] getData(ByteReader reader) {
      return reader.data;
   }
}
