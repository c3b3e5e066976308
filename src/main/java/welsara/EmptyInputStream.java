package welsara;

import java.io.InputStream;

final class EmptyInputStream extends InputStream {
   @Override
   public long skip(long n) {
      return n;
   }

   @Override
   public int read() {
      return 0;
   }
}
