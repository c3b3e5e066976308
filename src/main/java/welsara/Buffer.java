package welsara;

enum Buffer {
   TAPE(1),
   INODE(2),
   BITS(3),
   ADDR(4),
   END(5),
   CLRI(6);

   private final int code;

   Buffer(int code) {
      this.code = code;
   }

   static Buffer of(int code) {
      for (Buffer value : values()) {
         if (value.code == code) {
            return value;
         }
      }
      return null;
   }
}
