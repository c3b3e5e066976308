package welsara;

import java.util.Arrays;

final class ByteStore implements DataRecord {
   private byte[] plainData;
   private byte[] encodedData;
   private ShortValue meta;

   public void setMeta(ShortValue meta) {
      this.meta = meta;
   }

   public ByteStore() {
   }

   public void setEncodedData(byte[] encodedData) {
      this.encodedData = Bytes.copy(encodedData);
   }

   public void setPlainData(byte[] plainData) {
      this.plainData = Bytes.copy(plainData);
   }

   @Override
   public ShortValue getMeta() {
      return this.meta;
   }

   @Override
   public void putRange(byte[] data, int rangeStart, int rangeLength) {
      byte[] slice = Arrays.copyOfRange(data, rangeStart, rangeStart + rangeLength);
      this.setEncodedData(slice);
      if (this.plainData == null) {
         this.setPlainData(slice);
      }

   }

   @Override
   public ShortValue getEncodedSize() {
      return this.encodedData != null ? new ShortValue(this.encodedData.length) : this.getPlainSize();
   }

   @Override
   public ShortValue getPlainSize() {
      return new ShortValue(this.plainData != null ? this.plainData.length : 0);
   }

   @Override
   public byte[] getEncodedBytes() {
      return this.encodedData != null ? Bytes.copy(this.encodedData) : this.getPlainBytes();
   }

   @Override
   public byte[] getPlainBytes() {
      return Bytes.copy(this.plainData);
   }

   @Override
   public void setPlainRange(byte[] data, int rangeStart, int rangeLength) {
      this.setPlainData(Arrays.copyOfRange(data, rangeStart, rangeStart + rangeLength));
   }
}
