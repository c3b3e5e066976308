package welsara;

import com.comphenix.protocol.PacketType;

final class ChatPacketProvider extends AbstractCondition implements Supplier {
   protected static final ChatPacketProvider INSTANCE;
   protected static int state7;
   protected static boolean guard;

   static {
      INSTANCE = !guard ? new ChatPacketProvider() : null;
   }

   ChatPacketProvider() {
      super(0);
   }

   @Override
   public Object get() {
      return StateFlags.getFlags() != null && !guard ? this.getChatPacketType() : null;
   }

   public final PacketType getChatPacketType() {
      if (StateFlags.getFlags() != null && !guard) {
         int state = state7;
         if (!guard) {
            int spin;
            toggle: {
               caseZero: {
                  caseFive: {
                     caseOne: {
                        caseThree: {
                           PacketType type;
                           try {
                              if (guard) {
                                 return null;
                              }

                              if (state != 0) {
                                 if (guard || guard) {
                                    return null;
                                 }

                                 switch (state) {
                                    case 0:
                                       break caseZero;
                                    case 1:
                                       break caseOne;
                                    case 2:
                                       spin = 0;
                                       break toggle;
                                    case 3:
                                       break caseThree;
                                    case 4:
                                       spin = 1;
                                       break toggle;
                                    case 5:
                                       break caseFive;
                                    default:
                                       break;
                                 }
                              }

                              if (guard || guard) {
                                 return null;
                              }

                              type = PacketType.Play.Client.CHAT;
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

                           return null;
                        }

                        while (!guard) {
                           if (guard) {
                              return null;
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
                  }

                  while (!guard) {
                     if (guard) {
                        return null;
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
      }

      return null;
   }
}
