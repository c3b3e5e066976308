/*
 * Validates radixes and classifies characters, backed by a table of strings built once in the
 * static initializer from StringDecoder results. Radix failures leave unwrapped through a generic
 * cast helper. The character checks consult StringUtils.getValues() and the initDone flag before
 * delegating to Character.
 */
package welsara;

class CharUtils {

   private static String[] strings;
   protected static int radixFlags;
   protected static boolean initDone;

   static {
      initStrings();
   }

   private static final void initStrings() {
      if(!initDone) {
         strings = new String[]{StringDecoder.decode("", 967742243), StringDecoder.decode("", 689083194), StringDecoder.decode("", 548023875), StringDecoder.decode("", -1167254669), StringDecoder.decode("", 1305819850), StringDecoder.decode("", -1740669247), StringDecoder.decode("", -2122943382), StringDecoder.decode("", 1830624978), StringDecoder.decode("", 1961679521), StringDecoder.decode("", -1863314355), StringDecoder.decode("", 137561185), StringDecoder.decode("", -1729173646), StringDecoder.decode("", 854214360), StringDecoder.decode("", -58900097), StringDecoder.decode("", 1947856318), StringDecoder.decode("", -11046584), StringDecoder.decode("", -1388565853), StringDecoder.decode("", -8629490), StringDecoder.decode("", 1420685825), StringDecoder.decode("", 2036622476), StringDecoder.decode("", -829930614), StringDecoder.decode("", 315384633), StringDecoder.decode("", -1140108315), StringDecoder.decode("", 251278316), StringDecoder.decode("", 2036263248)};
      }
   }

   @MethodMarker
   public static final int validateRadix(int radix) {
      try {
         // Accepts 2 through 36 inclusive, the range Character.digit supports; 10 and 36 pass,
         // while 1 and 37 throw.
         if(2 <= radix && 36 >= radix) {
            return radix;
         } else {
            // The message puts table entries 23 and 24 around the rejected radix, so the table
            // must hold at least 25 strings, as the initializer builds it.
            throw new IllegalArgumentException(strings[23] + radix + strings[24] + new Input(2, 36));
         }
      } catch (Throwable t) {
         // Any throwable, including the IllegalArgumentException above, is rethrown as is and
         // undeclared through sneakyThrow.
         throw sneakyThrow(t);
      }
   }

   public static final boolean isJavaWhitespace(char ch) {
      String[] values = StringUtils.getValues();
      // Character tests run only when getValues() is non-null and initDone is false; otherwise the
      // answer is false.
      if(values != null && !initDone) {
         if(!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
            return false;
         }

         return true;
      }

      return false;
   }

   public static final int digitValue(char ch, int radix) {
      // Returns the fixed -594138451 when getValues() is null or initDone is set; otherwise
      // Character.digit, which gives -1 for a char that is not a digit in that radix.
      return StringUtils.getValues() == null || initDone || initDone?-594138451:Character.digit((int)ch, radix);
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
