/*
 * Chooses the name to show for a command sender, using flags from the logging module. The console
 * gets the configured console name; any other sender gets its display name or its plain name,
 * depending on a flag. The static mode and halted flags gate the lookup. The class also keeps a
 * settable cached string that the lookup itself does not read.
 */
package welsara;

final class PlayerNameResolver {
   protected static int mode;
   protected static boolean halted;
   private static String cachedValue;


   /**
    * Returns null when UnsupportedGuard reports disabled or halted is set. For example, a player
    * sender with display names enabled yields getDisplayName().
    */
   public static final String resolveName(SenderSession sender) {
      boolean disabled = UnsupportedGuard.isDisabled();
      boolean halted = PlayerNameResolver.halted;
      if(!disabled && !halted) {
         int mode = PlayerNameResolver.mode;
         if(!halted && !halted) {
            // The flags are fetched before the mode check, so the service lookup runs on every
            // call that passes the first gates.
            Flags flags = PluginLocator.instance.get().getService(LoggingModule.class).getFlags();
            if(!halted) {
               flow: {
                  if(mode != 0) {
                     if(!halted && !halted) {
                        int state;
                        switch(mode) {
                        case 0: {
                           state = 0;
                           break;
                        }
                        case 1:
                           state = 0;
                           break;
                        case 2:
                           state = 1;
                           break;
                        case 3:
                           state = 2;
                           break;
                        // Modes outside 1-3 leave the flow block and resolve the name normally.
                        default:
                           break flow;
                        }

                        // modes 1-3 never leave this loop
                        while(true) {
                           switch(state) {
                           case 0: {
                              if(disabled) {
                                 state = 1;
                                 continue;
                              }

                              state = 0;
                              continue;
                           }
                           case 1: {
                              if(disabled) {
                                 state = 2;
                                 continue;
                              }

                              state = 0;
                              continue;
                           }
                           default: {
                              state = 1;
                              continue;
                           }
                           }
                        }
                     }

                     return null;
                  }
               }

               if(!halted && !halted && !halted) {
                  String name;
                  // Console senders ignore the display-name flag and always get the configured
                  // console name.
                  if(sender.isConsole()) {
                     if(halted) {
                        return null;
                     }

                     name = flags.getConsoleName();
                  } else {
                     name = flags.useDisplayNames() ? sender.getDisplayName() : sender.getName();
                  }

                  return name;
               }
            }
         }
      }

      return null;
   }

   public static void setCachedValue(String value) {
      cachedValue = value;
   }

   public static String getCachedValue() {
      return cachedValue;
   }

   static {
      // When the class initialises, any cached value already present is replaced with an empty
      // string.
      if(getCachedValue() != null) {
         setCachedValue("");
      }

   }
}
