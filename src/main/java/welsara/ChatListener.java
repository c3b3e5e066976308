/*
 * Decides, for each proxy chat event from a player, whether the message is blocked either by a
 * global chat filter or by a punishment found for that player. onChat skips cancelled events and
 * non-player senders. It then takes the filter branch when the filter is on and the player lacks
 * the permission held in strings[0]; otherwise it looks up a punishment by UUID, IP and current
 * server name. In either branch plain chat is always handled, while a command is handled only if
 * its normalized text is in one settings list or begins with an entry of another. filterMessage
 * then tells or punishes the sender and passes the event to EventHelper.handlers.
 */
package welsara;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import net.md_5.bungee.api.connection.Connection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.event.EventHandler;

/**
 * Registered as a BungeeCord listener. Both services are resolved once from the PluginContext when
 * the object is constructed, not on each event.
 */
public final class ChatListener implements Lifecycle {
   /**
    * Supplies the services and turns a ProxiedPlayer into the SenderSession that receives messages
    * and punishments.
    */
   private final PluginContext container;
   /**
    * Read on every event through getSettings, so changes to the Flags lists take effect on the
    * next message.
    */
   private final LoggingModule settings;
   /**
    * Answers whether the filter is on, finds a punishment for a player, and applies it.
    */
   private final PunishmentService chatFilter;
   /**
    * Filled once by the static initializer. Indexes 0 to 6 serve the filter branch and 7 to 9 the
    * punishment branch, each used as a permission, check message or regex pattern and replacement.
    */
   private static String[] strings;
    /**
     * Shared by every instance; a nonzero value sends methods into the guard blocks instead of the
     * normal flow.
     */
    protected static int mode;
    /**
     * When true, each method returns at its next check without doing further work.
     */
    protected static boolean inactive;

   /**
    * Called only from the static initializer. If inactive is already true at class load, strings
    * stays unset.
    */
   private static final void initStrings() {
      if(!inactive) {
         strings = new String[]{StringDecoder.decode("", -253061119), StringDecoder.decode("", -861922650), StringDecoder.decode("", 2075013199), StringDecoder.decode("", -414271733), StringDecoder.decode("", -1933017151), StringDecoder.decode("", -1265487518), StringDecoder.decode("", 538647965), StringDecoder.decode("", 323716733), StringDecoder.decode("", -989028650), StringDecoder.decode("", 1499689668)};
      }
   }

   /**
    * BungeeCord runs handlers in ascending priority, with LOWEST at -64, so -68 runs this check
    * ahead of handlers registered at LOWEST.
    */
   @EventHandler(
      priority = -68
   )
   public final void onChat(ChatEvent event) {
      // A null slot array makes the whole handler a no-op.
      EventHelper[] slots = PlatformInfo.getSlots();
      if(slots != null && !inactive) {
         int state = mode;
         if(!inactive) {
            // guard loop: never settles while a mode is set
            guard: {
               if(state != 0) {
                  if(!inactive) {
                     int step;
                     switch(state) {
                     case 0:
                        step = 0;
                        break;
                     case 1:
                        step = 1;
                        break;
                     case 2:
                        step = 2;
                        break;
                     case 3:
                        step = 3;
                        break;
                     default:
                        break guard;
                     }

                     while(true) {
                        switch(step) {
                        case 0:
                           step = slots == null?1:0;
                           break;
                        case 1:
                           step = 2;
                           break;
                        case 2:
                           step = 3;
                           break;
                        default:
                           step = 0;
                        }
                     }
                  }

                  return;
               }
            }

            if(!inactive) {
               // A message already cancelled by an earlier handler is left alone, so it is not
               // notified or punished twice.
               if(event.isCancelled()) {
                  return;
               }

               Connection sender = event.getSender();
               // Non-player senders, such as a backend server connection, give null and end
               // handling here.
               ProxiedPlayer p = sender instanceof ProxiedPlayer && !inactive?(ProxiedPlayer)sender:null;
               if(p == null) {
                  return;
               }

               String message = event.getMessage();
               // Example: with the filter on and the player lacking the strings[0] permission,
               // filtering is true and the punishment lookup further down is never reached.
               boolean filtering = this.chatFilter.isFilterEnabled() && !p.hasPermission(strings[0]);
               if(filtering) {
                  // A leading '/' marks a command. An empty message gives null and is treated as
                  // plain chat.
                  Character first = StringUtils.charAt((CharSequence)message, 0);
                  if(first == null || first.charValue() != '/') {
                     // Plain chat is always handled in this branch. The slot array is already
                     // known to be non-null here, so the method returns.
                     this.filterMessage(event, p, null);
                     if(slots != null) {
                        return;
                     }
                  }

                  // The first space-separated token is kept only to test for a ':' prefix. The
                  // full message is what gets compared.
                  String firstWord = (String)StringUtils.split((CharSequence)message, new char[]{' '}, false, 0, 6, null).get(0);
                  Flags flags = this.settings.getSettings();
                  // A fixed locale keeps lowercasing independent of the server's default locale,
                  // so for example 'I' becomes 'i' everywhere.
                  String command = message.toLowerCase(Locale.ENGLISH);
                  Checks.checkNotNull(command, strings[1]);
                  // Text containing strings[2] is rewritten with the regex in strings[3] before
                  // comparison.
                  if(StringUtils.contains$default((CharSequence)command, (CharSequence)strings[2], false, 2, null)) {
                     command = (new RegexHolder(strings[3])).replace((CharSequence)command, strings[4]);
                  }

                  // A prefixed first word is normalized by regex only when the settings enable it.
                  if(StringUtils.containsChar$default((CharSequence)firstWord, ':', false, 2, null) && flags.isFiltering()) {
                     command = (new RegexHolder(strings[5])).replaceAll((CharSequence)command, strings[6]);
                  }

                  // Membership means equality of the whole normalized text with an entry. A hit
                  // here skips the prefix search and goes straight to filterMessage.
                  if(!flags.getExemptWords().contains(command)) {
                     Iterable iterable = (Iterable)flags.getBlockedWords();
                     boolean matched;
                     search: {
                        // An empty collection ends the search as no match without creating an
                        // iterator. Other iterables are walked.
                        if(!(iterable instanceof Collection) || !((Collection)iterable).isEmpty()) {
                           Iterator iterator = iterable.iterator();
                           String element;
                           do {
                              if(!iterator.hasNext()) {
                                 matched = false;
                                 break search;
                              }

                              element = (String)iterator.next();
                           } while(!StringUtils.startsWith$default(command, element, false, 2, null));

                           matched = true;
                        } else {
                           matched = false;
                        }
                     }

                     if(!matched) {
                        // Neither list matched, so the command passes through untouched.
                        return;
                     }
                  }

                  this.filterMessage(event, p, null);
                  return;
               }

               // The IP stays null when the socket address or its InetAddress is missing.
               // Otherwise it is the textual host address.
               InetSocketAddress ipPort = p.getAddress();
               String ip;
               if(ipPort == null) {
                  ip = null;
               } else {
                  InetAddress address = ipPort.getAddress();
                  ip = address == null?null:address.getHostAddress();
               }

               // The lookup takes the player's UUID, a possibly null IP, and the name of the
               // backend server the player is on. A null result lets the message through.
               Punishment punishment = this.chatFilter.findPunishment(p.getUniqueId(), ip, p.getServer().getInfo().getName());
               if(punishment == null) {
                  return;
               }

               Character first = StringUtils.charAt((CharSequence)message, 0);
               if(first == null || first.charValue() != '/') {
                  // Plain chat from a punished player is always handled, with the punishment
                  // passed on.
                  this.filterMessage(event, p, punishment);
                  if(slots != null) {
                     return;
                  }
               }

               String com = (String)StringUtils.split((CharSequence)message, new char[]{' '}, false, 0, 6, null).get(0);
               Flags flags = this.settings.getSettings();
               String command = message.toLowerCase(Locale.ENGLISH);
               Checks.checkNotNull(command, strings[7]);
               // When TextUtils reports a match, the command text is replaced by that first match
               // before the list checks.
               if(TextUtils.containsText((CharSequence)command)) {
                  command = TextUtils.firstMatch((CharSequence)command);
               }

               if(StringUtils.containsChar$default((CharSequence)com, ':', false, 2, null) && flags.isFiltering()) {
                  command = (new RegexHolder(strings[8])).replaceAll((CharSequence)command, strings[9]);
               }

               // Same decision as the filter branch, but against the command lists: an exact
               // exempt entry forces handling, and otherwise a blocked prefix is needed.
               if(!flags.getExemptCommands().contains(command)) {
                  Iterable iterable = (Iterable)flags.getBlockedPatterns();
                  boolean matched;
                  search: {
                     if(!(iterable instanceof Collection) || !((Collection)iterable).isEmpty()) {
                        Iterator iterator = iterable.iterator();
                        String element;
                        do {
                           if(!iterator.hasNext()) {
                              matched = false;
                              break search;
                           }

                           element = (String)iterator.next();
                        } while(!StringUtils.startsWith$default(command, element, false, 2, null));

                        matched = true;
                     } else {
                        matched = false;
                     }
                  }

                  if(!matched) {
                     return;
                  }
               }

               this.filterMessage(event, p, punishment);
            }
         }
      }
   }

   /**
    * With no punishment, the sender is sent Message.filtered; with one, PunishmentService.punish
    * gets the session, the raw message and the punishment. In both cases the event is then passed
    * to EventHelper.handlers.
    */
   private final void filterMessage(ChatEvent event, ProxiedPlayer player, Punishment punishment) {
      EventHelper[] slots = PlatformInfo.getSlots();
      if(slots != null && !inactive) {
         int state = mode;
         if(!inactive) {
            // A session is obtained per call from the container, so nothing about the player is
            // cached here.
            SenderSession target = this.container.getSender(player);
            if(!inactive) {
               notified: {
                  if(punishment == null && slots != null) {
                     if(!inactive) {
                        BaseTask.messenger.send(target, (CharSequence)Message.filtered);
                        if(!inactive) {
                           break notified;
                        }
                     }

                     return;
                  }

                  if(inactive) {
                     return;
                  }

                  // The original message text, not the lowercased form used for matching, is
                  // handed to punish.
                  this.chatFilter.punish(target, (CharSequence)event.getMessage(), punishment);
                  if(inactive) {
                     return;
                  }
               }

               if(!inactive) {
                  // Reached on both the notify and the punish path, after the sender has been
                  // dealt with.
                  EventHelper.fire$default(EventHelper.handlers, event, null, null, false, 14, null);
                  if(!inactive) {
                     // guard loop: never settles while a mode is set
                     guard: {
                        if(state != 0) {
                           if(!inactive) {
                              int step;
                              cycle: {
                                 int toggle;
                                 flip: {
                                    switch(state) {
                                    case 0:
                                       step = 0;
                                       break cycle;
                                    case 1:
                                       toggle = 0;
                                       break flip;
                                    case 2:
                                       if(!inactive) {
                                          step = 4;
                                          break cycle;
                                       }

                                       return;
                                    case 3:
                                       step = 1;
                                       break cycle;
                                    case 4:
                                       step = 2;
                                       break cycle;
                                    case 5:
                                       break;
                                    case 6:
                                       if(!inactive) {
                                          step = 4;
                                          break cycle;
                                       }

                                       return;
                                    case 7:
                                       while(!inactive) {
                                          if(inactive) {
                                             return;
                                          }
                                       }

                                       return;
                                    case 8:
                                       if(!inactive) {
                                          step = 1;
                                          break cycle;
                                       }

                                       return;
                                    case 9:
                                       step = 3;
                                       break cycle;
                                    case 10:
                                       step = 4;
                                       break cycle;
                                    case 11:
                                       if(!inactive) {
                                          break;
                                       }

                                       return;
                                    case 12:
                                       toggle = 1;
                                       break flip;
                                    default:
                                       break guard;
                                    }

                                    if(!inactive) {
                                       step = 1;
                                       break cycle;
                                    }

                                    return;
                                 }

                                 while(true) {
                                    if(toggle != 0) {
                                       if(!inactive) {
                                          toggle = 0;
                                          continue;
                                       }

                                       return;
                                    }

                                    if(inactive) {
                                       return;
                                    }

                                    if(inactive) {
                                       break;
                                    }

                                    toggle = 1;
                                 }

                                 return;
                              }

                              while(true) {
                                 switch(step) {
                                 case 0:
                                    if(!inactive) {
                                       step = 4;
                                       continue;
                                    }

                                    return;
                                 case 1:
                                    if(!inactive) {
                                       step = 3;
                                       continue;
                                    }

                                    return;
                                 case 2:
                                    if(!inactive) {
                                       step = 1;
                                       continue;
                                    }

                                    return;
                                 case 3:
                                    if(!inactive) {
                                       step = 0;
                                       continue;
                                    }

                                    return;
                                 default:
                                    if(!inactive) {
                                       step = 2;
                                       continue;
                                    }

                                    return;
                                 }
                              }
                           }

                           return;
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * The settings service is fetched before the guard block and the punishment service after it,
    * so both are set once the constructor returns normally.
    */
   public ChatListener(PluginContext container) {
      EventHelper[] slots = PlatformInfo.getSlots();
      int state = mode;
      this.container = container;
      this.settings = this.container.getService(LoggingModule.class);
      // guard loop: never settles while a mode is set
      guard: {
         if(state != 0) {
            int step;
            switch(state) {
            case 0:
               step = 0;
               break;
            case 1:
               step = 1;
               break;
            case 2:
               step = 2;
               break;
            case 3:
               step = 3;
               break;
            case 4:
               step = 4;
               break;
            case 5:
               step = 5;
               break;
            case 6:
               step = 6;
               break;
            default:
               break guard;
            }

            while(true) {
               switch(step) {
               case 0:
                  step = slots == null?1:0;
                  break;
               case 1:
                  step = slots == null?2:4;
                  break;
               case 2:
                  step = slots == null?3:6;
                  break;
               case 3:
                  step = slots == null?4:0;
                  break;
               case 4:
                  step = slots == null?5:3;
                  break;
               case 5:
                  step = slots == null?6:2;
                  break;
               default:
                  step = 5;
               }
            }
         }
      }

      this.chatFilter = this.container.getService(PunishmentService.class);
      // When EventHelper has no instance yet, a new two-element array is installed through
      // PlatformInfo.setSlots.
      if(EventHelper.getInstance() == null) {
         PlatformInfo.setSlots(new EventHelper[2]);
      }
   }

   static {
      // Runs once at class initialization, before any event can reach onChat.
      initStrings();
   }
}
