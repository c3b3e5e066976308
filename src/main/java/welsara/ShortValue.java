/*
 * An immutable int value with a two-byte encoding. The static encode, encodeInto and decode
 * methods and the instance method toBytes all pass a width of 2 to ByteArrayLongs, and the
 * byte-array constructor decodes from a given offset. Equality and hash code depend only on the
 * stored value.
 */
package welsara;

import java.io.Serializable;

public final class ShortValue implements Cloneable, Serializable {
   protected static final ShortValue ZERO;
   private static final long serialVersionUID;
   /**
    * Stored as an int; the constructor keeps whatever it is given without narrowing it.
    */
   private final int value;

   public static final byte[] encode(int value) {
      byte[] bytes = new byte[2];
      encodeInto(value, bytes, 0);
      return bytes;
   }

   public int getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object o) {
      return o != null && o instanceof ShortValue ? this.value == ((ShortValue)o).getValue() : false;
   }

   public ShortValue(int value) {
      this.value = value;
   }

   @Override
   public int hashCode() {
      return this.value;
   }

   public byte[] toBytes() {
      byte[] bytes = new byte[2];
      ByteArrayLongs.writeLong(bytes, this.value, 0, 2);
      return bytes;
   }

   public ShortValue(byte[] value, int offset) {
      this.value = decode(value, offset);
   }

   /**
    * Writes into the caller's array at offset, so one buffer can hold several encoded values side
    * by side.
    */
   public static final void encodeInto(int value, byte[] result, int offset) {
      ByteArrayLongs.writeLong(result, value, offset, 2);
   }

   public static final int decode(byte[] data, int offset) {
      return (int)ByteArrayLongs.readLong(data, offset, 2);
   }

   @Override
   public String toString() {
      return "ZipShort value: " + this.value;
   }

   @Override
   public Object clone() {
      // The class implements Cloneable, so super.clone() is not expected to throw, and the checked
      // exception is rethrown unchecked. A shallow copy is enough because the only instance field
      // is a final int.
      try {
         return super.clone();
      } catch (CloneNotSupportedException e) {
         throw new RuntimeException(e);
      }
   }

   static {
      serialVersionUID = 1L;
      // A shared instance holding 0.
      ZERO = new ShortValue(0);
   }
}
