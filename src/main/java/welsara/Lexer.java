package welsara;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits JSON text into the tokens that JsonStreamParser reads.
 */
final class Lexer {
   private Reader reader;
   private int position;
   private int pending = -2;

   Lexer(Reader reader) {
      this.reset(reader);
   }

   public void reset(Reader reader) {
      this.reader = reader;
      this.position = 0;
      this.pending = -2;
   }

   public int getPosition() {
      return this.position;
   }

   private int read() throws IOException {
      int c = this.pending != -2 ? this.pending : this.reader.read();
      this.pending = -2;
      if (c != -1) {
         this.position++;
      }
      return c;
   }

   public Token nextToken() throws IOException, ParseException {
      int c = this.read();
      while (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
         c = this.read();
      }
      switch (c) {
         case -1: return null;
         case '{': return new Token(1, null);
         case '}': return new Token(2, null);
         case '[': return new Token(3, null);
         case ']': return new Token(4, null);
         case ',': return new Token(5, null);
         case ':': return new Token(6, null);
         case '"': return new Token(0, this.readString());
      }
      StringBuilder sb = new StringBuilder();
      while (c != -1 && "{}[],:\" \t\r\n".indexOf(c) < 0) {
         sb.append((char) c);
         c = this.read();
      }
      if (c != -1) {
         this.pending = c;
         this.position--;
      }
      String word = sb.toString();
      switch (word) {
         case "true": return new Token(0, Boolean.TRUE);
         case "false": return new Token(0, Boolean.FALSE);
         case "null": return new Token(0, null);
      }
      try {
         return new Token(0, word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word));
      } catch (NumberFormatException e) {
         throw new ParseException(this.position, 0, word);
      }
   }

   private String readString() throws IOException, ParseException {
      StringBuilder sb = new StringBuilder();
      for (int c = this.read(); c != '"'; c = this.read()) {
         if (c == -1) {
            throw new ParseException(this.position, 0, sb);
         }
         if (c == '\\') {
            c = this.read();
            switch (c) {
               case 'b': c = '\b'; break;
               case 'f': c = '\f'; break;
               case 'n': c = '\n'; break;
               case 'r': c = '\r'; break;
               case 't': c = '\t'; break;
               case 'u':
                  char[] hex = new char[4];
                  for (int i = 0; i < 4; i++) {
                     hex[i] = (char) this.read();
                  }
                  try {
                     c = Integer.parseInt(new String(hex), 16);
                  } catch (NumberFormatException e) {
                     throw new ParseException(this.position, 0, new String(hex));
                  }
            }
         }
         sb.append((char) c);
      }
      return sb.toString();
   }
}
