package welsara;

import java.io.IOException;

class MessageException extends IOException {
   private static final long serialVersionUID = 1L;

   MessageException(String message) {
      super(message);
   }
}
