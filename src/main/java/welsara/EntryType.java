package welsara;

enum EntryType {
   WHITEOUT(14),
   SOCKET(12),
   LINK(10),
   FILE(8),
   BLKDEV(6),
   DIRECTORY(4),
   CHRDEV(2),
   FIFO(1),
   DEFAULT(15);

   private final int code;

   EntryType(int code) {
      this.code = code;
   }

   static EntryType fromCode(int code) {
      for (EntryType value : values()) {
         if (value.code == code) {
            return value;
         }
      }
      return DEFAULT;
   }
}
