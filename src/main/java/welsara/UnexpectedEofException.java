/*
 * Signals that input ended too early, with a fixed message.
 */
package welsara;

public final class UnexpectedEofException extends MessageException {
   private static final long serialVersionUID = 1L;

   public UnexpectedEofException() {
      super("unexpected EOF");
   }
}
