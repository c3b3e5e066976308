package welsara;

@Order(0)
final class StepRunner extends BaseModule {
   private static String[] messages;

   static {
      initStrings();
   }

   protected static int phase;
   protected static boolean halted;

   @Override
   public void unregister() {
      StateEntry[] checks = StateHolder.entries();
      boolean halted = StepRunner.halted;
      if (checks != null && !halted) {
         int phase = StepRunner.phase;
         if (!halted && !halted) {
            PluginState.refresh();
            if (!halted) {
               flow: {
                  if (phase != 0) {
                     if (!halted && !halted) {
                        int state;
                        switch (phase) {
                        case 0:
                           state = 0;
                           break;
                        case 1:
                           state = 1;
                           break;
                        case 2:
                           if (!halted) {
                              if (!halted) {
                                 state = 1;
                                 break;
                              }
                           }
                           return;
                        default:
                           break flow;
                        }
                        while (true) {
                           if (state != 0) {
                              if (!halted) {
                                 if (!halted) {
                                    state = 0;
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
                           state = 1;
                        }
                        return;
                     }
                     return;
                  }
               }
               if (!halted && !halted) {
                  return;
               }
            }
         }
      }
   }

   private static final void initStrings() {
      boolean halted = StepRunner.halted;
      if (!halted) {
         messages = new String[]{StringCipher.decode("", 1602063684), StringCipher.decode("", 301038205), StringCipher.decode("", 583789203)};
         if (!halted) {
            return;
         }
      }
   }

   public StepRunner(PluginContext server) {
      super(server);
   }

   @Override
   public void register() {
      StateEntry[] checks = StateHolder.entries();
      boolean halted = StepRunner.halted;
      if (checks != null && !halted) {
         int phase = StepRunner.phase;
         if (!halted && !halted) {
            LoggingModule component = this.server.getComponent(LoggingModule.class);
            if (!halted && !halted) {
               component.register();
               if (!halted && !halted) {
                  Flags flags = component.getFlags();
                  if (!halted && !halted) {
                     PluginContext loadTarget = this.server;
                     EventSubscriber[] loadSubscribers = new EventSubscriber[1];
                     loadSubscribers[0] = new LoadTask(this.server);
                     loadTarget.registerListeners(loadSubscribers);
                     if (!halted && !halted) {
                        PluginContext commandServer = this.server;
                        if (!halted) {
                           if (!halted) {
                              boolean commandEnabled = flags.isCommandListenerEnabled();
                              if (!halted && !halted) {
                                 if (!halted && !halted) {
                                    if (commandEnabled) {
                                       if (halted) {
                                          return;
                                       }
                                       EventSubscriber[] commandSubscribers = new EventSubscriber[1];
                                       int commandIndex = 0;
                                       if (halted) {
                                          return;
                                       }
                                       if (halted || halted) {
                                          return;
                                       }
                                       EventSubscriber commandListener = new CommandPreprocessListener(this.server);
                                       if (halted) {
                                          return;
                                       }
                                       commandSubscribers[commandIndex] = commandListener;
                                       commandServer.registerListeners(commandSubscribers);
                                       if (halted) {
                                          return;
                                       }
                                    }
                                    if (!halted && !halted) {
                                       PluginContext syncServer = this.server;
                                       if (!halted) {
                                          if (!halted) {
                                             boolean syncEnabled = flags.isSyncEnabled();
                                             if (!halted && !halted) {
                                                if (!halted && !halted) {
                                                   if (syncEnabled) {
                                                      if (halted) {
                                                         return;
                                                      }
                                                      EventSubscriber[] syncSubscribers = new EventSubscriber[1];
                                                      int syncIndex = 0;
                                                      if (halted) {
                                                         return;
                                                      }
                                                      if (halted || halted) {
                                                         return;
                                                      }
                                                      EventSubscriber syncTask = new SyncTask(this.server);
                                                      if (halted) {
                                                         return;
                                                      }
                                                      syncSubscribers[syncIndex] = syncTask;
                                                      syncServer.registerListeners(syncSubscribers);
                                                      if (halted) {
                                                         return;
                                                      }
                                                   }
                                                   try {
                                                      PacketListenerRegistry.register(this.server);
                                                   } catch (Throwable absent) {
                                                      // no ProtocolLib on this server: the start goes on without the chat packet listener
                                                      this.server.getLogger().warning(String.valueOf(absent));
                                                   }
                                                   if (!halted && !halted) {
                                                      if (component.isHookEnabled()) {
                                                         if (halted) {
                                                            return;
                                                         }
                                                         flow: {
                                                            if (phase != 0) {
                                                               if (!halted && !halted) {
                                                                  int pending;
                                                                  resolved: {
                                                                  alpha: {
                                                                  bravo: {
                                                                  charlie: {
                                                                  delta: {
                                                                  echo: {
                                                                  foxtrot: {
                                                                  golf: {
                                                                  hotel: {
                                                                  india: {
                                                                  juliet: {
                                                                  kilo: {
                                                                  lima: {
                                                                  mike: {
                                                                  november: {
                                                                  oscar: {
                                                                  papa: {
                                                                  quebec: {
                                                                  romeo: {
                                                                  sierra: {
                                                                  tango: {
                                                                  uniform: {
                                                                  switch (phase) {
                                                                  case 0:
                                                                     break kilo;
                                                                  case 1:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break kilo;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 2:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break lima;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 3:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break golf;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 4:
                                                                     break hotel;
                                                                  case 5:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break november;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 6:
                                                                     break oscar;
                                                                  case 7:
                                                                     break papa;
                                                                  case 8:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break juliet;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 9:
                                                                     break quebec;
                                                                  case 10:
                                                                     break november;
                                                                  case 11:
                                                                     break romeo;
                                                                  case 12:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break mike;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 13:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break uniform;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 14:
                                                                     break charlie;
                                                                  case 15:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break quebec;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 16:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break echo;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 17:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break uniform;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 18:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break foxtrot;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 19:
                                                                     break lima;
                                                                  case 20:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break india;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 21:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break romeo;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 22:
                                                                     break uniform;
                                                                  case 23:
                                                                     break golf;
                                                                  case 24:
                                                                     break sierra;
                                                                  case 25:
                                                                     break alpha;
                                                                  case 26:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break kilo;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 27:
                                                                     break mike;
                                                                  case 28:
                                                                     break bravo;
                                                                  case 29:
                                                                     break;
                                                                  case 30:
                                                                     break delta;
                                                                  case 31:
                                                                     break echo;
                                                                  case 32:
                                                                     pending = 0;
                                                                     break resolved;
                                                                  case 33:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 34:
                                                                     break tango;
                                                                  case 35:
                                                                     pending = 1;
                                                                     break resolved;
                                                                  case 36:
                                                                     break india;
                                                                  case 37:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break juliet;
                                                                        }
                                                                     }
                                                                     return;
                                                                  case 38:
                                                                     break juliet;
                                                                  case 39:
                                                                     break foxtrot;
                                                                  case 40:
                                                                     if (!halted) {
                                                                        if (!halted) {
                                                                           break quebec;
                                                                        }
                                                                     }
                                                                     return;
                                                                  default:
                                                                     break flow;
                                                                  }
                                                                  if (!halted) {
                                                                     if (!halted) {
                                                                        break bravo;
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
                                                                  if (!halted) {
                                                                     if (!halted) {
                                                                        break papa;
                                                                     }
                                                                  }
                                                                  return;
                                                                  }
                                                                  if (!halted) {
                                                                     if (!halted) {
                                                                        break oscar;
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
                                                                  if (!halted) {
                                                                     if (!halted) {
                                                                        pending = 0;
                                                                        break resolved;
                                                                     }
                                                                  }
                                                                  return;
                                                                  }
                                                                  if (!halted) {
                                                                     if (!halted) {
                                                                        break hotel;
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
                                                                  if (!halted) {
                                                                     if (!halted) {
                                                                        break golf;
                                                                     }
                                                                  }
                                                                  return;
                                                                  }
                                                                  if (!halted) {
                                                                     if (!halted) {
                                                                        break delta;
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
                                                                  }
                                                                  if (halted) {
                                                                     return;
                                                                  }
                                                                  if (halted) {
                                                                     return;
                                                                  }
                                                                  pending = 1;
                                                                  }
                                                                  while (true) {
                                                                     if (pending != 0) {
                                                                        if (!halted) {
                                                                           if (!halted) {
                                                                              pending = 0;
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
                                                                     pending = 1;
                                                                  }
                                                                  return;
                                                               }
                                                               return;
                                                            }
                                                         }
                                                         try {
                                                            if (halted || halted || halted) {
                                                               return;
                                                            }
                                                            PluginContext hookTarget = this.server;
                                                            String hookName = messages[0];
                                                            EventSubscriber[] hookSubscribers = new EventSubscriber[1];
                                                            hookSubscribers[0] = new LoginListener(this.server);
                                                            hookTarget.registerHook(hookName, hookSubscribers);
                                                            if (halted || halted) {
                                                               return;
                                                            }
                                                         } catch (Exception exception) {
                                                            if (halted || halted) {
                                                               return;
                                                            }
                                                            BaseModule self = this;
                                                            if (halted) {
                                                               return;
                                                            }
                                                            String warning = messages[1];
                                                            if (halted || halted) {
                                                               return;
                                                            }
                                                            if (halted || halted) {
                                                               return;
                                                            }
                                                            self.server.getLogger().warning(warning);
                                                            if (halted || halted) {
                                                               return;
                                                            }
                                                            BaseModule owner = this;
                                                            if (halted) {
                                                               return;
                                                            }
                                                            String hint = messages[2];
                                                            if (halted || halted) {
                                                               return;
                                                            }
                                                            if (halted || halted) {
                                                               return;
                                                            }
                                                            owner.server.getLogger().warning(hint);
                                                            if (halted || halted) {
                                                               return;
                                                            }
                                                            exception.printStackTrace();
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

   @Override
   public boolean isEnabled() {
      StateEntry[] checks = StateHolder.entries();
      boolean halted = StepRunner.halted;
      if (checks != null && !halted) {
         int phase = StepRunner.phase;
         if (!halted && !halted) {
            flow: {
               if (phase != 0) {
                  if (!halted && !halted) {
                     switch (phase) {
                     case 0:
                        while (!halted) {
                           if (halted) {
                              return false;
                           }
                        }
                        return false;
                     case 1:
                        break;
                     case 2:
                        if (!halted) {
                           if (!halted) {
                              break;
                           }
                        }
                        return false;
                     default:
                        break flow;
                     }
                     while (!halted) {
                        if (halted) {
                           return false;
                        }
                     }
                  }
                  return false;
               }
            }
            if (!halted) {
               if (PluginState.getStatus() == 0) {
                  if (!halted) {
                     return true;
                  }
               } else if (!halted) {
                  return false;
               }
            }
         }
      }
      return false;
   }
}
