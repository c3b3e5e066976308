package welsara;

import com.comphenix.protocol.PacketType;

final class DisconnectPacketProvider extends AbstractCondition implements Supplier {
   protected static final DisconnectPacketProvider INSTANCE;
   protected static int state8;
   protected static boolean guard;

   static {
      INSTANCE = !guard ? new DisconnectPacketProvider() : null;
   }

   DisconnectPacketProvider() {
      super(0);
   }

   public final PacketType getDisconnectType() {
      if (StateFlags.getFlags() != null && !guard) {
         int state = state8;
         if (!guard) {
            dispatch: {
               if (state != 0) {
                  if (!guard && !guard) {
                     int spin;
                     toggleEntry: {
                        spinEntry: {
                           switch (state) {
                              case 0:
                                 if (!guard) {
                                    if (!guard) {
                                       break spinEntry;
                                    }
                                 }

                                 return null;
                              case 1:
                                 break;
                              case 2:
                                 spin = 0;
                                 break toggleEntry;
                              case 3:
                                 spin = 1;
                                 break toggleEntry;
                              case 4:
                                 if (!guard) {
                                    if (!guard) {
                                       break;
                                    }
                                 }

                                 return null;
                              case 5:
                                 break spinEntry;
                              default:
                                 break dispatch;
                           }

                           if (!guard) {
                              if (!guard) {
                                 spin = 1;
                                 break toggleEntry;
                              }
                           }

                           return null;
                        }

                        if (guard) {
                           return null;
                        }

                        if (guard) {
                           return null;
                        }

                        spin = 1;
                     }

                     while (true) {
                        if (spin != 0) {
                           if (!guard) {
                              if (!guard) {
                                 spin = 0;
                                 continue;
                              }
                           }

                           return null;
                        }

                        if (guard) {
                           return null;
                        }

                        if (guard) {
                           break;
                        }

                        spin = 1;
                     }

                     return null;
                  }

                  return null;
               }
            }

            PacketType type;
            try {
               if (guard || guard || guard) {
                  return null;
               }

               type = PacketType.Login.Server.DISCONNECT;
               if (guard || guard) {
                  return null;
               }
            } catch (Throwable ignored) {
               if (guard || guard) {
                  return null;
               }

               type = (PacketType)null;
               if (guard) {
                  return null;
               }
            }

            if (!guard) {
               return type;
            }
         }
      }

      return null;
   }

   @Override
   public Object get() {
      return StateFlags.getFlags() != null && !guard ? this.getDisconnectType() : null;
   }
}
