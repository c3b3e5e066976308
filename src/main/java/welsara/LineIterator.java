package welsara;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

final class LineIterator implements Iterator<String> {
   private final LineReader source;
   private String next;
   private boolean done;

   LineIterator(LineReader source) {
      this.source = source;
   }

   @Override
   public boolean hasNext() {
      if (this.next == null && !this.done) {
         try {
            this.next = this.source.getReader().readLine();
         } catch (IOException e) {
            throw new UncheckedIOException(e);
         }
         this.done = this.next == null;
      }
      return this.next != null;
   }

   @Override
   public String next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      }
      String line = this.next;
      this.next = null;
      return line;
   }
}
