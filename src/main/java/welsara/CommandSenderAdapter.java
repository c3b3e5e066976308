/*
 * Wraps a Bukkit CommandSender as a SenderSession. The sender is held only through a weak
 * reference, its name and player or console kind are fixed at construction, and the UUID, its
 * string form and the IP address are resolved on first use and cached. Every method that touches
 * the sender first passes a gate. The gate is built from BukkitPlugin.flowState(), which proceeds
 * when nonzero, or BukkitPlugin.flowGuard(), which proceeds when zero, together with the static
 * halted flag; a failed gate returns a fixed fallback. Most methods then read the static phase:
 * zero, or a value outside the method's case range, leads to the real work, while the other values
 * lead to dispatch code that returns the fallback or cycles without returning. Messages,
 * permission checks, commands, kicks and plugin messages go to the live sender taken from the weak
 * reference; once that sender is collected they do nothing or return a fallback.
 */
package welsara;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

import lombok.NonNull;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;

/**
 * Each instance is a per-sender view. The name and kind never change after construction, and the
 * three lazy caches are plain fields written without synchronisation. Only getUuid, getIpAddress
 * and getUuidString ever write the caches, each under its own condition.
 */
final class CommandSenderAdapter implements SenderSession {
   /**
    * Holds two decoded strings, filled once by initLookupKeys during class initialisation. Index 0
    * is compared against the cached UUID string in getUuidString, and index 1 is the member name
    * that parseField reads from the parsed object.
    */
   private static String[] lookupKeys;
   /**
    * The owning plugin is used for server access in dispatchCommand and kick. It is also used for
    * runSync when a kick is requested off the primary thread, and as the source plugin passed to
    * sendPluginMessage.
    */
   private final BukkitPlugin plugin;
   /**
    * Weak, so this adapter does not by itself keep the sender reachable, for example a player who
    * has left. Every use calls get() and must cope with null once the sender has been collected;
    * each method here handles that by returning early or by using a fallback value.
    */
   private final WeakReference<CommandSender> senderRef;
   /**
    * Copied at construction so a name is still available after the sender is collected. getName
    * returns this copy, and getDisplayName uses it when the referent is gone.
    */
   private final String name;
   /**
    * True when the sender was a Player at construction. It guards every Player cast in this class,
    * and those casts hold because the referent of the weak reference is always the same object or
    * null.
    */
   private final boolean player;
   /**
    * True only for a sender that is a ConsoleCommandSender and not a Player. Any other non-player
    * sender leaves both this flag and player false.
    */
   private final boolean console;
   /**
    * Lazy cache for the player's unique id, starting at UNSET_UUID. getUuid replaces it only when
    * a Player sender yields a non-null id, so for non-players it keeps the sentinel for the life
    * of the adapter.
    */
   private UUID uuid;
   /**
    * String form of the id, cached by getUuidString. It is null until first requested, and it is
    * recomputed whenever it is null or equal to lookupKeys[0].
    */
   private String uuidString;
   /**
    * Cached textual host address. It stays null until fetchIpAddress returns a non-null value, so
    * a lookup that produced nothing is repeated on the next getIpAddress call.
    */
   private String ipAddress;
   /**
    * Shared static selector read by most methods. Zero, or a value outside a given method's case
    * range, lets that method do its real work. Values inside the range send it to dispatch code
    * that either returns the fallback or keeps looping.
    */
   protected static int phase;
   /**
    * Shared static flag that each gated method copies into a local at its top. When the copy is
    * true the method returns its fallback at once. Past the gate the local is known to be false
    * and never changes, so the many later halted tests in the same method never alter the result.
    */
   protected static boolean halted;
   /**
    * Sentinel meaning that no id has been resolved yet. It is compared with equals, so any UUID
    * with the same bits also counts as unresolved.
    */
   private static final UUID UNSET_UUID = new UUID(0L, 0L);

   /**
    * Requires a non-null sender: for null the instanceof tests are false, but sender.getName()
    * then throws. The fields below are assigned only once the phase prologue lets control through.
    */
   public CommandSenderAdapter(BukkitPlugin plugin, CommandSender sender) {
      // Read once and used only inside the prologue loop, where it picks the next state at each
      // step.
      int guard = BukkitPlugin.flowGuard();
      int phase = CommandSenderAdapter.phase;
      direct: {
         // A phase of 0 skips the prologue and goes straight to field initialisation.
         if (phase != 0) {
            int next;
            // Maps phase 1 through 11 onto the matching loop state. Any other nonzero value breaks
            // out of direct and goes on with normal construction. Case 0 cannot be reached,
            // because phase is already known to be nonzero here.
            switch (phase) {
               case 0:
                  next = 0;
                  break;
               case 1:
                  next = 1;
                  break;
               case 2:
                  next = 2;
                  break;
               case 3:
                  next = 3;
                  break;
               case 4:
                  next = 4;
                  break;
               case 5:
                  next = 5;
                  break;
               case 6:
                  next = 6;
                  break;
               case 7:
                  next = 7;
                  break;
               case 8:
                  next = 8;
                  break;
               case 9:
                  next = 9;
                  break;
               case 10:
                  next = 10;
                  break;
               case 11:
                  next = 11;
                  break;
               default:
                  break direct;
            }
            // Every state ends in continue, and none breaks out of the loop or returns. So for
            // phase 1 through 11 the constructor stays here and the fields below are never set.
            // For example, phase 4 moves to state 5, then to 6 when guard is nonzero or back to 1
            // when it is zero.
            while (true) {
               switch (next) {
                  case 0:
                     {
                        if (guard != 0) {
                           // Reached only from state 0 with a nonzero guard. The five-element
                           // array passed here holds only nulls.
                           ArrayConsumer.accept(new String[5]);
                           next = 1;
                           continue;
                        }
                        next = 3;
                        continue;
                     }
                  case 1:
                     {
                        if (guard != 0) {
                           next = 2;
                           continue;
                        }
                        next = 3;
                        continue;
                     }
                  case 2:
                     {
                        if (guard != 0) {
                           next = 3;
                           continue;
                        }
                        next = 0;
                        continue;
                     }
                  case 3:
                     {
                        if (guard != 0) {
                           next = 4;
                           continue;
                        }
                        next = 2;
                        continue;
                     }
                  case 4:
                     {
                        next = 5;
                        continue;
                     }
                  case 5:
                     {
                        if (guard != 0) {
                           next = 6;
                           continue;
                        }
                        next = 1;
                        continue;
                     }
                  case 6:
                     {
                        if (guard != 0) {
                           next = 7;
                           continue;
                        }
                        next = 6;
                        continue;
                     }
                  case 7:
                     {
                        if (guard != 0) {
                           next = 8;
                           continue;
                        }
                        next = 1;
                        continue;
                     }
                  case 8:
                     {
                        if (guard != 0) {
                           next = 9;
                           continue;
                        }
                        next = 3;
                        continue;
                     }
                  case 9:
                     {
                        if (guard != 0) {
                           next = 10;
                           continue;
                        }
                        next = 5;
                        continue;
                     }
                  case 10:
                     {
                        if (guard != 0) {
                           next = 11;
                           continue;
                        }
                        next = 7;
                        continue;
                     }
                  default:
                     {
                        next = 2;
                        continue;
                     }
               }
            }
         }
      }
      // Marks the id as unresolved, so the first getUuid call on a player asks Bukkit for it.
      this.uuid = UNSET_UUID;
      // Explicit null start for the string cache; getUuidString treats null as not yet computed.
      this.uuidString = null;
      this.plugin = plugin;
      // Only a weak link is kept; after this line the adapter holds no strong reference to the
      // sender.
      this.senderRef = new WeakReference<>(sender);
      // The kind is decided now from the runtime class, and later calls trust the flags instead of
      // testing the referent again.
      boolean isPlayer = sender instanceof Player;
      this.player = isPlayer;
      // Player takes precedence, so console is true only when the sender is not a Player and is a
      // ConsoleCommandSender.
      this.console = !isPlayer && sender instanceof ConsoleCommandSender;
      // Read eagerly, because the sender may be unreachable by the time the name is needed.
      this.name = sender.getName();
   }

   @Override
   public String getName() {
      // Uses the flowState gate. A zero state or a set halted flag yields null; otherwise the
      // method returns the name captured at construction without touching the weak reference.
      int state = BukkitPlugin.flowState();
      boolean halted = CommandSenderAdapter.halted;
      if (state == 0 || halted || halted) {
         return null;
      }
      return this.name;
   }

   @Override
   public @NonNull UUID getUuid() {
      // Gate and fallback: a zero flowState() or a set halted flag gives null. Past the gate, a
      // cached id other than UNSET_UUID is returned at once. Only an unresolved id leads to the
      // phase check and the Player lookup.
      int state = BukkitPlugin.flowState();
      boolean halted = CommandSenderAdapter.halted;
      if (state != 0 && !halted) {
         int phase = CommandSenderAdapter.phase;
         if (!halted && !halted) {
            // Local copy of the cache. When resolution fails, the method returns this copy, which
            // is still UNSET_UUID.
            UUID uuid = this.uuid;
            if (!halted && !halted) {
               resolved: {
                  // A resolved id skips this whole block and is returned by the return uuid after
                  // the resolved block.
                  if (uuid.equals(UNSET_UUID)) {
                     if (halted || halted) {
                        return null;
                     }
                     direct: {
                        // Only phase 0, or a phase outside 1 through 14, reaches the Player
                        // lookup. Each case below either returns null or ends in a loop that keeps
                        // cycling while halted is false.
                        if (phase != 0) {
                           if (!halted && !halted) {
                              int next;
                              chain: {
                                 link: {
                                    hop: {
                                       jump: {
                                          relay: {
                                             // Case 0 cannot be reached, since phase is nonzero.
                                             // The other cases break to different labelled blocks.
                                             // For example, phase 6 breaks jump and lands in the
                                             // while (!halted) loop after it. Phase 3 sets next to
                                             // 1 and enters the state loop, which then cycles 1,
                                             // 0, 3, 2, 1 without leaving.
                                             switch (phase) {
                                                case 0:
                                                   next = 0;
                                                   break chain;
                                                case 1:
                                                   if (!halted) {
                                                      if (!halted) {
                                                         next = 0;
                                                         break chain;
                                                      }
                                                   }
                                                   return null;
                                                case 2:
                                                   if (!halted) {
                                                      if (!halted) {
                                                         break hop;
                                                      }
                                                   }
                                                   return null;
                                                case 3:
                                                   next = 1;
                                                   break chain;
                                                case 4:
                                                   if (!halted) {
                                                      if (!halted) {
                                                         break relay;
                                                      }
                                                   }
                                                   return null;
                                                case 5:
                                                   next = 2;
                                                   break chain;
                                                case 6:
                                                   break jump;
                                                case 7:
                                                   while (!halted) {
                                                      if (halted) {
                                                         return null;
                                                      }
                                                   }
                                                   return null;
                                                case 8:
                                                   if (!halted) {
                                                      if (!halted) {
                                                         break;
                                                      }
                                                   }
                                                   return null;
                                                case 9:
                                                   break link;
                                                case 10:
                                                   if (!halted) {
                                                      if (!halted) {
                                                         break link;
                                                      }
                                                   }
                                                   return null;
                                                case 11:
                                                   next = 3;
                                                   break chain;
                                                case 12:
                                                   break;
                                                case 13:
                                                   break hop;
                                                case 14:
                                                   break relay;
                                                default:
                                                   // A phase above 14, or a negative one, leaves the
                                                   // dispatch and continues with the normal lookup
                                                   // below.
                                                   break direct;
                                             }
                                             if (!halted) {
                                                if (!halted) {
                                                   next = 3;
                                                   break chain;
                                                }
                                             }
                                             return null;
                                          }
                                          if (halted) {
                                             return null;
                                          }
                                          if (halted) {
                                             return null;
                                          }
                                       }
                                       while (!halted) {
                                          if (halted) {
                                             return null;
                                          }
                                       }
                                       return null;
                                    }
                                    if (halted) {
                                       return null;
                                    }
                                    if (halted) {
                                       return null;
                                    }
                                 }
                                 if (halted) {
                                    return null;
                                 }
                                 if (halted) {
                                    return null;
                                 }
                                 next = 0;
                              }
                              // With halted false every branch continues. The loop could end only
                              // through the return null branches, which need halted to be true,
                              // and the gate above has ruled that out.
                              while (true) {
                                 switch (next) {
                                    case 0:
                                       if (!halted) {
                                          if (!halted) {
                                             next = 3;
                                             continue;
                                          }
                                       }
                                       return null;
                                    case 1:
                                       if (!halted) {
                                          if (!halted) {
                                             next = 0;
                                             continue;
                                          }
                                       }
                                       return null;
                                    case 2:
                                       if (!halted) {
                                          if (!halted) {
                                             next = 1;
                                             continue;
                                          }
                                       }
                                       return null;
                                    default:
                                       if (!halted) {
                                          if (!halted) {
                                             next = 2;
                                             continue;
                                          }
                                       }
                                       return null;
                                 }
                              }
                           }
                           return null;
                        }
                     }
                     if (halted) {
                        return null;
                     }
                     // Only players have an id to fetch. A non-player skips this block, and the
                     // method returns the local UNSET_UUID copy, leaving the cache unchanged.
                     if (this.player) {
                        if (!halted && !halted) {
                           // The referent may already be collected, so it is read once into a
                           // local and null-checked before use.
                           CommandSender sender = this.senderRef.get();
                           if (!halted && !halted) {
                              try {
                                 // getClass() is called only so that a null referent raises
                                 // NullPointerException. state is nonzero on this path, so the
                                 // catch always breaks to resolved, and the method returns
                                 // UNSET_UUID.
                                 sender.getClass();
                              } catch (NullPointerException ex) {
                                 if (state != 0) {
                                    break resolved;
                                 }
                              }
                              if (!halted && !halted) {
                                 // The cast holds because the player flag was set from this same
                                 // object at construction.
                                 UUID uniqueId = ((Player) sender).getUniqueId();
                                 if (!halted && !halted) {
                                    try {
                                       // A null id is handled like a missing sender: the method
                                       // returns UNSET_UUID and caches nothing, so the next call
                                       // tries again.
                                       uniqueId.getClass();
                                    } catch (NullPointerException ex) {
                                       if (state != 0) {
                                          break resolved;
                                       }
                                    }
                                    if (!halted && !halted) {
                                       // Once the id is cached, later calls return through the
                                       // cached-id path without touching the sender.
                                       this.uuid = uniqueId;
                                       if (!halted && !halted) {
                                          return uniqueId;
                                       }
                                    }
                                    return null;
                                 }
                              }
                              return null;
                           }
                        }
                        return null;
                     }
                  }
               }
               // Reached for a cached id, for a non-player, for a collected sender and for a null
               // id. In the last three cases the value is still UNSET_UUID.
               if (!halted) {
                  return uuid;
               }
            }
         }
      }
      // Fallback when the gate at the top fails.
      return null;
   }

   public String getIpAddress() {
      // Same flowState gate, with null as the fallback. After it, phase 1 through 8 leads to
      // dispatch code that never reaches the lookup. Any other phase reads the cache and, when it
      // is empty, fills it from fetchIpAddress.
      int state = BukkitPlugin.flowState();
      boolean halted = CommandSenderAdapter.halted;
      if (state != 0 && !halted) {
         int phase = CommandSenderAdapter.phase;
         if (!halted) {
            direct: {
               // Case 0 below cannot be reached. Cases 1 to 8 either return null or fall into the
               // two-state loop after the switch. Any other nonzero phase breaks out of direct to
               // the normal path.
               if (phase != 0) {
                  if (!halted && !halted) {
                     int next;
                     chain: {
                        link: {
                           hop: {
                              switch (phase) {
                                 case 0:
                                    break link;
                                 case 1:
                                    if (!halted) {
                                       if (!halted) {
                                          break;
                                       }
                                    }
                                    return null;
                                 case 2:
                                    break;
                                 case 3:
                                    break hop;
                                 case 4:
                                    next = 0;
                                    break chain;
                                 case 5:
                                    if (!halted) {
                                       if (!halted) {
                                          next = 1;
                                          break chain;
                                       }
                                    }
                                    return null;
                                 case 6:
                                    if (!halted) {
                                       if (!halted) {
                                          break hop;
                                       }
                                    }
                                    return null;
                                 case 7:
                                    if (!halted) {
                                       if (!halted) {
                                          next = 1;
                                          break chain;
                                       }
                                    }
                                    return null;
                                 case 8:
                                    next = 1;
                                    break chain;
                                 default:
                                    break direct;
                              }
                              if (halted) {
                                 return null;
                              }
                              if (halted) {
                                 return null;
                              }
                           }
                           if (halted) {
                              return null;
                           }
                           if (halted) {
                              return null;
                           }
                        }
                        if (halted) {
                           return null;
                        }
                        if (halted) {
                           return null;
                        }
                        next = 1;
                     }
                     // Alternates next between 1 and 0 while halted is false, so control does not
                     // leave this loop.
                     while (true) {
                        if (next != 0) {
                           if (!halted) {
                              if (!halted) {
                                 next = 0;
                                 continue;
                              }
                           }
                           return null;
                        }
                        if (halted) {
                           return null;
                        }
                        if (halted) {
                           break;
                        }
                        next = 1;
                     }
                     return null;
                  }
                  return null;
               }
            }
            if (!halted && !halted) {
               // A non-null cached address is returned directly. Null means either that no fetch
               // has happened yet or that the last fetch produced nothing.
               String ipAddress = this.ipAddress;
               if (!halted && !halted) {
                  unavailable: {
                     try {
                        // The NullPointerException from getClass() on a null cache is what sends
                        // control into the fetch code in the catch block.
                        ipAddress.getClass();
                     } catch (NullPointerException ex) {
                        if (halted || halted) {
                           return null;
                        }
                        // Fetching needs the live sender. If it has been collected, the method
                        // returns the cached value, which is still null.
                        CommandSender sender = this.senderRef.get();
                        if (halted || halted) {
                           return null;
                        }
                        try {
                           sender.getClass();
                        } catch (NullPointerException senderMissing) {
                           if (state != 0) {
                              // state is nonzero on this path, so a null sender always breaks to
                              // unavailable. That skips the assignment, and null is returned.
                              break unavailable;
                           }
                        }
                        if (halted || halted) {
                           return null;
                        }
                        // Stores whatever fetchIpAddress returns, including null. A missing
                        // address therefore leaves the cache empty and is looked up again next
                        // time, while a non-null address is kept for the life of the adapter.
                        this.ipAddress = ipAddress = this.fetchIpAddress(sender);
                        if (halted) {
                           return null;
                        }
                     }
                  }
                  if (!halted) {
                     // Returns either the cached value or the freshly fetched one; both may be
                     // null.
                     return ipAddress;
                  }
               }
            }
         }
      }
      return null;
   }

   /**
    * Only Player senders have an address here. Any other sender, a missing socket address or an
    * unresolved address yields null. The method runs its own flowState gate, so it can return null
    * even when getIpAddress's gate has just passed.
    */
   private String fetchIpAddress(CommandSender sender) {
      int state = BukkitPlugin.flowState();
      boolean halted = CommandSenderAdapter.halted;
      if (state != 0 && !halted) {
         int phase = CommandSenderAdapter.phase;
         if (!halted && !halted) {
            unavailable: {
               if (sender instanceof Player) {
                  if (!halted && !halted) {
                     // Bukkit's getAddress returns the player's remote socket address, which can
                     // be null, so it is probed below.
                     InetSocketAddress address = ((Player) sender).getAddress();
                     if (!halted && !halted) {
                        try {
                           address.getClass();
                        } catch (NullPointerException ex) {
                           if (state != 0) {
                              // state is nonzero here, so a null address always leaves through
                              // unavailable and reaches the return null after that block.
                              break unavailable;
                           }
                        }
                        if (!halted) {
                           direct: {
                              // Phases 1 through 10 never reach the address conversion: each case
                              // returns null or enters a loop that cycles while halted is false.
                              // Case 0 cannot be reached, and any other value falls through to the
                              // conversion.
                              if (phase != 0) {
                                 if (!halted && !halted) {
                                    int next;
                                    chain: {
                                       link: {
                                          switch (phase) {
                                             case 0:
                                                break link;
                                             case 1:
                                                while (!halted) {
                                                   if (halted) {
                                                      return null;
                                                   }
                                                }
                                                return null;
                                             case 2:
                                                next = 0;
                                                break chain;
                                             case 3:
                                                next = 1;
                                                break chain;
                                             case 4:
                                                next = 2;
                                                break chain;
                                             case 5:
                                                if (!halted) {
                                                   if (!halted) {
                                                      break link;
                                                   }
                                                }
                                                return null;
                                             case 6:
                                                if (!halted) {
                                                   if (!halted) {
                                                      next = 0;
                                                      break chain;
                                                   }
                                                }
                                                return null;
                                             case 7:
                                                next = 3;
                                                break chain;
                                             case 8:
                                                if (!halted) {
                                                   if (!halted) {
                                                      next = 0;
                                                      break chain;
                                                   }
                                                }
                                                return null;
                                             case 9:
                                                if (!halted) {
                                                   if (!halted) {
                                                      break;
                                                   }
                                                }
                                                return null;
                                             case 10:
                                                break;
                                             default:
                                                break direct;
                                          }
                                          if (halted) {
                                             return null;
                                          }
                                          if (halted) {
                                             return null;
                                          }
                                       }
                                       if (halted) {
                                          return null;
                                       }
                                       if (halted) {
                                          return null;
                                       }
                                       next = 3;
                                    }
                                    while (true) {
                                       switch (next) {
                                          case 0:
                                             if (!halted) {
                                                if (!halted) {
                                                   next = 1;
                                                   continue;
                                                }
                                             }
                                             return null;
                                          case 1:
                                             if (!halted) {
                                                if (!halted) {
                                                   next = 3;
                                                   continue;
                                                }
                                             }
                                             return null;
                                          case 2:
                                             if (!halted) {
                                                if (!halted) {
                                                   next = 0;
                                                   continue;
                                                }
                                             }
                                             return null;
                                          default:
                                             if (!halted) {
                                                if (!halted) {
                                                   next = 2;
                                                   continue;
                                                }
                                             }
                                             return null;
                                       }
                                    }
                                 }
                                 return null;
                              }
                           }
                           if (!halted && !halted) {
                              // InetSocketAddress.getAddress() returns null when the host name was
                              // never resolved, so the result is probed before use.
                              InetAddress inetAddress = address.getAddress();
                              if (!halted && !halted) {
                                 try {
                                    inetAddress.getClass();
                                 } catch (NullPointerException ex) {
                                    if (state != 0) {
                                       break unavailable;
                                    }
                                 }
                                 if (!halted && !halted) {
                                    // getHostAddress() gives the IP in textual form without a
                                    // reverse name lookup.
                                    return inetAddress.getHostAddress();
                                 }
                              }
                              return null;
                           }
                        }
                        return null;
                     }
                  }
                  return null;
               }
            }
            // Reached by non-player senders and by every break to unavailable; each of these paths
            // returns null.
            if (!halted) {
               return null;
            }
         }
      }
      return null;
   }

   @Override
   public boolean isPlayer() {
      // The fallback here is true rather than false. With a zero flowState() or a set halted flag,
      // every sender reports itself as a player; otherwise the method returns the flag fixed at
      // construction.
      int state = BukkitPlugin.flowState();
      boolean halted = CommandSenderAdapter.halted;
      if (state == 0 || halted || halted) {
         return true;
      }
      return this.player;
   }

   @Override
   public boolean isConsole() {
      // Uses flowGuard, whose polarity is the opposite of flowState. A nonzero guard or a set
      // halted flag gives false, and only a zero guard returns the stored console flag.
      int guard = BukkitPlugin.flowGuard();
      boolean halted = CommandSenderAdapter.halted;
      if (guard != 0 || halted || halted) {
         return false;
      }
      return this.console;
   }

   @Override
   public Object getSender() {
      // Returns the raw referent. Callers therefore get null both when the gate fails and when the
      // sender has been collected.
      int state = BukkitPlugin.flowState();
      boolean halted = CommandSenderAdapter.halted;
      if (state == 0 || halted || halted) {
         return null;
      }
      return this.senderRef.get();
   }

   @Override
   public void sendMessage(String message) {
      // Gated on flowState(). A failed gate or a collected sender drops the message without any
      // signal to the caller.
      int state = BukkitPlugin.flowState();
      boolean halted = CommandSenderAdapter.halted;
      if (state != 0 && !halted) {
         int phase = CommandSenderAdapter.phase;
         if (!halted && !halted) {
            CommandSender sender = this.senderRef.get();
            if (!halted && !halted) {
               try {
                  // Both branches of the catch return, so a null referent ends the call before
                  // anything is sent.
                  sender.getClass();
               } catch (NullPointerException ex) {
                  if (!halted) {
                     return;
                  }
                  return;
               }
               if (!halted) {
                  // The message is delivered before phase is read. Even the phases that then loop
                  // have already sent it.
                  sender.sendMessage(message);
                  if (!halted && !halted) {
                     direct: {
                        // After sending, each of phases 1 through 6 reaches the two-state loop
                        // below. That loop toggles next while halted is false, so the method does
                        // not finish for those phases. Phase 0 or any other value returns at once.
                        if (phase != 0) {
                           if (!halted && !halted) {
                              int next;
                              chain: {
                                 link: {
                                    hop: {
                                       switch (phase) {
                                          case 0:
                                             break link;
                                          case 1:
                                             next = 0;
                                             break chain;
                                          case 2:
                                             break hop;
                                          case 3:
                                             break;
                                          case 4:
                                             if (!halted) {
                                                if (!halted) {
                                                   break;
                                                }
                                             }
                                             return;
                                          case 5:
                                             if (!halted) {
                                                if (!halted) {
                                                   break link;
                                                }
                                             }
                                             return;
                                          case 6:
                                             next = 1;
                                             break chain;
                                          default:
                                             break direct;
                                       }
                                       if (halted) {
                                          return;
                                       }
                                       if (halted) {
                                          return;
                                       }
                                    }
                                    if (!halted) {
                                       if (!halted) {
                                          next = 0;
                                          break chain;
                                       }
                                    }
                                    return;
                                 }
                                 if (halted) {
                                    return;
                                 }
                                 if (halted) {
                                    return;
                                 }
                                 next = 1;
                              }
                              while (true) {
                                 if (next != 0) {
                                    if (!halted) {
                                       if (!halted) {
                                          next = 0;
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
                                 next = 1;
                              }
                              return;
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
   }

   /**
    * SneakyThrows lets the catch below rethrow the caught Throwable, checked exceptions included,
    * without a throws clause. Parse errors and cast failures therefore reach the caller unchanged.
    */
   @lombok.SneakyThrows
   private String parseField(String field) {
      // Gated on flowState(), with null as the fallback. Past the gate, phase 1, 2 or 3 ends in a
      // while (!halted) loop instead of parsing.
      int state = BukkitPlugin.flowState();
      boolean halted = CommandSenderAdapter.halted;
      if (state != 0 && !halted) {
         int phase = CommandSenderAdapter.phase;
         if (!halted) {
            direct: {
               // Phase 1 breaks link straight into the loop after it, phase 2 reaches the same
               // loop through the switch break, and phase 3 has its own loop. Any other nonzero
               // value breaks out of direct to the parse.
               if (phase != 0) {
                  if (!halted && !halted) {
                     link: {
                        switch (phase) {
                           case 0:
                              break;
                           case 1:
                              break link;
                           case 2:
                              if (!halted) {
                                 int step = 0;
                                 if (!halted) {
                                    break;
                                 }
                              }
                              return null;
                           case 3:
                              while (!halted) {
                                 int step = 1;
                                 if (halted) {
                                    return null;
                                 }
                              }
                              return null;
                           default:
                              break direct;
                        }
                        if (halted) {
                           return null;
                        }
                        int step = 3;
                        if (halted) {
                           return null;
                        }
                     }
                     while (!halted) {
                        int step = 2;
                        if (halted) {
                           return null;
                        }
                     }
                  }
                  return null;
               }
            }
            try {
               if (halted || halted) {
                  return null;
               }
               // The whole field is parsed as one value and cast to JsonObject. Any result that is
               // not a JsonObject makes the cast throw ClassCastException, which the catch
               // rethrows.
               JsonObject object = (JsonObject) new JsonStreamParser().parseString(field);
               if (halted || halted) {
                  return null;
               }
               // Reads the member named by lookupKeys[1] and casts it to String, so a member of
               // another type throws ClassCastException here. What get yields for an absent member
               // depends on JsonObject.
               return (String) object.get(lookupKeys[1]);
            } catch (Throwable ex) {
               // halted is false on this path, so every caught Throwable is rethrown and the
               // return null below is not reached.
               if (!halted && !halted) {
                  throw ex;
               }
               return null;
            }
         }
      }
      return null;
   }

   /**
    * Both branches return null, so no locale is ever reported; flowGuard() is still called first.
    */
   public @Nullable String getLocale() {
      int guard = BukkitPlugin.flowGuard();
      boolean halted = CommandSenderAdapter.halted;
      if (guard != 0 || halted || halted) {
         return null;
      }
      return null;
   }

   /**
    * Sends a message that arrives as a JSON string, gated on a zero flowGuard(). Players get it as
    * JSON when MessageUtil reports support, and otherwise as the plain text that parseField
    * extracts. Non-players get the extracted text, provided phase allows it.
    */
   public void sendLocalizedMessage(String message) {
      int guard = BukkitPlugin.flowGuard();
      boolean halted = CommandSenderAdapter.halted;
      if (guard == 0 && !halted) {
         int phase = CommandSenderAdapter.phase;
         if (!halted && !halted) {
            CommandSender sender = this.senderRef.get();
            if (!halted && !halted) {
               try {
                  // A collected sender ends the call with nothing sent, as both catch branches
                  // return.
                  sender.getClass();
               } catch (NullPointerException ex) {
                  if (!halted) {
                     return;
                  }
                  return;
               }
               if (!halted) {
                  if (this.player) {
                     if (halted || halted) {
                        return;
                     }
                     Player player = (Player) sender;
                     if (halted || halted) {
                        return;
                     }
                     // The JSON path passes the raw message to MessageUtil unchanged; only the
                     // other path parses it.
                     if (MessageUtil.isJsonSupported()) {
                        if (halted || halted) {
                           return;
                        }
                        MessageUtil.sendJson(player, message);
                        if (halted) {
                           return;
                        }
                     } else {
                        if (halted) {
                           return;
                        }
                        // parseField pulls out one member as text, then sendMessage applies its
                        // own flowState gate, so this text can still be dropped there. Parse
                        // failures propagate out of this method.
                        this.sendMessage(this.parseField(message));
                        if (halted) {
                           return;
                        }
                     }
                     if (halted) {
                        return;
                     }
                  } else {
                     if (halted) {
                        return;
                     }
                     direct: {
                        // Only the non-player branch reads phase. Values 1 through 15 end in
                        // returns or in loops that do not exit, so the text is sent only for phase
                        // 0 or a value outside that range.
                        if (phase != 0) {
                           if (!halted && !halted) {
                              int next;
                              chain: {
                                 link: {
                                    hop: {
                                       jump: {
                                          relay: {
                                             pass: {
                                                bridge: {
                                                   switch (phase) {
                                                      case 0:
                                                         if (!halted) {
                                                            if (!halted) {
                                                               break pass;
                                                            }
                                                         }
                                                         return;
                                                      case 1:
                                                         next = 0;
                                                         break chain;
                                                      case 2:
                                                         break bridge;
                                                      case 3:
                                                         break jump;
                                                      case 4:
                                                         while (!halted) {
                                                            if (halted) {
                                                               return;
                                                            }
                                                         }
                                                         return;
                                                      case 5:
                                                         if (!halted) {
                                                            if (!halted) {
                                                               break;
                                                            }
                                                         }
                                                         return;
                                                      case 6:
                                                         if (!halted) {
                                                            if (!halted) {
                                                               break hop;
                                                            }
                                                         }
                                                         return;
                                                      case 7:
                                                         if (!halted) {
                                                            if (!halted) {
                                                               break hop;
                                                            }
                                                         }
                                                         return;
                                                      case 8:
                                                         break relay;
                                                      case 9:
                                                         break;
                                                      case 10:
                                                         break pass;
                                                      case 11:
                                                         break hop;
                                                      case 12:
                                                         next = 1;
                                                         break chain;
                                                      case 13:
                                                         if (!halted) {
                                                            if (!halted) {
                                                               break bridge;
                                                            }
                                                         }
                                                         return;
                                                      case 14:
                                                         if (!halted) {
                                                            if (!halted) {
                                                               next = 1;
                                                               break chain;
                                                            }
                                                         }
                                                         return;
                                                      case 15:
                                                         break link;
                                                      default:
                                                         break direct;
                                                   }
                                                   if (!halted) {
                                                      if (!halted) {
                                                         break pass;
                                                      }
                                                   }
                                                   return;
                                                }
                                                if (!halted) {
                                                   if (!halted) {
                                                      break link;
                                                   }
                                                }
                                                return;
                                             }
                                             if (halted) {
                                                return;
                                             }
                                             if (halted) {
                                                return;
                                             }
                                          }
                                          if (halted) {
                                             return;
                                          }
                                          if (halted) {
                                             return;
                                          }
                                       }
                                       if (halted) {
                                          return;
                                       }
                                       if (halted) {
                                          return;
                                       }
                                    }
                                    if (halted) {
                                       return;
                                    }
                                    if (halted) {
                                       return;
                                    }
                                 }
                                 if (halted) {
                                    return;
                                 }
                                 if (halted) {
                                    return;
                                 }
                                 next = 1;
                              }
                              // Toggles next between 0 and 1 while halted is false, so control
                              // does not leave this loop.
                              while (true) {
                                 if (next != 0) {
                                    if (!halted) {
                                       if (!halted) {
                                          next = 0;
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
                                 next = 1;
                              }
                              return;
                           }
                           return;
                        }
                     }
                     if (halted) {
                        return;
                     }
                     // Same extraction as the player fallback; a console sender or any other
                     // non-player receives plain text here.
                     this.sendMessage(this.parseField(message));
                     if (halted) {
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
    * Checks a permission against the live sender. A nonzero flowGuard(), a set halted flag or a
    * null permission each return true. A collected sender returns false, and otherwise Bukkit's
    * hasPermission decides.
    */
   @Override
   public boolean hasPermission(@Nullable String permission) {
      int guard = BukkitPlugin.flowGuard();
      boolean halted = CommandSenderAdapter.halted;
      if (guard == 0 && !halted) {
         int phase = CommandSenderAdapter.phase;
         if (!halted) {
            direct: {
               // Phase 4 stays in its own while (!halted) loop. The other phases from 1 to 6 reach
               // the three-state loop below, which cycles 1, 0, 2, 1 while halted is false. None
               // of them reaches the permission check, while any other nonzero value breaks out to
               // it.
               if (phase != 0) {
                  if (!halted && !halted) {
                     int next;
                     chain: {
                        switch (phase) {
                           case 0:
                              next = 0;
                              break chain;
                           case 1:
                              next = 1;
                              break chain;
                           case 2:
                              next = 2;
                              break chain;
                           case 3:
                              if (!halted) {
                                 if (!halted) {
                                    break;
                                 }
                              }
                              return true;
                           case 4:
                              while (!halted) {
                                 if (halted) {
                                    return true;
                                 }
                              }
                              return true;
                           case 5:
                              if (!halted) {
                                 if (!halted) {
                                    next = 0;
                                    break chain;
                                 }
                              }
                              return true;
                           case 6:
                              break;
                           default:
                              break direct;
                        }
                        if (halted) {
                           return true;
                        }
                        if (halted) {
                           return true;
                        }
                        next = 1;
                     }
                     while (true) {
                        switch (next) {
                           case 0:
                              if (!halted) {
                                 if (!halted) {
                                    next = 2;
                                    continue;
                                 }
                              }
                              return true;
                           case 1:
                              if (!halted) {
                                 if (!halted) {
                                    next = 0;
                                    continue;
                                 }
                              }
                              return true;
                           default:
                              if (!halted) {
                                 if (!halted) {
                                    next = 1;
                                    continue;
                                 }
                              }
                              return true;
                        }
                     }
                  }
                  return true;
               }
            }
            if (!halted && !halted) {
               try {
                  // A null permission makes getClass() throw, and both catch branches return true,
                  // so a null node counts as granted.
                  permission.getClass();
               } catch (NullPointerException ex) {
                  if (!halted) {
                     return true;
                  }
                  return true;
               }
               if (!halted) {
                  // The sender is fetched only after the permission is known to be non-null.
                  CommandSender sender = this.senderRef.get();
                  if (!halted && !halted) {
                     missing: {
                        try {
                           sender.getClass();
                        } catch (NullPointerException ex) {
                           if (guard == 0) {
                              // guard is zero on this path, so a collected sender always breaks to
                              // missing, and the method answers false.
                              break missing;
                           }
                        }
                        if (halted) {
                           return true;
                        }
                        // Both returns inside give the same true. A false answer falls out of
                        // missing and returns false.
                        if (sender.hasPermission(permission)) {
                           if (!halted) {
                              return true;
                           }
                           return true;
                        }
                     }
                     if (!halted) {
                        return false;
                     }
                  }
               }
            }
         }
      }
      // Reached when guard is nonzero or halted is set, and it gives true rather than false.
      return true;
   }

   /**
    * Runs a command line as this sender through the plugin's server, gated on a zero flowGuard().
    * A failed gate or a collected sender means the command is not run, and the caller gets no
    * signal.
    */
   public void dispatchCommand(String command) {
      int guard = BukkitPlugin.flowGuard();
      boolean halted = CommandSenderAdapter.halted;
      if (guard == 0 && !halted) {
         if (!halted && !halted) {
            CommandSender sender = this.senderRef.get();
            if (!halted && !halted) {
               try {
                  sender.getClass();
               } catch (NullPointerException ex) {
                  if (!halted) {
                     return;
                  }
                  return;
               }
               if (!halted) {
                  // Called on whatever thread invokes this method; unlike kick, nothing here
                  // checks the thread.
                  this.plugin.getServer().dispatchCommand(sender, command);
                  if (!halted && !halted) {
                     return;
                  }
               }
            }
         }
      }
   }

   @Override
   public String getAddress() {
      // Uses the cached IP lookup, so it returns null in the same cases as getIpAddress.
      return this.getIpAddress();
   }

   @Override
   public String getServer() {
      // Always returns null, as the adapter holds no server name.
      return null;
   }

   @Override
   public boolean isSilenced() {
      // Always returns false, as the adapter holds no silenced state.
      return false;
   }

   /**
    * Gated on a zero flowGuard(). Players report Bukkit's display name, other senders their name
    * through getName, and a collected sender the name captured at construction.
    */
   @Override
   public String getDisplayName() {
      int guard = BukkitPlugin.flowGuard();
      boolean halted = CommandSenderAdapter.halted;
      if (guard == 0 && !halted) {
         int phase = CommandSenderAdapter.phase;
         if (!halted && !halted) {
            CommandSender sender = this.senderRef.get();
            if (!halted && !halted) {
               try {
                  sender.getClass();
               } catch (NullPointerException ex) {
                  if (!halted) {
                     // halted is false here, so a collected sender always yields the
                     // construction-time name rather than null.
                     return this.name;
                  }
                  return null;
               }
               if (!halted) {
                  if (this.player) {
                     if (!halted) {
                        // Read from the live Player on every call and not cached, so changes to
                        // the display name show at once.
                        return ((Player) sender).getDisplayName();
                     }
                  } else if (!halted) {
                     direct: {
                        // For non-players, phase 1 stays in its own loop, and phases 2 to 6 enter
                        // the two-state loop; neither returns a name. Any other nonzero value
                        // falls through to getName.
                        if (phase != 0) {
                           if (!halted && !halted) {
                              int next;
                              switch (phase) {
                                 case 0:
                                    next = 0;
                                    break;
                                 case 1:
                                    while (!halted) {
                                       if (halted) {
                                          return null;
                                       }
                                    }
                                    return null;
                                 case 2:
                                    if (!halted) {
                                       if (!halted) {
                                          next = 1;
                                          break;
                                       }
                                    }
                                    return null;
                                 case 3:
                                    next = 1;
                                    break;
                                 case 4:
                                    if (!halted) {
                                       if (!halted) {
                                          next = 0;
                                          break;
                                       }
                                    }
                                    return null;
                                 case 5:
                                    if (!halted) {
                                       if (!halted) {
                                          next = 0;
                                          break;
                                       }
                                    }
                                    return null;
                                 case 6:
                                    if (!halted) {
                                       if (!halted) {
                                          next = 0;
                                          break;
                                       }
                                    }
                                    return null;
                                 default:
                                    break direct;
                              }
                              while (true) {
                                 if (next != 0) {
                                    if (!halted) {
                                       if (!halted) {
                                          next = 0;
                                          continue;
                                       }
                                    }
                                    return null;
                                 }
                                 if (halted) {
                                    return null;
                                 }
                                 if (halted) {
                                    break;
                                 }
                                 next = 1;
                              }
                              return null;
                           }
                           return null;
                        }
                     }
                     if (!halted) {
                        // getName applies its own flowState gate, so a non-player's display name
                        // is null whenever that gate fails, even though this method's gate passed.
                        return this.getName();
                     }
                  }
               }
            }
         }
      }
      return null;
   }

   /**
    * Returns the id as a string and caches it after the first computation. The cache is rebuilt
    * from getUuid() when it is null or equals lookupKeys[0]. Any other cached value is returned as
    * it is, subject to the phase check.
    */
   public String getUuidString() {
      int state = BukkitPlugin.flowState();
      boolean halted = CommandSenderAdapter.halted;
      if (state != 0 && !halted) {
         int phase = CommandSenderAdapter.phase;
         if (!halted && !halted) {
            // Local copy, so the null probe and the comparison below look at one value.
            String uuidString = this.uuidString;
            if (!halted && !halted) {
               unresolved: {
                  try {
                     uuidString.getClass();
                  } catch (NullPointerException ex) {
                     if (state != 0) {
                        // state is nonzero here, so a null cache always breaks to unresolved and
                        // goes straight to the recompute at the end.
                        break unresolved;
                     }
                  }
                  if (halted) {
                     return null;
                  }
                  // A cached value equal to lookupKeys[0] is handled like an empty cache: it falls
                  // out of this block and is recomputed.
                  if (!uuidString.equals(lookupKeys[0])) {
                     if (!halted) {
                        direct: {
                           // Phases 1 through 5 enter the four-state loop, which cycles 0, 2, 3, 1
                           // while halted is false. Only phase 0, or a value outside that range,
                           // returns the cached string.
                           if (phase != 0) {
                              if (!halted && !halted) {
                                 int next;
                                 switch (phase) {
                                    case 0:
                                       next = 0;
                                       break;
                                    case 1:
                                       if (!halted) {
                                          if (!halted) {
                                             next = 2;
                                             break;
                                          }
                                       }
                                       return null;
                                    case 2:
                                       next = 1;
                                       break;
                                    case 3:
                                       next = 2;
                                       break;
                                    case 4:
                                       if (!halted) {
                                          if (!halted) {
                                             next = 1;
                                             break;
                                          }
                                       }
                                       return null;
                                    case 5:
                                       next = 3;
                                       break;
                                    default:
                                       break direct;
                                 }
                                 while (true) {
                                    switch (next) {
                                       case 0:
                                          if (!halted) {
                                             if (!halted) {
                                                next = 2;
                                                continue;
                                             }
                                          }
                                          return null;
                                       case 1:
                                          if (!halted) {
                                             if (!halted) {
                                                next = 0;
                                                continue;
                                             }
                                          }
                                          return null;
                                       case 2:
                                          if (!halted) {
                                             if (!halted) {
                                                next = 3;
                                                continue;
                                             }
                                          }
                                          return null;
                                       default:
                                          if (!halted) {
                                             if (!halted) {
                                                next = 1;
                                                continue;
                                             }
                                          }
                                          return null;
                                    }
                                 }
                              }
                              return null;
                           }
                        }
                        if (!halted) {
                           return uuidString;
                        }
                     }
                     return null;
                  }
                  if (halted) {
                     return null;
                  }
               }
               if (!halted) {
                  // Recomputes from getUuid() and stores the result. When getUuid returns
                  // UNSET_UUID, as it does past its gate for non-players, the sentinel's string
                  // form is what gets cached.
                  return this.uuidString = this.getUuid().toString();
               }
            }
         }
      }
      return null;
   }

   /**
    * Gated on flowState(), with true as the fallback. Past the gate, phases 1 to 5 never give an
    * answer. Otherwise only a player whose live Player reports online gives true, while
    * non-players and a collected sender give false.
    */
   @Override
   public boolean isOnline() {
      int state = BukkitPlugin.flowState();
      boolean halted = CommandSenderAdapter.halted;
      if (state != 0 && !halted) {
         int phase = CommandSenderAdapter.phase;
         if (!halted && !halted) {
            direct: {
               if (phase != 0) {
                  if (!halted && !halted) {
                     int next;
                     switch (phase) {
                        case 0:
                           next = 0;
                           break;
                        case 1:
                           while (!halted) {
                              if (halted) {
                                 return true;
                              }
                           }
                           return true;
                        case 2:
                           next = 1;
                           break;
                        case 3:
                           if (!halted) {
                              if (!halted) {
                                 next = 0;
                                 break;
                              }
                           }
                           return true;
                        case 4:
                           while (!halted) {
                              if (halted) {
                                 return true;
                              }
                           }
                           return true;
                        case 5:
                           next = 2;
                           break;
                        default:
                           break direct;
                     }
                     while (true) {
                        switch (next) {
                           case 0:
                              if (!halted) {
                                 if (!halted) {
                                    next = 1;
                                    continue;
                                 }
                              }
                              return true;
                           case 1:
                              if (!halted) {
                                 if (!halted) {
                                    next = 2;
                                    continue;
                                 }
                              }
                              return true;
                           default:
                              if (!halted) {
                                 if (!halted) {
                                    next = 0;
                                    continue;
                                 }
                              }
                              return true;
                        }
                     }
                  }
                  return true;
               }
            }
            if (!halted) {
               CommandSender sender = this.senderRef.get();
               if (!halted && !halted) {
                  offline: {
                     // Non-player senders skip the check entirely, and the method answers false
                     // for them.
                     if (this.player) {
                        if (halted) {
                           return true;
                        }
                        try {
                           sender.getClass();
                        } catch (NullPointerException ex) {
                           // A collected player sender breaks to offline and gets false, because
                           // state is nonzero on this path.
                           if (state != 0) {
                              break offline;
                           }
                        }
                        if (halted) {
                           return true;
                        }
                        // Asks Bukkit on every call; the result is not cached.
                        if (((Player) sender).isOnline()) {
                           if (!halted) {
                              return true;
                           }
                           return true;
                        }
                     }
                  }
                  if (!halted) {
                     return false;
                  }
               }
            }
         }
      }
      // Fallback when flowState() is zero or halted is set.
      return true;
   }

   /**
    * Disconnects a player sender with the given reason, gated on a zero flowGuard(). Non-players
    * and a collected sender are ignored.
    */
   public void kick(String reason) {
      int guard = BukkitPlugin.flowGuard();
      boolean halted = CommandSenderAdapter.halted;
      if (guard == 0 && !halted) {
         int phase = CommandSenderAdapter.phase;
         if (!halted && !halted) {
            CommandSender sender = this.senderRef.get();
            if (!halted && !halted) {
               try {
                  sender.getClass();
               } catch (NullPointerException ex) {
                  if (!halted) {
                     return;
                  }
                  return;
               }
               if (!halted) {
                  // Only players are kicked; for any other sender this block is skipped, and the
                  // call has no effect.
                  if (this.player) {
                     if (halted || halted) {
                        return;
                     }
                     Player player = (Player) sender;
                     if (halted) {
                        return;
                     }
                     direct: {
                        // Phases 1 to 12 end in a return or in the two-state loop below, which
                        // toggles next while halted is false. None of them reaches the thread
                        // check; any other nonzero value breaks out of direct to it.
                        if (phase != 0) {
                           if (!halted && !halted) {
                              int next;
                              chain: {
                                 link: {
                                    hop: {
                                       jump: {
                                          relay: {
                                             switch (phase) {
                                                case 0:
                                                   next = 0;
                                                   break chain;
                                                case 1:
                                                   next = 1;
                                                   break chain;
                                                case 2:
                                                   break jump;
                                                case 3:
                                                   break;
                                                case 4:
                                                   if (!halted) {
                                                      if (!halted) {
                                                         break;
                                                      }
                                                   }
                                                   return;
                                                case 5:
                                                   if (!halted) {
                                                      if (!halted) {
                                                         break link;
                                                      }
                                                   }
                                                   return;
                                                case 6:
                                                   if (!halted) {
                                                      int step = 8;
                                                      if (!halted) {
                                                         break hop;
                                                      }
                                                   }
                                                   return;
                                                case 7:
                                                   break link;
                                                case 8:
                                                   if (!halted) {
                                                      int step = 7;
                                                      if (!halted) {
                                                         break jump;
                                                      }
                                                   }
                                                   return;
                                                case 9:
                                                   if (!halted) {
                                                      int step = 1;
                                                      if (!halted) {
                                                         next = 0;
                                                         break chain;
                                                      }
                                                   }
                                                   return;
                                                case 10:
                                                   break hop;
                                                case 11:
                                                   break relay;
                                                case 12:
                                                   if (!halted) {
                                                      int step = 5;
                                                      if (!halted) {
                                                         next = 0;
                                                         break chain;
                                                      }
                                                   }
                                                   return;
                                                default:
                                                   break direct;
                                             }
                                             if (halted) {
                                                return;
                                             }
                                             int step = 6;
                                             if (halted) {
                                                return;
                                             }
                                          }
                                          if (halted) {
                                             return;
                                          }
                                          int step = 10;
                                          if (halted) {
                                             return;
                                          }
                                       }
                                       if (halted) {
                                          return;
                                       }
                                       int step = 5;
                                       if (halted) {
                                          return;
                                       }
                                    }
                                    if (halted) {
                                       return;
                                    }
                                    int step = 10;
                                    if (halted) {
                                       return;
                                    }
                                 }
                                 if (halted) {
                                    return;
                                 }
                                 int step = 4;
                                 if (halted) {
                                    return;
                                 }
                                 next = 0;
                              }
                              while (true) {
                                 if (next != 0) {
                                    if (!halted) {
                                       int step = 8;
                                       if (!halted) {
                                          next = 0;
                                          continue;
                                       }
                                    }
                                    return;
                                 }
                                 if (halted) {
                                    return;
                                 }
                                 int step = 4;
                                 if (halted) {
                                    break;
                                 }
                                 next = 1;
                              }
                              return;
                           }
                           return;
                        }
                     }
                     if (halted || halted) {
                        return;
                     }
                     // Bukkit expects kickPlayer to be called on the main server thread, so the
                     // current thread decides between kicking now and handing the kick over.
                     if (this.plugin.getServer().isPrimaryThread()) {
                        if (halted || halted) {
                           return;
                        }
                        // On the primary thread the kick runs synchronously, before this method
                        // returns.
                        player.kickPlayer(reason);
                        if (halted) {
                           return;
                        }
                     } else {
                        if (halted) {
                           return;
                        }
                        // Off the primary thread, the kick is wrapped in a KickTask that carries
                        // this adapter, the player and the reason. The task is passed to
                        // plugin.runSync instead of running on the calling thread.
                        this.plugin.runSync(new KickTask(this, player, reason));
                        if (halted) {
                           return;
                        }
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
    * Sends a plugin channel message to a player sender, gated on a nonzero flowState().
    * Non-players, a collected sender and phases 1 through 7 send nothing.
    */
   @Override
   public void sendPluginMessage(String channel, byte[] data) {
      int state = BukkitPlugin.flowState();
      boolean halted = CommandSenderAdapter.halted;
      if (state != 0 && !halted) {
         int phase = CommandSenderAdapter.phase;
         if (!halted && !halted) {
            CommandSender sender = this.senderRef.get();
            if (!halted && !halted) {
               try {
                  sender.getClass();
               } catch (NullPointerException ex) {
                  if (!halted) {
                     return;
                  }
                  return;
               }
               if (!halted) {
                  if (this.player) {
                     if (halted || halted) {
                        return;
                     }
                     direct: {
                        // Each of phases 1 to 7 reaches the two-state loop below, which toggles
                        // next between 0 and 1 while halted is false. The message is therefore
                        // sent only for phase 0 or a value outside that range.
                        if (phase != 0) {
                           if (!halted && !halted) {
                              int next;
                              chain: {
                                 link: {
                                    hop: {
                                       switch (phase) {
                                          case 0:
                                             if (!halted) {
                                                int step = 1;
                                                if (!halted) {
                                                   break hop;
                                                }
                                             }
                                             return;
                                          case 1:
                                             break hop;
                                          case 2:
                                             if (!halted) {
                                                int step = 3;
                                                if (!halted) {
                                                   break link;
                                                }
                                             }
                                             return;
                                          case 3:
                                             next = 0;
                                             break chain;
                                          case 4:
                                             break;
                                          case 5:
                                             if (!halted) {
                                                int step = 1;
                                                if (!halted) {
                                                   break;
                                                }
                                             }
                                             return;
                                          case 6:
                                             next = 1;
                                             break chain;
                                          case 7:
                                             break link;
                                          default:
                                             break direct;
                                       }
                                       if (!halted) {
                                          int step = 7;
                                          if (!halted) {
                                             next = 1;
                                             break chain;
                                          }
                                       }
                                       return;
                                    }
                                    if (halted) {
                                       return;
                                    }
                                    int step = 3;
                                    if (halted) {
                                       return;
                                    }
                                 }
                                 if (halted) {
                                    return;
                                 }
                                 int step = 3;
                                 if (halted) {
                                    return;
                                 }
                                 next = 0;
                              }
                              while (true) {
                                 if (next != 0) {
                                    if (!halted) {
                                       int step = 5;
                                       if (!halted) {
                                          next = 0;
                                          continue;
                                       }
                                    }
                                    return;
                                 }
                                 if (halted) {
                                    return;
                                 }
                                 int step = 5;
                                 if (halted) {
                                    break;
                                 }
                                 next = 1;
                              }
                              return;
                           }
                           return;
                        }
                     }
                     // Bukkit sends the bytes on the named channel with this plugin as the source.
                     // The plugin must have registered that outgoing channel with Bukkit's
                     // messenger, or Bukkit rejects the call.
                     if (halted) {
                        return;
                     }
                     ((Player) sender).sendPluginMessage(this.plugin, channel, data);
                     if (halted) {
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
    * Fills lookupKeys with two decoded strings. It runs from the static initialiser, before
    * anything has assigned halted, so halted is false then and the keys are set during class
    * loading.
    */
   private static final void initLookupKeys() {
      boolean halted = CommandSenderAdapter.halted;
      if (!halted) {
         // Index 0 is the value that getUuidString treats as a stale cache; index 1 is the member
         // name that parseField reads.
         lookupKeys = new String[]{EncodedStrings.decode("",
               -1172892928), EncodedStrings.decode("", 1873292695)};
         if (!halted) {
            return;
         }
      }
   }

   static {
      // Runs after UNSET_UUID has been set, so both static values are ready before any instance
      // exists.
      initLookupKeys();
   }
}
