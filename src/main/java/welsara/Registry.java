/*
 * Holds a static string array that class initialization sets to three null slots while it is still
 * unset.
 */
package welsara;

final class Registry extends BaseRegistry {
   private static String[] strings;

   static {
      if (getStrings() == null) {
         setStrings(new String[3]);
      }
   }

   public static final void setStrings(String[] value) {
      strings = value;
   }

   public static final String[] getStrings() {
      return strings;
   }
}
