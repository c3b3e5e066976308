/*
 * Event that hands back its String argument unchanged after a non-null check through
 * Checks.requireParam. A single instance is built at class load, and invoke and filter both return
 * null when StringUtils.state() is null or invokeFlag is set.
 */
package welsara;

final class PassThroughFunction extends AbstractCondition implements Event {
   protected static final PassThroughFunction instance;
   private static String[] strings;
   protected static int invokePosition;
   protected static boolean invokeFlag;

   static {
      // The flag is read once, so when it is set at load neither the strings nor the instance are
      // created, and instance stays null.
      boolean flag = invokeFlag;
      if (!flag) {
         initStrings();
      }

      instance = flag ? null : new PassThroughFunction();
   }

   private static void initStrings() {
      if (!invokeFlag) {
         strings = new String[]{StringDecoder.decode("", -698045681)};
      }
   }

   @Override
   public Object invoke(Object value) {
      String[] state = StringUtils.state();
      if (state == null || invokeFlag) {
         return null;
      }

      // The cast happens before filter runs, so an argument that is not a String throws
      // ClassCastException here.
      return this.filter((String) value);
   }

   public final String filter(String string) {
      String[] state = StringUtils.state();
      if (state == null || invokeFlag) {
         return null;
      }

      int position = invokePosition;
      Checks.requireParam(string, strings[0]);
      // Positions 1 and 2 stall here for good.
      if (position == 1 || position == 2) {
         while (true) {
         }
      }

      return string;
   }

   PassThroughFunction() {
      super(1);
   }
}
