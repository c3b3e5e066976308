/*
 * An unchecked exception carrying an arbitrary value. Its message is String.valueOf(value), so a
 * null value gives the message "null". getValue returns the value only while the static strings
 * array is null and guard is false, and returns null otherwise. setStrings and getStrings give
 * public access to that array.
 */
package welsara;

public class WrappedException extends RuntimeException {
   private final Object value;
   protected static int state;
   protected static boolean guard;
   private static String[] strings;

   public WrappedException(Object value) {
      super(String.valueOf(value));
      int state = WrappedException.state;
      if (state != 0) {
         switch (state) {
            case 2: {
            }
            case 0: {
               break;
            }
            case 1:
               break;
            default:
               // States outside 0 to 2 store the value and return at once; state zero skips the
               // switch and stores the value below.
               this.value = value;
               return;
         }

         while (true) {
         }
      }

      this.value = value;
   }

   public final Object getValue() {
      String[] strings = getStrings();
      boolean blocked = guard;
      return strings == null && !blocked && !blocked ? this.value : null;
   }

   public static void setStrings(String[] sa) {
      strings = sa;
   }

   public static String[] getStrings() {
      return strings;
   }

   static {
      String[] current = getStrings();
      if (current != null) {
         setStrings(new String[1]);
      }
   }
}
