/*
 * Listens to BungeeCord proxy events and passes each one to services taken from a PluginContext.
 * The constructor looks up a MessageSender, a LoggingModule and a ConfigService by class. On
 * login, the joining player's SenderSession is tested against two stored keys, and the
 * MessageSender sends to it when it holds neither. A connect that is not cancelled runs a
 * PunishmentNotifier. A completed connect hands the player's name, UUID and IP address to a
 * Bridge, unless the LoggingModule's excluded list is empty or names the server. Each getter and
 * handler first reads the shared static marker and flag and does nothing useful when the marker is
 * null or the flag is set.
 */
package welsara;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerConnectedEvent;
import net.md_5.bungee.event.EventHandler;

public final class PlatformInfo implements Lifecycle {
   /**
    * Root for the other services. The constructor fetches the three typed services from it,
    * onPostLogin asks it for a SenderSession, and it is handed to each PunishmentNotifier and
    * Bridge. Its instance is the one passed to the constructor, and getServiceContainer returns
    * it.
    */
   private final PluginContext serviceContainer;
   /**
    * MessageSender found by class in the constructor; onPostLogin calls send on it for a session
    * that holds neither login key.
    */
   private final MessageSender configStore;
   /**
    * LoggingModule found by class; onServerConnected reads getSettings().excludedServers() from it
    * on every connected event, so the list is not cached in this class.
    */
   private final LoggingModule serverStore;
   /**
    * ConfigService found by class in the constructor; here it is only handed out through
    * getDatabaseHandle.
    */
   private final ConfigService databaseHandle;
   /**
    * Three strings filled by initMessages. Indexes 0 and 1 are the keys tested against a
    * SenderSession at login, and index 2 is the message given to Checks.checkNotNull in
    * onServerConnected. Handlers read it only on paths where flag was false at their entry.
    */
   private static String[] messages;
   /**
    * Read once into a local by the constructor and by each handler that uses it. A value of zero,
    * or any value outside the cases a handler's switch lists, lets that handler go on to its main
    * work; a listed non-zero value sends it into its step loop instead.
    */
   protected static int stage;
   /**
    * Halt switch shared by all instances. Every getter and handler copies it into a local at
    * entry, so a change made during a call is not seen by that call. When true, getters return
    * null and handlers skip their work; initMessages also leaves messages unset if it is true.
    */
   protected static boolean flag;
   /**
    * Gate shared by all instances: getters and handlers act only while it is non-null. The static
    * initializer installs a two-element array, so it stays non-null unless setMarker(null) is
    * called later.
    */
   private static Messenger[] marker;

   /**
    * Returns the PluginContext given to the constructor only while the marker is non-null and flag
    * is false; otherwise returns null, so callers must handle a null result even after
    * construction.
    */
   public final PluginContext getServiceContainer() {
      Messenger[] markers = getMarker();
      // flag is copied once, so the test below sees a single consistent value even if another
      // thread flips it.
      boolean halted = flag;
      if (markers != null && !halted && !halted) {
         return this.serviceContainer;
      } else {
         return null;
      }
   }

   /**
    * Same gate as getServiceContainer: the ConfigService looked up at construction, or null while
    * the marker is null or flag is true.
    */
   public final ConfigService getDatabaseHandle() {
      Messenger[] markers = getMarker();
      boolean halted = flag;
      if (markers != null && !halted && !halted) {
         return this.databaseHandle;
      } else {
         return null;
      }
   }

   /**
    * Gives the LoggingModule whose settings supply the excluded server list to onServerConnected;
    * null under the same marker and flag gate.
    */
   public final LoggingModule getServerStore() {
      Messenger[] markers = getMarker();
      boolean halted = flag;
      if (markers != null && !halted && !halted) {
         return this.serverStore;
      } else {
         return null;
      }
   }

   /**
    * Gives the MessageSender that onPostLogin uses for its notice; null under the same marker and
    * flag gate as the other getters.
    */
   public final MessageSender getConfigStore() {
      Messenger[] markers = getMarker();
      boolean halted = flag;
      if (markers != null && !halted && !halted) {
         return this.configStore;
      } else {
         return null;
      }
   }

   /**
    * Called by the event bus after a player has logged in to the proxy, once this object is
    * registered as a listener. It fetches the player's SenderSession, tests it against messages[0]
    * and messages[1], and calls configStore.send when it has neither. Nothing is returned; the
    * only effect is that send.
    */
   @EventHandler
   public final void onPostLogin(PostLoginEvent event) {
      // Marker and flag are copied to locals once; every later check in this handler uses these
      // copies, not the static fields.
      Messenger[] markers = getMarker();
      boolean halted = flag;
      // A null marker or a set flag ends the login handling here, with no session lookup and no
      // message.
      if (markers != null && !halted) {
         // Stage is read once; the skipStages block below branches on this copy.
         int currentStage = stage;
         if (!halted && !halted) {
            // Looked up before the key test, so the same session object is both tested and passed
            // to send.
            SenderSession sender = this.serviceContainer.getSender(event.getPlayer());
            if (!halted && !halted) {
               if (!halted) {
                  // A fresh two-element array on each login, filled from the static messages, so
                  // nothing in the scan below can write into messages.
                  String[] keys = new String[2];
                  if (!halted) {
                     keys[0] = messages[0];
                     if (!halted) {
                        keys[1] = messages[1];
                        if (!halted) {
                           if (!halted && !halted) {
                              // Value given to found on the first key the session has. Nothing
                              // reassigns it, so a hit always sets found to true.
                              boolean matched = true;
                              if (!halted && !halted) {
                                 skipStages: {
                                    // Stage zero skips this block and goes straight to the key
                                    // check, as does any stage outside 0 to 23 through the default
                                    // branch. A listed non-zero stage enters the step loop below
                                    // instead, and on that path the key check and send are not
                                    // reached.
                                    if (currentStage != 0) {
                                       if (!halted && !halted) {
                                          int step;
                                          switch (currentStage) {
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
                                          case 7:
                                             step = 7;
                                             break;
                                          case 8:
                                             step = 8;
                                             break;
                                          case 9:
                                             step = 9;
                                             break;
                                          case 10:
                                             step = 10;
                                             break;
                                          case 11:
                                             step = 11;
                                             break;
                                          case 12:
                                             step = 12;
                                             break;
                                          case 13:
                                             step = 13;
                                             break;
                                          case 14:
                                             step = 14;
                                             break;
                                          case 15:
                                             step = 15;
                                             break;
                                          case 16:
                                             step = 16;
                                             break;
                                          case 17:
                                             step = 17;
                                             break;
                                          case 18:
                                             step = 18;
                                             break;
                                          case 19:
                                             step = 19;
                                             break;
                                          case 20:
                                             step = 20;
                                             break;
                                          case 21:
                                             step = 21;
                                             break;
                                          case 22:
                                             step = 22;
                                             break;
                                          case 23:
                                             step = 23;
                                             break;
                                          default:
                                             break skipStages;
                                          }

                                          while (true) {
                                             switch (step) {
                                             case 0:
                                                if (markers == null) {
                                                   step = 1;
                                                } else {
                                                   step = 3;
                                                }
                                                break;
                                             case 1:
                                                step = 2;
                                                break;
                                             case 2:
                                                if (markers == null) {
                                                   step = 3;
                                                } else {
                                                   step = 23;
                                                }
                                                break;
                                             case 3:
                                                if (markers == null) {
                                                   step = 4;
                                                } else {
                                                   step = 20;
                                                }
                                                break;
                                             case 4:
                                                step = 5;
                                                break;
                                             case 5:
                                                if (markers == null) {
                                                   step = 6;
                                                } else {
                                                   step = 22;
                                                }
                                                break;
                                             case 6:
                                                if (markers == null) {
                                                   step = 7;
                                                } else {
                                                   step = 6;
                                                }
                                                break;
                                             case 7:
                                                if (markers == null) {
                                                   step = 8;
                                                } else {
                                                   step = 6;
                                                }
                                                break;
                                             case 8:
                                                if (markers == null) {
                                                   step = 9;
                                                } else {
                                                   step = 5;
                                                }
                                                break;
                                             case 9:
                                                if (markers == null) {
                                                   step = 10;
                                                } else {
                                                   step = 0;
                                                }
                                                break;
                                             case 10:
                                                if (markers == null) {
                                                   step = 11;
                                                } else {
                                                   step = 5;
                                                }
                                                break;
                                             case 11:
                                                if (markers == null) {
                                                   step = 12;
                                                } else {
                                                   step = 21;
                                                }
                                                break;
                                             case 12:
                                                if (markers == null) {
                                                   step = 13;
                                                } else {
                                                   step = 14;
                                                }
                                                break;
                                             case 13:
                                                if (markers == null) {
                                                   step = 14;
                                                } else {
                                                   step = 7;
                                                }
                                                break;
                                             case 14:
                                                if (markers == null) {
                                                   step = 15;
                                                } else {
                                                   step = 18;
                                                }
                                                break;
                                             case 15:
                                                if (markers == null) {
                                                   step = 16;
                                                } else {
                                                   step = 12;
                                                }
                                                break;
                                             case 16:
                                                if (markers == null) {
                                                   step = 17;
                                                } else {
                                                   step = 13;
                                                }
                                                break;
                                             case 17:
                                                if (markers == null) {
                                                   step = 18;
                                                } else {
                                                   step = 22;
                                                }
                                                break;
                                             case 18:
                                                if (markers == null) {
                                                   step = 19;
                                                } else {
                                                   step = 21;
                                                }
                                                break;
                                             case 19:
                                                if (markers == null) {
                                                   step = 20;
                                                } else {
                                                   step = 0;
                                                }
                                                break;
                                             case 20:
                                                if (markers == null) {
                                                   step = 21;
                                                } else {
                                                   step = 16;
                                                }
                                                break;
                                             case 21:
                                                if (markers == null) {
                                                   step = 22;
                                                } else {
                                                   step = 23;
                                                }
                                                break;
                                             case 22:
                                                if (markers == null) {
                                                   step = 23;
                                                } else {
                                                   step = 8;
                                                }
                                                break;
                                             default:
                                                step = 11;
                                             }
                                          }
                                       }

                                       return;
                                    }
                                 }

                                 if (!halted) {
                                    if (!halted && !halted) {
                                       if (!halted) {
                                          // Two successive shallow copies of keys; the scan reads
                                          // only the second, so neither keys nor the first copy is
                                          // touched while it runs.
                                          String[] firstCopy = Arrays.copyOf(keys, keys.length);
                                          if (!halted && !halted) {
                                             if (!halted && !halted) {
                                                if (!halted) {
                                                   String[] secondCopy = Arrays.copyOf(firstCopy, firstCopy.length);
                                                   if (!halted && !halted) {
                                                      if (!halted && !halted) {
                                                         if (!halted && !halted) {
                                                            if (!halted && !halted) {
                                                               if (!halted) {
                                                                  // Length is taken once; with the two keys built
                                                                  // above, the scan makes at most two passes.
                                                                  int length = secondCopy.length;
                                                                  if (!halted) {
                                                                     int index = 0;
                                                                     if (!halted) {
                                                                        // Starts false, so a scan that finds no key the
                                                                        // session holds leads to send.
                                                                        boolean found = false;

                                                                        // Linear scan over the copied keys. For example,
                                                                        // with keys k0 and k1 and a session holding only k1:
                                                                        // has(k0) fails, index becomes 1, has(k1) succeeds,
                                                                        // found becomes true and the loop breaks, so no
                                                                        // message is sent. With a session holding neither,
                                                                        // index reaches 2, the bound check fails, found is
                                                                        // set to false and send runs.
                                                                        while(!halted) {
                                                                           if (index < length) {
                                                                              if (halted) {
                                                                                 return;
                                                                              }

                                                                              // Reads from the second copy, so the static messages
                                                                              // array is indexed only by the two assignments
                                                                              // above.
                                                                              String entry = secondCopy[index];
                                                                              if (!halted && !halted) {
                                                                                 if (!halted && !halted) {
                                                                                    if (halted || halted) {
                                                                                       return;
                                                                                    }

                                                                                    // The first key the session holds ends the scan; any
                                                                                    // later keys are not tested.
                                                                                    if (sender.has(entry)) {
                                                                                       if (halted) {
                                                                                          return;
                                                                                       }

                                                                                       found = matched;
                                                                                       break;
                                                                                    }

                                                                                    ++index;
                                                                                    // markers was checked non-null at entry, so control
                                                                                    // moves on to the next key here.
                                                                                    if (markers != null) {
                                                                                       continue;
                                                                                    }

                                                                                    found = false;
                                                                                    break;
                                                                                 }

                                                                                 return;
                                                                              }

                                                                              return;
                                                                           }

                                                                           // Reached once every key has been tested with no
                                                                           // match; found is set to false, which leads to the
                                                                           // send below.
                                                                           found = false;
                                                                           break;
                                                                        }

                                                                        // only senders matching none of the keys are notified
                                                                        if (found ^ true) {
                                                                           // found ^ true equals !found. The send runs on the
                                                                           // event thread with the SenderSession looked up
                                                                           // above, once per login that passes the gate.
                                                                           this.configStore.send(sender);
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Called by the event bus when a player is about to connect to a backend server. A cancelled
    * event returns at once. Otherwise a PunishmentNotifier built from the event and the
    * PluginContext is run synchronously, before the stage is examined, so the stage value does not
    * decide whether it runs.
    */
   @EventHandler
   public final void onServerConnect(ServerConnectEvent event) {
      Messenger[] markers = getMarker();
      boolean halted = flag;
      if (markers != null && !halted) {
         // Stage is copied before the cancellation test, but it is only examined after the
         // notifier has run.
         int currentStage = stage;
         if (!halted && !halted) {
            // A cancelled connect gets no PunishmentNotifier; whatever cancelled it is left
            // unchanged here.
            if (event.isCancelled()) {
               if (!halted) {
                  return;
               }
            } else if (!halted) {
               (new PunishmentNotifier(event, this.serviceContainer)).run();
               // After the notifier has finished, stage zero or any value outside 0 to 4 ends the
               // handler with no further work. Values 1 to 4 enter the spin blocks below.
               if (!halted && !halted) {
                  skipStages: {
                     if (currentStage != 0) {
                        if (!halted && !halted) {
                           spinStage: {
                              int step;
                              switch (currentStage) {
                              case 0:
                                 if (!halted) {
                                    if (!halted) {
                                       break spinStage;
                                    }
                                 }

                                 return;
                              case 1:
                                 if (!halted) {
                                    if (!halted) {
                                       step = 1;
                                       break;
                                    }
                                 }

                                 return;
                              case 2:
                                 step = 0;
                                 break;
                              case 3:
                                 step = 1;
                                 break;
                              case 4:
                                 break spinStage;
                              default:
                                 break skipStages;
                              }

                              while (true) {
                                 if (step != 0) {
                                    if (!halted) {
                                       if (!halted) {
                                          step = 0;
                                          continue;
                                       }
                                    }

                                    return;
                                 }

                                 if (halted) {
                                    return;
                                 }

                                 if (halted) {
                                    break;
                                 }

                                 step = 1;
                              }

                              return;
                           }

                           while (!halted) {
                              if (halted) {
                                 return;
                              }
                           }
                        }

                        return;
                     }
                  }

                  if (!halted) {
                     return;
                  }
               }
            }
         }
      }
   }

   /**
    * Called by the event bus once a player has joined a backend server. If the excluded list is
    * non-empty and the server is not in it, the player's name, UUID string and IP address are
    * passed to a Bridge that runs synchronously on the event thread.
    */
   @EventHandler
   public final void onServerConnected(ServerConnectedEvent event) {
      Messenger[] markers = getMarker();
      boolean halted = flag;
      if (markers != null && !halted) {
         // Stage is copied here, but it is only examined after the excluded list and server name
         // have been read.
         int currentStage = stage;
         if (!halted && !halted) {
            // The player is fetched here, but its name, UUID and address are read only after the
            // exclusion check passes.
            ProxiedPlayer player = event.getPlayer();
            if (!halted && !halted) {
               // Read on every event from serverStore's settings. It is a raw List, and contains
               // below compares each entry with equals against the lowercased server name.
               List serverNames = this.serverStore.getSettings().excludedServers();
               if (!halted && !halted) {
                  // An empty excluded list returns here. The Bridge below therefore runs only when
                  // at least one server name is listed and the current server is not among them.
                  if (serverNames.isEmpty()) {
                     if (!halted) {
                        return;
                     }
                  } else if (!halted) {
                     // The backend the player has just joined. Its ServerInfo name is the key
                     // matched against the excluded list.
                     Server server = event.getServer();
                     if (!halted && !halted) {
                        String serverName = server.getInfo().getName();
                        if (!halted) {
                           if (!halted) {
                              if (!halted) {
                                 if (!halted && !halted) {
                                    if (!halted && !halted) {
                                       if (!halted) {
                                          if (!halted) {
                                             if (!halted) {
                                                if (!halted) {
                                                   skipStages: {
                                                      // Stage zero, or any value outside 0 to 22, goes on
                                                      // to the exclusion check. A listed non-zero stage
                                                      // enters the step loop instead and does not reach
                                                      // it.
                                                      if (currentStage != 0) {
                                                         if (!halted && !halted) {
                                                            int step;
                                                            switch (currentStage) {
                                                            case 0:
                                                               if (markers == null) {
                                                                  step = 0;
                                                                  break;
                                                               }
                                                               step = 7;
                                                               break;
                                                            case 1:
                                                               step = 0;
                                                               break;
                                                            case 2:
                                                               step = 1;
                                                               break;
                                                            case 3:
                                                               step = 2;
                                                               break;
                                                            case 4:
                                                               step = 3;
                                                               break;
                                                            case 5:
                                                               step = 4;
                                                               break;
                                                            case 6:
                                                               step = 5;
                                                               break;
                                                            case 7:
                                                               step = 6;
                                                               break;
                                                            case 8:
                                                               step = 7;
                                                               break;
                                                            case 9:
                                                               step = 8;
                                                               break;
                                                            case 10:
                                                               step = 9;
                                                               break;
                                                            case 11:
                                                               step = 10;
                                                               break;
                                                            case 12:
                                                               step = 11;
                                                               break;
                                                            case 13:
                                                               step = 12;
                                                               break;
                                                            case 14:
                                                               step = 13;
                                                               break;
                                                            case 15:
                                                               step = 14;
                                                               break;
                                                            case 16:
                                                               step = 15;
                                                               break;
                                                            case 17:
                                                               step = 16;
                                                               break;
                                                            case 18:
                                                               step = 17;
                                                               break;
                                                            case 19:
                                                               step = 18;
                                                               break;
                                                            case 20:
                                                               step = 19;
                                                               break;
                                                            case 21:
                                                               step = 20;
                                                               break;
                                                            case 22:
                                                               step = 21;
                                                               break;
                                                            default:
                                                               break skipStages;
                                                            }

                                                            while (true) {
                                                               switch (step) {
                                                               case 0:
                                                                  if (markers == null) {
                                                                     step = 1;
                                                                  } else {
                                                                     step = 9;
                                                                  }
                                                                  break;
                                                               case 1:
                                                                  if (markers == null) {
                                                                     step = 2;
                                                                  } else {
                                                                     step = 18;
                                                                  }
                                                                  break;
                                                               case 2:
                                                                  if (markers == null) {
                                                                     step = 3;
                                                                  } else {
                                                                     step = 19;
                                                                  }
                                                                  break;
                                                               case 3:
                                                                  if (markers == null) {
                                                                     step = 4;
                                                                  } else {
                                                                     step = 11;
                                                                  }
                                                                  break;
                                                               case 4:
                                                                  if (markers == null) {
                                                                     step = 5;
                                                                  } else {
                                                                     step = 8;
                                                                  }
                                                                  break;
                                                               case 5:
                                                                  if (markers == null) {
                                                                     step = 6;
                                                                  } else {
                                                                     step = 3;
                                                                  }
                                                                  break;
                                                               case 6:
                                                                  if (markers == null) {
                                                                     step = 7;
                                                                  } else {
                                                                     step = 17;
                                                                  }
                                                                  break;
                                                               case 7:
                                                                  if (markers == null) {
                                                                     step = 8;
                                                                  } else {
                                                                     step = 20;
                                                                  }
                                                                  break;
                                                               case 8:
                                                                  if (markers == null) {
                                                                     step = 9;
                                                                  } else {
                                                                     step = 11;
                                                                  }
                                                                  break;
                                                               case 9:
                                                                  if (markers == null) {
                                                                     step = 10;
                                                                  } else {
                                                                     step = 6;
                                                                  }
                                                                  break;
                                                               case 10:
                                                                  if (markers == null) {
                                                                     step = 11;
                                                                  } else {
                                                                     step = 10;
                                                                  }
                                                                  break;
                                                               case 11:
                                                                  if (markers == null) {
                                                                     step = 12;
                                                                  } else {
                                                                     step = 0;
                                                                  }
                                                                  break;
                                                               case 12:
                                                                  if (markers == null) {
                                                                     step = 13;
                                                                  } else {
                                                                     step = 15;
                                                                  }
                                                                  break;
                                                               case 13:
                                                                  if (markers == null) {
                                                                     step = 14;
                                                                  } else {
                                                                     step = 8;
                                                                  }
                                                                  break;
                                                               case 14:
                                                                  if (markers == null) {
                                                                     step = 15;
                                                                  } else {
                                                                     step = 7;
                                                                  }
                                                                  break;
                                                               case 15:
                                                                  if (markers == null) {
                                                                     step = 16;
                                                                  } else {
                                                                     step = 14;
                                                                  }
                                                                  break;
                                                               case 16:
                                                                  step = 17;
                                                                  break;
                                                               case 17:
                                                                  step = 18;
                                                                  break;
                                                               case 18:
                                                                  if (markers == null) {
                                                                     step = 19;
                                                                  } else {
                                                                     step = 1;
                                                                  }
                                                                  break;
                                                               case 19:
                                                                  if (markers == null) {
                                                                     step = 20;
                                                                  } else {
                                                                     step = 17;
                                                                  }
                                                                  break;
                                                               case 20:
                                                                  if (markers == null) {
                                                                     step = 21;
                                                                  } else {
                                                                     step = 5;
                                                                  }
                                                                  break;
                                                               default:
                                                                  step = 5;
                                                               }
                                                            }
                                                         }

                                                         return;
                                                      }
                                                   }

                                                   if (!halted) {
                                                      String lowered = serverName.toLowerCase(Locale.ENGLISH);
                                                      // Null check on the lowercased name, with
                                                      // messages[2] passed as its message.
                                                      Checks.checkNotNull(lowered, messages[2]);
                                                      if (!halted && !halted) {
                                                         // Excluded server: the handler returns without
                                                         // building a Bridge.
                                                         if (serverNames.contains(lowered)) {
                                                            if (!halted) {
                                                               return;
                                                            }
                                                         } else if (!halted) {
                                                            String playerName = player.getName();
                                                            if (!halted && !halted) {
                                                               // The UUID in its standard hyphenated 36-character
                                                               // text form.
                                                               String uuid = player.getUniqueId().toString();
                                                               if (!halted) {
                                                                  if (!halted && !halted) {
                                                                     // May be null, so the socket address and then its
                                                                     // InetAddress are each checked before the host
                                                                     // address is taken.
                                                                     InetSocketAddress address = player.getAddress();
                                                                     if (!halted && !halted) {
                                                                        if (!halted) {
                                                                           InetAddress inetAddress;
                                                                           // With no socket address, inetAddress and then
                                                                           // hostAddress are null, and the Bridge receives a
                                                                           // null address rather than the handler stopping.
                                                                           if (address == null) {
                                                                              if (halted) {
                                                                                 return;
                                                                              }

                                                                              inetAddress = null;
                                                                           } else {
                                                                              // InetSocketAddress.getAddress returns null for an
                                                                              // unresolved address; the next check turns that into
                                                                              // a null hostAddress.
                                                                              inetAddress = address.getAddress();
                                                                           }

                                                                           String hostAddress;
                                                                           if (inetAddress == null) {
                                                                              hostAddress = null;
                                                                           } else {
                                                                              // Textual IP address without port. getHostAddress
                                                                              // does no reverse name lookup, so it adds no network
                                                                              // call to the event thread.
                                                                              hostAddress = inetAddress.getHostAddress();
                                                                           }

                                                                           (new Bridge(this.serviceContainer, playerName, uuid, hostAddress)).run();
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Stores the context and looks up the three services by class before stage is examined, so the
    * final fields are assigned on every path. Stage zero, or a value outside 0 to 7, returns right
    * after the lookups.
    */
   public PlatformInfo(PluginContext serviceContainer) {
      // Marker and stage are read first, but the field assignments below run whatever their values
      // are.
      Messenger[] markers = getMarker();
      int currentStage = stage;
      this.serviceContainer = serviceContainer;
      // Each lookup is keyed by the interface class, and whatever getService returns is stored
      // unchanged in the matching final field.
      this.configStore = this.serviceContainer.getService(MessageSender.class);
      this.serverStore = this.serviceContainer.getService(LoggingModule.class);
      this.databaseHandle = this.serviceContainer.getService(ConfigService.class);
      if (currentStage != 0) {
         int step;
         switch (currentStage) {
         case 0:
         case 1:
            // For stage 1 with a null marker, Messenger.setCachedStrings is given a one-element
            // array before the step loop is entered.
            if (markers == null) {
               Messenger.setCachedStrings(new String[1]);
               step = 0;
            } else {
               step = 5;
            }
            break;
         case 2:
            step = 0;
            break;
         case 3:
            step = 1;
            break;
         case 4:
            step = 2;
            break;
         case 5:
            step = 3;
            break;
         case 6:
            step = 4;
            break;
         case 7:
            step = 5;
            break;
         default:
            return;
         }

         while (true) {
            switch (step) {
            case 0:
               if (markers == null) {
                  step = 1;
               } else {
                  step = 0;
               }
               break;
            case 1:
               step = 2;
               break;
            case 2:
               if (markers == null) {
                  step = 3;
               } else {
                  step = 0;
               }
               break;
            case 3:
               step = 4;
               break;
            case 4:
               if (markers == null) {
                  step = 5;
               } else {
                  step = 3;
               }
               break;
            default:
               step = 1;
            }
         }
      }
   }

   /**
    * Fills messages from three StringDecoder.decode calls, each with its own int argument, only
    * when flag is false; otherwise messages is left null. It is called from the static
    * initializer.
    */
   private static final void initMessages() {
      if (!flag) {
         messages = new String[]{StringDecoder.decode("", 194935402), StringDecoder.decode("", -484234452), StringDecoder.decode("", 497798768)};
         if (!flag) {
            return;
         }
      }

   }

   /**
    * Replaces the marker shared by all instances. Passing null makes every getter return null and
    * every handler do nothing from its next call on; calls already running keep their local copy.
    */
   public static void setMarker(Messenger[] markers) {
      marker = markers;
   }

   /**
    * Read at the start of every getter, handler and the constructor to decide whether they
    * proceed.
    */
   public static Messenger[] getMarker() {
      return marker;
   }

   static {
      // Installs a two-element array when no marker is set, so the marker gate passes once the
      // class has loaded.
      if (getMarker() == null) {
         setMarker(new Messenger[2]);
      }

      // Runs after the marker is installed, and fills messages if flag is false at that moment.
      initMessages();
   }

   /**
    * Static EventHelper array shared by every instance, null until setSlots is called; both
    * accessors are package-private.
    */
   private static EventHelper[] slots;

   /**
    * Returns the shared array itself, not a copy, so changes to its elements are seen by every
    * caller.
    */
   static EventHelper[] getSlots() {
      return slots;
   }

   /**
    * Replaces the shared array for all instances; the argument is stored directly, not copied.
    */
   static void setSlots(EventHelper[] slots) {
      PlatformInfo.slots = slots;
   }
}
