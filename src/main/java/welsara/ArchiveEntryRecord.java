/*
 * ArchiveEntryRecord turns a fixed-layout binary record into an entry object. The static parse
 * method reads each field at a fixed byte offset and pushes the values through the setters. It
 * then copies a 512-byte block from offset 164 into the backing array of the shared header reader.
 * Equality and hashCode depend on the hash taken from the header length at parse time, plus the
 * optional filter.
 */
package welsara;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

final class ArchiveEntryRecord implements Nameable {
   private String name;
   private EntryType type;
   private int mode;
   /**
    * Derived from the full, unmasked mode value passed to setMode, so it can reflect bits that the
    * mode field drops.
    */
   private Set permissions;
   private long size;
   /**
    * modTime and changeTime hold epoch milliseconds, taken from the Date passed to the setters.
    */
   private long modTime;
   private long changeTime;
   private int group;
   private int level;
   private final Filter filter;
   private final ByteReader header;
   private String linkName;
   private int checksum;
   private int hash;
   private int count;
   private long timeout;
   private int depth;

   public void setType(EntryType type) {
      this.type = type;
   }

   String getLinkName() {
      return this.linkName;
   }

   public void setChangeTime(Date changeTime) {
      // A null Date throws NullPointerException here, and the same holds for setModTime.
      this.changeTime = changeTime.getTime();
   }

   public ArchiveEntryRecord() {
      this.type = EntryType.DEFAULT;
      this.filter = null;
      this.header = new ByteReader();
      // The header reader is created here and stays the same object for the life of the record;
      // parse fills it in place.
      this.permissions = Collections.emptySet();
   }

   public int hashCode() {
      return this.hash;
   }

   public Buffer getHeader() {
      return this.header.getBuffer();
   }

   public void setMode(int mode) {
      // Keeps only the low 12 bits. For example, 33188 (0x81A4) is stored as 420 (0x1A4), while
      // parse takes the type code 8 from bits 12 to 15.
      this.mode = mode & 4095;
      this.permissions = PermissionSet.fromMode(mode);
   }

   static final ArchiveEntryRecord parse(byte[] data) {
      ArchiveEntryRecord raf = new ArchiveEntryRecord();
      ByteReader header = raf.header;
      // Every read below uses a fixed offset, so data must hold at least 676 bytes for the copy
      // from offset 164 to succeed.
      ByteReader.setBuffer(header, Buffer.of(FileValidator.readInt(data, 0)));
      ByteReader.setBitPosition(header, FileValidator.readInt(data, 12));
      raf.hash = ByteReader.setByteLength(header, FileValidator.readInt(data, 20));
      int type = FileValidator.readUnsignedShort(data, 32);
      EntryType performanceData = EntryType.fromCode(type >> 12 & 15);
      raf.setType(performanceData);
      raf.setMode(type);
      raf.count = FileValidator.readUnsignedShort(data, 34);
      raf.setSize(FileValidator.readLong(data, 40));
      // Seconds times 1000 plus the second field divided by 1000. For example, 5 and 250000 give
      // 5250 ms; the integer division drops any remainder below 1000.
      long millisS = 1000L * (long)FileValidator.readInt(data, 48) + (long)(FileValidator.readInt(data, 52) / 1000);
      int[] flags = Lists.getFlags();
      raf.setModTime(new Date(millisS));
      millisS = 1000L * (long)FileValidator.readInt(data, 56) + (long)(FileValidator.readInt(data, 60) / 1000);
      raf.setChangeTime(new Date(millisS));
      raf.timeout = 1000L * (long)FileValidator.readInt(data, 64) + (long)(FileValidator.readInt(data, 68) / 1000);
      raf.depth = FileValidator.readInt(data, 140);
      raf.setGroup(FileValidator.readInt(data, 144));
      raf.setLevel(FileValidator.readInt(data, 148));
      ByteReader.setLimit(header, FileValidator.readInt(data, 160));
      ByteReader.setReadPos(header, 0);
      int page = 0;

      // While flags is non-null, this scans up to min(512, limit) bytes of the block at offset 164
      // and advances the read position once for each zero byte.
      while(true) {
         if (page < 512 && page < ByteReader.getLimit(header)) {
            if (data[164 + page] == 0) {
               ByteReader.nextReadPos(header);
            }

            ++page;
            if (flags != null) {
               continue;
            }

            Dispatcher.register(new Dispatcher[4]);
         }

         // The header's data array must hold at least 512 bytes, or arraycopy throws.
         System.arraycopy(data, 164, ByteReader.getData(header), 0, 512);
         raf.checksum = header.getBitPosition();
         return raf;
      }
   }

   public void setModTime(Date modTime) {
      this.modTime = modTime.getTime();
   }

   public void setGroup(int group) {
      this.group = group;
   }

   public String getName() {
      return this.name;
   }

   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (obj != null && obj.getClass().equals(this.getClass())) {
         ArchiveEntryRecord that = (ArchiveEntryRecord)obj;
         // Equal when the other header is non-null, the hashes match, and the filters are both
         // null or equal to each other.
         return that.header == null ? false : this.hash == that.hash && (this.filter != null || that.filter == null) && (this.filter == null || this.filter.equals(that.filter));
      } else {
         return false;
      }
   }

   public boolean hasFlag(int flag) {
      // True when the low bit of the header byte at index flag is clear.
      return (this.header.byteAt(flag) & 1) == 0;
   }

   public String toString() {
      return this.getName();
   }

   public void setSize(long size) {
      this.size = size;
   }

   public int getChecksum() {
      return this.checksum;
   }

   public void setLevel(int level) {
      this.level = level;
   }
}
