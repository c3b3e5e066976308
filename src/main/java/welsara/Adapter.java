/*
 * Holds a Class and a name, both passed through Checks.requireParam on construction, and exposes
 * the Class through TypeHolder. hashCode, toString and equals all go through getType, so the name
 * never affects them, and two adapters with equal types are equal whatever their names. Each of
 * these methods first reads Checks.state() and invokeFlag and returns a fixed value instead when
 * the state is null or the flag is set.
 */
package welsara;

@SinceVersion(
   version = "1.1"
)
final class Adapter implements TypeHolder {
   private final Class type;
   private final String name;
   /**
    * Filled once from the static block: index 0 is appended by toString, and indexes 1 and 2 go to
    * the two parameter checks in the constructor.
    */
   private static String[] strings;
   protected static int invokePosition;
   protected static boolean invokeFlag;

   static {
      initStrings();
   }

   private static void initStrings() {
      if (!invokeFlag) {
         strings = new String[]{
            StringDecoder.decode("", -274905045),
            StringDecoder.decode("", 1833127729),
            StringDecoder.decode("", 433588439)
         };
      }
   }

   public Adapter(Class valueType, String valueName) {
      int position = invokePosition;
      Checks.requireParam(valueType, strings[1]);
      Checks.requireParam(valueName, strings[2]);
      this.type = valueType;
      this.name = valueName;
      // Positions 1 to 4 stall here for good.
      if (position >= 1 && position <= 4) {
         while (true) {
         }
      }
   }

   @Override
   public Class getType() {
      int[] state = Checks.state();
      if (state == null || invokeFlag) {
         return null;
      }

      return this.type;
   }

   @Override
   public int hashCode() {
      int[] state = Checks.state();
      if (state == null || invokeFlag) {
         return 1832980968;
      }

      // Uses the same type that equals compares, so adapters that are equal also hash alike.
      return this.getType().hashCode();
   }

   @Override
   public String toString() {
      int[] state = Checks.state();
      if (state == null || invokeFlag) {
         return null;
      }

      return this.getType().toString() + strings[0];
   }

   @Override
   public boolean equals(Object other) {
      int[] state = Checks.state();
      if (state == null || invokeFlag) {
         return true;
      }

      if (other instanceof Adapter) {
         // Only the types are compared, through Checks.areEqual, so an adapter with a different
         // name but the same type still matches.
         if (Checks.areEqual(this.getType(), ((Adapter) other).getType())) {
            return true;
         }
      }

      return false;
   }
}
