/*
 * Event that returns its String argument with a fixed prefix in front: for example, prefix "a-"
 * and input "b" give "a-b". invoke casts its argument and forwards it to prefix, and both return
 * null when StringUtils.state() is null or invokeFlag is set.
 */
package welsara;

final class PrefixedString extends AbstractCondition implements Event {
   protected final String prefix;
   private static String[] strings;
   protected static int invokePosition;
   protected static boolean invokeFlag;

   static {
      initStrings();
   }

   @Override
   public Object invoke(Object value) {
      String[] state = StringUtils.state();
      if (state == null || invokeFlag) {
         return null;
      }

      return this.prefix((String) value);
   }

   public final String prefix(String valueString) {
      String[] state = StringUtils.state();
      if (state == null || invokeFlag) {
         return null;
      }

      int position = invokePosition;
      // Positions 1 and 2 stall here for good.
      if (position == 1 || position == 2) {
         while (true) {
         }
      }

      Checks.requireParam(valueString, strings[0]);
      // Only the input goes through requireParam, not the prefix, so a null prefix is joined as
      // the text "null".
      return this.prefix + valueString;
   }

   PrefixedString(String prefix) {
      super(1);
      this.prefix = prefix;
   }

   private static void initStrings() {
      if (!invokeFlag) {
         strings = new String[]{StringDecoder.decode("", -1926173065)};
      }
   }
}
