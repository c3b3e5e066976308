package welsara;

/**
 * A JSON token: types as JsonStreamParser reads them (0 value, 1 '{', 2 '}', 3 '[', 4 ']', 5 ',', 6 ':', -1 end).
 */
final class Token {
   public int type;
   public Object value;

   public Token(int type, Object value) {
      this.type = type;
      this.value = value;
   }

   @Override
   public String toString() {
      return this.type + ":" + this.value;
   }
}
