package welsara;

import java.util.List;

final class PlayerListProvider extends AbstractCondition implements Supplier {
   protected final ConfigService owner;
   protected static int mode;
   protected static boolean guard;

   @Override
   public Object initLabels() {
      return !DatabaseSession.isDisabled() && !guard ? this.getPlayerList() : null;
   }

   PlayerListProvider(ConfigService owner) {
      super(0);
      this.owner = owner;
   }

   public final List getPlayerList() {
      boolean available = DatabaseSession.isAvailable();
      if (available && !guard) {
         int state = mode;
         if (!guard) {
            dispatch: {
               if (state != 0) {
                  if (!guard && !guard) {
                     int spin;
                     switch (state) {
                        case 0:
                           do {
                           } while (available);

                           spin = 0;
                           break;
                        case 1:
                           spin = 0;
                           break;
                        case 2:
                           spin = 1;
                           break;
                        default:
                           break dispatch;
                     }

                     while (true) {
                        if (spin != 0) {
                           spin = 0;
                           continue;
                        }

                        spin = 1;
                     }
                  }

                  return null;
               }
            }

            if (!guard && !guard) {
               byte kind = ((PluginApi)this.owner.getPlugin()).getOrder();
               if (!guard && !guard) {
                  List players;
                  if (kind == 0) {
                     if (guard) {
                        return null;
                     }

                     players = BukkitBridge.instance.getDependentPlugins(((PluginApi)this.owner.getPlugin()).getName());
                  } else {
                     if (kind != 1) {
                        UnsupportedGuard.throwUnsupported();
                        throw new HaltException();
                     }

                     players = Messenger.instance.findByName(((PluginApi)this.owner.getPlugin()).getName());
                  }

                  return players;
               }
            }
         }
      }

      return null;
   }
}
