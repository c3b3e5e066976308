/*
 * Wraps a value owned by a plugin and ranks it at construction into a kind from 0 to 3. That kind
 * then selects toString's text and decides how many parameters bind adds to a Result. Kind 0 means
 * the value equals strings[0]. Otherwise the kind starts at 1, gains one if the value is non-null
 * and not a MySQL type, and gains another if the owner's mode is 1 and the config prefix is
 * non-null and differs from the value.
 */
package welsara;

class Placeholder {
   private final PluginContext owner;
   private final String value;
   private final byte kind;
   private static String[] strings;
   protected static int state;
   protected static boolean disabled;

   static {
      initStrings();
   }

   public Placeholder(PluginContext owner, String value) {
      // Spins forever while the state is 1..4
      if (state >= 1 && state <= 4) {
         for (;;) {
         }
      }
      this.owner = owner;
      this.value = value;
      if (Checks.areEqual(strings[0], this.getValue())) {
         this.kind = 0;
      } else {
         String defaultValue = this.getOwner().getService(ConfigService.class).getPrefix();
         // For example, value "abc" that is not a MySQL type, with mode 1 and prefix "p", gives 1
         // + 1 + 1 = 3. The same value with mode 0 gives 2.
         this.kind = (byte)(1 + (this.getValue() != null && !DatabaseConfig.isMysqlType(this.getValue()) ? 1 : 0) + (this.getOwner().getMode() == 1 && defaultValue != null && !Checks.areEqual(defaultValue, this.getValue()) ? 1 : 0));
      }
   }

   public void bind(Result prop) {
      if (RuntimeFlags.isSuspended() || disabled) {
         return;
      }
      ConfigService cfg = this.owner.getService(ConfigService.class);
      // Kinds 2 and 3 bind the value first, then kind 3 also binds the prefix, keeping the
      // parameters in that order.
      if (this.kind >= 2) {
         prop.addParameter(this.value);
      }

      if (this.kind >= 3) {
         prop.addParameter(cfg.getPrefix());
         // Spins forever while the state is 1..6
         if (state >= 1 && state <= 6) {
            for (;;) {
            }
         }
      }
   }

   @Override
   public String toString() {
      if (!RuntimeFlags.isActive() || disabled) {
         return null;
      } else {
         // Spins forever while the state is 1..2
         if (state == 1 || state == 2) {
            for (;;) {
            }
         }
         // The constructor can only produce kinds 0 to 3, so the default branch throws only if
         // kind holds some other value.
         switch (this.kind) {
            case 0:
               return disabled ? null : strings[2];
            case 1:
               return strings[3];
            case 2:
               return strings[4];
            case 3:
               return strings[5];
            default:
               throw new IllegalKindException();
         }
      }
   }

   public final PluginContext getOwner() {
      // The constructor reads the owner and value through these getters, so while suspended,
      // inactive or disabled they return null and the kind is computed from those nulls.
      return RuntimeFlags.isSuspended() || disabled ? null : this.owner;
   }

   public final String getValue() {
      return !RuntimeFlags.isActive() || disabled ? null : this.value;
   }

   private static final void initStrings() {
      if (!disabled) {
         strings = new String[]{StringDecoder.decode("", 1035082687), StringDecoder.decode("", -1631827208), StringDecoder.decode("", -1372216524), StringDecoder.decode("", 495662769), StringDecoder.decode("", -756993119), StringDecoder.decode("", 874757714)};
         if (!disabled) {
            return;
         }
      }

   }
}
