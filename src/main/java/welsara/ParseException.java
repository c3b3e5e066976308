package welsara;

/**
 * A JSON text that JsonStreamParser cannot read: error type 0 unexpected character, 1 unexpected token, 2 unexpected exception.
 */
final class ParseException extends Exception {
   public ParseException(int position, int errorType, Object unexpected) {
      super(errorType + "@" + position + ": " + unexpected);
   }
}
