/*
 * Holds one extra-data field as two byte arrays: the local-file form in plainData and the
 * central-directory form in encodedData, with meta serving as the header id. The central-directory
 * getters fall back to the local-file form when no encoded bytes were set, so a field parsed only
 * from local data reports the same bytes for both.
 */
package welsara;

import java.util.Arrays;

final class ByteStore implements ExtraDataField {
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
   public ShortValue getHeaderId() {
      return this.meta;
   }

   @Override
   public void parseCentralDirectoryData(byte[] data, int rangeStart, int rangeLength) {
      byte[] slice = Arrays.copyOfRange(data, rangeStart, rangeStart + rangeLength);
      this.setEncodedData(slice);
      // The central slice also becomes the local form only if no local data was parsed first, so
      // local bytes from parseLocalFileData are kept.
      if (this.plainData == null) {
         this.setPlainData(slice);
      }

   }

   @Override
   public ShortValue getCentralDirectoryLength() {
      // For example, after parseCentralDirectoryData(data, 4, 6) this reports 6. With no encoded
      // bytes it reports the local length, which is 0 when plainData is null.
      return this.encodedData != null ? new ShortValue(this.encodedData.length) : this.getLocalFileDataLength();
   }

   @Override
   public ShortValue getLocalFileDataLength() {
      return new ShortValue(this.plainData != null ? this.plainData.length : 0);
   }

   @Override
   public byte[] getCentralDirectoryData() {
      return this.encodedData != null ? Bytes.copy(this.encodedData) : this.getLocalFileDataData();
   }

   @Override
   public byte[] getLocalFileDataData() {
      return Bytes.copy(this.plainData);
   }

   @Override
   public void parseLocalFileData(byte[] data, int rangeStart, int rangeLength) {
      this.setPlainData(Arrays.copyOfRange(data, rangeStart, rangeStart + rangeLength));
   }
}
