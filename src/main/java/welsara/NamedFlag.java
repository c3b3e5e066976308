/*
 * An immutable pairing of an enabled flag, a name and a label, whose getters are gated by
 * Message.getFlags(). While that array is null, or guard is set, isEnabled reports true and
 * getName and getLabel report null instead of the stored values. The constructor creates a
 * four-element array if none exists yet. Once a NamedFlag constructor has finished, the getters
 * therefore return the stored values, unless the array is later set back to null. The same array
 * gates ContextSupplier and OptionalContextProvider.
 */
package welsara;

final class NamedFlag {
   private final boolean enabled;
   private final String name;
   private final String label;
   protected static int state;
   protected static boolean guard;

   public final boolean isEnabled() {
      int[] flags = Message.getFlags();
      boolean blocked = guard;
      // The fallback is true, so while guard is set, even a flag built with enabled false reads as
      // enabled.
      return flags != null && !blocked && !blocked ? this.enabled : true;
   }

   public NamedFlag(boolean enabled, String name, String label) {
      int[] flags = Message.getFlags();
      // Read once; zero skips the state block so that the flag array can be created below.
      int state = NamedFlag.state;
      this.enabled = enabled;
      this.name = name;
      this.label = label;
      stateCheck: {
         if (state != 0) {
            int next;
            switch (state) {
               case 0:
                  do {
                  } while (flags != null);
                  next = 0;
                  break;
               case 1:
                  next = 0;
                  break;
               case 2:
                  next = 1;
                  break;
               case 3:
                  next = 2;
                  break;
               default:
                  break stateCheck;
            }

            while (true) {
               switch (next) {
                  case 0: {
                     if (flags == null) {
                        next = 1;
                        continue;
                     }
                     next = 0;
                     continue;
                  }
                  case 1: {
                     if (flags == null) {
                        next = 2;
                        continue;
                     }
                     next = 0;
                     continue;
                  }
                  default: {
                     next = 1;
                     continue;
                  }
               }
            }
         }
      }

      // Re-reads the array instead of using the local copy. An array set by another call since
      // this constructor began is kept rather than replaced.
      if (Message.getFlags() == null) {
         // Four zeroed slots. The gates in this class, ContextSupplier and OptionalContextProvider
         // only test that the array is non-null.
         Message.setFlags(new int[4]);
      }

   }

   public final String getLabel() {
      int[] flags = Message.getFlags();
      boolean blocked = guard;
      return flags != null && !blocked && !blocked ? this.label : null;
   }

   public final String getName() {
      int[] flags = Message.getFlags();
      boolean blocked = guard;
      return flags != null && !blocked && !blocked ? this.name : null;
   }
}
