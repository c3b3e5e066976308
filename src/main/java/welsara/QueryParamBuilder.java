/*
 * Builds a name=value query parameter and joins it onto a base string. The value is chosen by
 * comparing the server id from the logging module's flags with a stored key. buildParam validates
 * its inputs, asks getServerId for the id, picks keys[1] on a match or keys[2] otherwise, and
 * hands the pair to TextValue.joinKeyValue. Both methods return null unless Dispatcher.markers()
 * is non-null and halted is false. They share the static mode value, which must be 0 or outside
 * the handled range for normal work. The key table is decoded once by the static initialiser.
 */
package welsara;

final class QueryParamBuilder {
   /**
    * Six decoded entries. buildParam reads index 0 as the id to match, and indices 1 and 2 as the
    * two possible values.
    */
   private static String[] keys;
   protected static int mode;
   protected static boolean halted;
   private static String[] savedKeys;


   /**
    * Example trace: with name "page" and a server id equal to keys[0], the pair becomes "page="
    * followed by keys[1], which joinKeyValue then attaches to base.
    */
   public static final String buildParam(String base, String name) {
      Dispatcher[] guards = Dispatcher.markers();
      boolean halted = QueryParamBuilder.halted;
      if(guards != null && !halted) {
         int mode = QueryParamBuilder.mode;
         if(!halted && !halted) {
            // Validation runs before the mode check and the id lookup, so its check applies
            // whatever the mode is.
            TextValue.requireNoDelimiters(base, (CharSequence)name);
            if(!halted) {
               flow: {
                  if(mode != 0) {
                     if(!halted && !halted) {
                        int state;
                        switch(mode) {
                        case 0:
                           state = 0;
                           break;
                        case 1:
                           state = 1;
                           break;
                        case 2:
                           state = 2;
                           break;
                        case 3:
                           state = 3;
                           break;
                        case 4:
                           state = 4;
                           break;
                        // Modes outside 1-4 leave the flow block and build the parameter normally.
                        default:
                           break flow;
                        }

                        // modes 1-4 never leave this loop
                        while(true) {
                           switch(state) {
                           case 0: {
                              if(guards == null) {
                                 state = 1;
                                 continue;
                              }

                              state = 2;
                              continue;
                           }
                           case 1: {
                              if(guards == null) {
                                 state = 2;
                                 continue;
                              }

                              state = 3;
                              continue;
                           }
                           case 2: {
                              if(guards == null) {
                                 state = 3;
                                 continue;
                              }

                              state = 0;
                              continue;
                           }
                           case 3: {
                              if(guards == null) {
                                 state = 4;
                                 continue;
                              }

                              state = 2;
                              continue;
                           }
                           default: {
                              state = 3;
                              continue;
                           }
                           }
                        }
                     }

                     return null;
                  }
               }

               if(!halted && !halted) {
                  String serverId = getServerId();
                  if(!halted && !halted) {
                     String value;
                     // Any id that Checks.areEqual does not match to keys[0] selects keys[2].
                     if(Checks.areEqual((Object)serverId, (Object)keys[0])) {
                        if(halted) {
                           return null;
                        }

                        value = keys[1];
                     } else {
                        value = keys[2];
                     }

                     // The char '=' is concatenated as text, which gives name=value before the
                     // join.
                     return TextValue.joinKeyValue(base, (CharSequence)(name + '=' + value));
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * Repeats buildParam's marker and halted gates, and reads the id afresh from the logging
    * module's flags on each call. A null result here still goes into buildParam's comparison.
    */
   private static final String getServerId() {
      Dispatcher[] guards = Dispatcher.markers();
      boolean halted = QueryParamBuilder.halted;
      if(guards != null && !halted) {
         int mode = QueryParamBuilder.mode;
         if(!halted) {
            flow: {
               if(mode != 0) {
                  if(!halted && !halted) {
                     entry: {
                        switch(mode) {
                        case 0:
                           break entry;
                        case 1:
                           break;
                        case 2:
                           if(!halted) {
                              if(!halted) {
                                 break;
                              }
                           }

                           return null;
                        // Unlike buildParam, modes 3 and 4 reach default here and read the server
                        // id normally.
                        default:
                           break flow;
                        }

                        if(halted) {
                           return null;
                        }

                        if(halted) {
                           return null;
                        }
                     }

                     // modes 1 and 2 spin here
                     while(!halted) {
                        if(halted) {
                           return null;
                        }
                     }
                  }

                  return null;
               }
            }

            if(!halted && !halted) {
               LoggingModule logger = PluginLocator.instance.get().getService(LoggingModule.class);
               if(!halted && !halted) {
                  return logger.getFlags().getServerId();
               }
            }
         }
      }

      return null;
   }

   /**
    * Called from the static initialiser after the savedKeys step, so keys is filled before
    * buildParam can run, as long as halted is still false.
    */
   private static final void initStrings() {
      boolean halted = QueryParamBuilder.halted;
      if(!halted) {
         keys = new String[]{StringDecoder.decode("", 1093600607), StringDecoder.decode("", -1893129763), StringDecoder.decode("", 232956230), StringDecoder.decode("", 1801380873), StringDecoder.decode("", -472382771), StringDecoder.decode("", 576164166)};
         if(!halted) {
            return;
         }
      }

   }

   public static void setSavedKeys(String[] values) {
      savedKeys = values;
   }

   public static String[] getSavedKeys() {
      return savedKeys;
   }

   static {
      // Replaces any saved keys already present with a fresh four-slot array, before the key table
      // is decoded.
      if(getSavedKeys() != null) {
         setSavedKeys(new String[4]);
      }

      initStrings();
   }
}
