package welsara;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Driver;
import java.util.Locale;

final class DatabaseDriverLoader {
   private static String[] messages;
   protected static int mode;
   protected static boolean guard;

   private DatabaseDriverLoader() {
   }

   public DatabaseDriverLoader(TaskOptions taskOptions) {
      this();
   }

   public final String getDriverClassName(String databaseType) {
      if (DatabaseSession.isAvailable() && !guard) {
         if (!guard && !guard) {
            if (!Checks.areEqual((Object)databaseType, (Object)messages[0])) {
               if (!guard) {
                  return messages[1];
               }
            } else if (!guard) {
               return messages[2];
            }
         }
      }

      return null;
   }

   public final String normalizeDatabaseType(String databaseType) {
      if (DatabaseSession.isAvailable() && !guard) {
         if (!guard && !guard) {
            if (databaseType == null) {
               throw new NullPointerException(messages[9]);
            }

            String lower = databaseType.toLowerCase(Locale.ENGLISH);
            Checks.checkNotNull((Object)lower, messages[10]);
            if (!guard) {
               switch (lower.hashCode()) {
                  case -894935028:
                     if (!guard) {
                        if (!lower.equals(messages[12])) {
                           if (!guard) {
                              break;
                           }

                           return null;
                        }

                        return messages[19];
                     }

                     return null;
                  case 3274:
                     if (!guard) {
                        if (!lower.equals(messages[14])) {
                           if (!guard) {
                              break;
                           }

                           return null;
                        }

                        return messages[20];
                     }

                     return null;
                  case 104382626:
                     if (!guard) {
                        if (!lower.equals(messages[13])) {
                           if (!guard) {
                              break;
                           }

                           return null;
                        }

                        if (!guard) {
                           return messages[16];
                        }
                     }

                     return null;
                  case 106616951:
                     if (!guard) {
                        if (!lower.equals(messages[15])) {
                           if (!guard) {
                              break;
                           }

                           return null;
                        }

                        return messages[18];
                     }

                     return null;
                  case 839186932:
                     if (!guard) {
                        if (!lower.equals(messages[11])) {
                           if (!guard) {
                              break;
                           }

                           return null;
                        }

                        return messages[17];
                     }

                     return null;
                  default:
                     break;
               }

               return databaseType;
            }
         }
      }

      return null;
   }

   // Loads the driver class from the given jar through its own class loader.
   public final Driver loadDriver(String driverClassName, File driverJar) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, MalformedURLException {
      if (DatabaseSession.isAvailable() && !guard) {
         int state = mode;
         if (!guard && !guard) {
            if (!driverJar.exists()) {
               if (!guard) {
                  return null;
               }
            } else if (!guard) {
               URL[] urls = new URL[1];
               urls[0] = driverJar.toURI().toURL();
               URLClassLoader loader = new URLClassLoader(urls, Driver.class.getClassLoader());
               if (!guard && !guard) {
                  Class<?> driverClass = loader.loadClass(driverClassName);
                  if (!guard && !guard) {
                     dispatch: {
                        if (state != 0) {
                           if (!guard && !guard) {
                              int spin;
                              toggleEntry: {
                                 spinEntry: {
                                    int phase;
                                    phaseEntry: {
                                       switch (state) {
                                          case 0:
                                             break spinEntry;
                                          case 1:
                                             spin = 0;
                                             break toggleEntry;
                                          case 2:
                                             if (!guard) {
                                                if (!guard) {
                                                   phase = 0;
                                                   break phaseEntry;
                                                }
                                             }

                                             return null;
                                          case 3:
                                             spin = 1;
                                             break toggleEntry;
                                          case 4:
                                             phase = 0;
                                             break phaseEntry;
                                          case 5:
                                             phase = 1;
                                             break phaseEntry;
                                          case 6:
                                             break;
                                          case 7:
                                             if (!guard) {
                                                if (!guard) {
                                                   break;
                                                }
                                             }

                                             return null;
                                          case 8:
                                             if (!guard) {
                                                if (!guard) {
                                                   break;
                                                }
                                             }

                                             return null;
                                          default:
                                             break dispatch;
                                       }

                                       if (!guard) {
                                          if (!guard) {
                                             break spinEntry;
                                          }
                                       }

                                       return null;
                                    }

                                    while (true) {
                                       if (phase != 0) {
                                          if (!guard) {
                                             if (!guard) {
                                                phase = 0;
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

                                       phase = 1;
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

                     if (!guard) {
                        Object instance = driverClass.getConstructor().newInstance();
                        if (!guard) {
                           try {
                              instance.getClass();
                           } catch (NullPointerException ignored) {
                              if (!guard) {
                                 throw new NullPointerException(messages[8]);
                              }

                              return null;
                           }

                           if (!guard) {
                              return (Driver)instance;
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      return null;
   }

   public final boolean isMysqlCompatible(String databaseType) {
      boolean unavailable = DatabaseSession.isDisabled();
      if (!unavailable && !guard) {
         int state = mode;
         if (!guard) {
            dispatch: {
               if (state != 0) {
                  if (!guard && !guard) {
                     int spin;
                     switch (state) {
                        case 0:
                           spin = 0;
                           break;
                        case 1:
                           spin = 1;
                           break;
                        case 2:
                           spin = 2;
                           break;
                        default:
                           break dispatch;
                     }

                     while (true) {
                        switch (spin) {
                           case 0: {
                              if (unavailable) {
                                 spin = 1;
                                 continue;
                              }

                              spin = 0;
                              continue;
                           }
                           case 1: {
                              if (unavailable) {
                                 spin = 2;
                                 continue;
                              }

                              spin = 0;
                              continue;
                           }
                           default: {
                              spin = 1;
                              continue;
                           }
                        }
                     }
                  }

                  return false;
               }
            }

            if (!guard && !guard) {
               boolean compatible;
               if (Checks.areEqual((Object)databaseType, (Object)messages[3])) {
                  if (guard) {
                     return false;
                  }

                  compatible = true;
               } else {
                  compatible = Checks.areEqual((Object)databaseType, (Object)messages[4]);
               }

               return compatible;
            }
         }
      }

      return false;
   }

   public final boolean isSupportedType(String databaseType) {
      if (DatabaseSession.isAvailable() && !guard) {
         int state = mode;
         if (!guard && !guard) {
            if (!this.isMysqlCompatible(databaseType)) {
               if (guard) {
                  return false;
               }

               if (!Checks.areEqual((Object)databaseType, (Object)messages[7])) {
                  if (!guard) {
                     return false;
                  }

                  return false;
               }

               if (guard) {
                  return false;
               }
            }

            if (!guard) {
               dispatch: {
                  if (state != 0) {
                     if (!guard && !guard) {
                        int spin;
                        switch (state) {
                           case 0:
                              if (!guard) {
                                 if (!guard) {
                                    spin = 0;
                                    break;
                                 }
                              }

                              return false;
                           case 1:
                              while (!guard) {
                                 if (guard) {
                                    return false;
                                 }
                              }

                              return false;
                           case 2:
                              spin = 0;
                              break;
                           case 3:
                              spin = 1;
                              break;
                           default:
                              break dispatch;
                        }

                        while (true) {
                           if (spin != 0) {
                              if (!guard) {
                                 if (!guard) {
                                    spin = 0;
                                    continue;
                                 }
                              }

                              return false;
                           }

                           if (guard) {
                              return false;
                           }

                           if (guard) {
                              break;
                           }

                           spin = 1;
                        }

                        return false;
                     }

                     return false;
                  }
               }

               if (!guard) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   static {
      initStrings();
   }

   private static final void initStrings() {
      if (!guard) {
         messages = new String[]{EncodedStrings.decode("", -106212003), EncodedStrings.decode("", 1704714872), EncodedStrings.decode("", 1123557968), EncodedStrings.decode("", -79600969), EncodedStrings.decode("", 781828119), EncodedStrings.decode("", -223659648), EncodedStrings.decode("", 1844848954), EncodedStrings.decode("", 484858329), EncodedStrings.decode("", 269454026), EncodedStrings.decode("", -551895625), EncodedStrings.decode("", 447254394), EncodedStrings.decode("", -1487995029), EncodedStrings.decode("", -1440507337), EncodedStrings.decode("", -1194314705), EncodedStrings.decode("", -1864534954), EncodedStrings.decode("", 620157246), EncodedStrings.decode("", -920222209), EncodedStrings.decode("", 1303917251), EncodedStrings.decode("", -150032065), EncodedStrings.decode("", 582139728), EncodedStrings.decode("", -1421191259)};
      }
   }
}
