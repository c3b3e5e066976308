/*
 * SparseExtent is an immutable pair of offset and byte count. Equality requires the exact same
 * class and both values equal, and hashCode is built from the same two fields.
 */
package welsara;

import java.util.Objects;

final class SparseExtent {
   private final long offset;
   private final long numBytes;

   public long getOffset() {
      return this.offset;
   }

   public SparseExtent(long offset, long numBytes) {
      this.offset = offset;
      this.numBytes = numBytes;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         SparseExtent that = (SparseExtent)o;
         return this.offset == that.offset && this.numBytes == that.numBytes;
      } else {
         return false;
      }
   }

   public String toString() {
      return "TarArchiveStructSparse{offset=" + this.offset + ", numbytes=" + this.numBytes + '}';
   }

   public int hashCode() {
      return Objects.hash(this.offset, this.numBytes);
   }

   public long getNumBytes() {
      return this.numBytes;
   }
}
