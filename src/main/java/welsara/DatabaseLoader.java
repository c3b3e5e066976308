/*
 * Loads a plugin's configuration file from the data folder and keeps the loaded result as the
 * connection. The constructor fixes the plugin, two services and the file, and the static
 * initializer fills a string table that every method indexes. initialize reads resource text,
 * loads and validates the file, merges each message with its stored value, then creates the
 * result; any failure during loading goes to logFailure. Every accessor, setConnection, initialize
 * and logFailure first checks Flags.check() and the shared halted flag, and does nothing or
 * returns null when either is set.
 */
package welsara;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

final class DatabaseLoader {
   private final PluginContext plugin;
   private final LoggingModule config;
   private final ConfigService dbManager;
   private final File dbFile;
   /**
    * Stays null until initialize stores the loaded result through setConnection.
    */
   private ConfigResult connection;
   /**
    * Filled once by initStrings when the class loads; indices 0 to 23 are read by the constructor
    * and methods.
    */
   private static String[] strings;
   /**
    * Read once at the start of the constructor, initialize and logFailure to choose which branches
    * run.
    */
   protected static int mode = 0;
   /**
    * Shared by all instances; once true, the methods below return null or return early at their
    * next check.
    */
   protected static boolean halted = false;

   /**
    * Like each accessor here, returns null when halted is set or Flags.check() gives a non-null
    * array, otherwise the field.
    */
   public final File getDbFile() {
      String[] flags = Flags.check();
      return DatabaseLoader.halted || flags != null || DatabaseLoader.halted ? null : this.dbFile;
   }

   public final LoggingModule getConfig() {
      String[] flags = Flags.check();
      return DatabaseLoader.halted || flags != null || DatabaseLoader.halted ? null : this.config;
   }

   public final PluginContext getPlugin() {
      String[] flags = Flags.check();
      return DatabaseLoader.halted || flags != null || DatabaseLoader.halted ? null : this.plugin;
   }

   public final ConfigResult getConnection() {
      String[] flags = Flags.check();
      return DatabaseLoader.halted || flags != null || DatabaseLoader.halted ? null : this.connection;
   }

   /**
    * Returns null when gated, this after a load that threw (with the failure already logged), and
    * this after a full run.
    */
   public final DatabaseLoader initialize() {
      String[] flags = Flags.check();
      if (flags != null || DatabaseLoader.halted) {
         return null;
      }

      int state = mode;
      ConfigResult loaded;
      try {
         String text;
         try {
            if (DatabaseLoader.halted) {
               return null;
            }

            text = ConfigResult.readResourceText(strings[1]);
            if (DatabaseLoader.halted) {
               return null;
            }
         } catch (IOException ex) {
            if (DatabaseLoader.halted) {
               return null;
            }

            ex.printStackTrace();
            if (DatabaseLoader.halted) {
               return null;
            }

            // If the resource cannot be read, the stack trace is printed and a fixed string stands
            // in, so loading goes on.
            text = strings[2];
            if (DatabaseLoader.halted) {
               return null;
            }
         }

         if (this.getConfig().isEnabled()) {
            if (DatabaseLoader.halted) {
               return null;
            }

            this.getConfig().log(Checks.format(strings[3], text));
            if (DatabaseLoader.halted) {
               return null;
            }
         }

         // The parent directory is made before the plugin loads the file, so a first run with no
         // folder still has a place for the file.
         FileHelper.ensureParentDirectory(this.getDbFile());
         this.getPlugin().log(strings[4]);
         ConfigResult config = this.getPlugin().loadConfig(this.getDbFile());
         loaded = config;
         loaded.setName(text);
         // The result is stored before checkFailure, so it stays reachable through getConnection
         // even if that check throws.
         this.setConnection(loaded);
         loaded.checkFailure();

         // cfg is the same object as loaded, read back through the gated getter.
         ConfigResult cfg = this.getConnection();
         Checks.validate(cfg);

         // Take over stored messages, write defaults for missing ones
         for (Message message : Message.all()) {
            // Only messages with a non-null default are handled; others keep their current value
            // and write nothing.
            String key = message.key;
            CharSequence defMessage = message.value;
            if (defMessage != null) {
               String oldMessage = cfg.get(key, (String)null);
               // A stored value wins over the default, so a stored "§aHi" becomes the message's
               // value and is written back through StringUtils.replace with '§' and '&', while a
               // stored empty string is kept without being rewritten.
               if (oldMessage != null) {
                  message.setValue(cfg.get(key, defMessage.toString()));
                  if (oldMessage.length() > 0) {
                     cfg.set(key, StringUtils.replace(oldMessage, '§', '&', false, 4, (Object)null));
                     if (flags != null) {
                        cfg.set(key, StringUtils.replace(defMessage.toString(), '§', '&', false, 4, (Object)null));
                     }
                  }
               } else {
                  // A missing key gets the default written, with the same character replacement
                  // applied to it.
                  cfg.set(key, StringUtils.replace(defMessage.toString(), '§', '&', false, 4, (Object)null));
               }
            }
         }
      } catch (Exception e) {
         // Any exception from the read, load, validation or merge steps ends here, so create is
         // never reached for a failed load.
         this.logFailure(e);
         return this;
      }

      try {
         // Runs only after the merge loop finished; its failure is logged as severe and recorded,
         // and initialize still goes on to the header and footer step.
         loaded.create();
      } catch (Exception ex) {
         this.getPlugin().getLogger().severe(strings[5]);
         this.getDbManager().record(ex);
      }

      Message header = Message.HEADER;
      // States 1 to 69 never get past this point
      if (state > 0 && state <= 69) {
         while (true) {
            if (DatabaseLoader.halted) {
               return null;
            }
         }
      }

      Message footer = Message.FOOTER;
      // If either the header or the footer contains its check string, both values are rewritten,
      // each through its own replace pair from the string table.
      if (StringUtils.contains((CharSequence)header, strings[6], false, 2, (Object)null) || StringUtils.contains((CharSequence)footer, strings[7], false, 2, (Object)null)) {
         if (DatabaseLoader.halted) {
            return null;
         }

         header.value = (CharSequence)header.replace(strings[8], strings[9]);
         if (DatabaseLoader.halted) {
            return null;
         }

         footer.value = (CharSequence)footer.replace(strings[10], strings[11]);
         if (DatabaseLoader.halted) {
            return null;
         }
      }

      return this;
   }

   public final void setConnection(ConfigResult config) {
      String[] flags = Flags.check();
      if (flags == null && !DatabaseLoader.halted) {
         this.connection = config;
      }
   }

   /**
    * The data file path is the plugin's data folder joined with the first entry of the string
    * table, which the static initializer has filled before any instance is built.
    */
   public DatabaseLoader(PluginContext plugin) {
      String[] flags = Flags.check();
      int state = mode;
      this.plugin = plugin;
      this.config = this.plugin.getService(LoggingModule.class);
      this.dbManager = this.plugin.getService(ConfigService.class);
      this.dbFile = new File(this.plugin.getDataFolder(), strings[0]);
      // For mode 0 or below, or above 7, construction ends here with all four fields set.
      if (state <= 0 || state > 7) {
         return;
      }

      int step = state;

      while(true) {
         switch(step) {
         case 0:
            step = 1;
            break;
         case 1:
            step = 7;
            if (flags != null) {
               step = 2;
            } else {
               step = 5;
            }
            break;
         case 2:
            step = 5;
            if (flags != null) {
               step = 3;
            } else {
               step = 7;
            }
            break;
         case 3:
            step = 7;
            if (flags != null) {
               step = 4;
            } else {
               step = 5;
            }
            break;
         case 4:
            step = 5;
            if (flags != null) {
               step = 5;
            } else {
               step = 2;
            }
            break;
         case 5:
            step = 2;
            if (flags != null) {
               step = 6;
            } else {
               step = 0;
            }
            break;
         case 6:
            step = 7;
            if (flags != null) {
               step = 7;
            } else {
               step = 0;
            }
            break;
         default:
            step = 1;
            step = 2;
         }
      }
   }

   public final ConfigService getDbManager() {
      String[] flags = Flags.check();
      return DatabaseLoader.halted || flags != null || DatabaseLoader.halted ? null : this.dbManager;
   }

   /**
    * Reports why loading failed, using the exception's message and whether the data file already
    * exists.
    */
   public final void logFailure(Exception e) {
      String[] flags = Flags.check();
      if (flags != null || DatabaseLoader.halted) {
         return;
      }

      int state = mode;
      Logger log = this.plugin.getLogger();
      log.severe(strings[18]);
      log.severe(Checks.format(strings[19], e.getMessage()));
      // An existing file gets one extra severe line; a missing one gets a line that includes the
      // absolute path of the folder holding the plugin's config file.
      if (this.getDbFile().exists()) {
         if (DatabaseLoader.halted) {
            return;
         }

         log.severe(strings[20]);
         if (DatabaseLoader.halted) {
            return;
         }

         // States 1 to 18 never get past this point
         if (state > 0 && state <= 18) {
            byte step = 0;

            while(true) {
               if (DatabaseLoader.halted) {
                  return;
               }

               switch(step) {
               case 0:
                  if (DatabaseLoader.halted) {
                     return;
                  }

                  step = 4;
                  if (DatabaseLoader.halted) {
                     return;
                  }

                  step = 1;
                  break;
               case 1:
                  if (DatabaseLoader.halted) {
                     return;
                  }

                  step = 5;
                  if (DatabaseLoader.halted) {
                     return;
                  }

                  step = 2;
                  break;
               default:
                  if (DatabaseLoader.halted) {
                     return;
                  }

                  step = 6;
                  if (DatabaseLoader.halted) {
                     return;
                  }

                  step = 0;
               }
            }
         }
      } else {
         if (DatabaseLoader.halted) {
            return;
         }

         log.severe(strings[21] + this.getPlugin().getConfig().getFile().getParentFile().getAbsolutePath() + strings[22]);
         if (DatabaseLoader.halted) {
            return;
         }
      }

      log.severe(strings[23]);
      // The exception itself is recorded through the manager only when the logging module reports
      // level 2 as enabled.
      if (this.getConfig().isLevelEnabled((byte)2)) {
         this.getDbManager().record(e);
      }
   }

   /**
    * Decodes each table entry once; if halted is already set at class load the table is left
    * unset.
    */
   private static final void initStrings() {
      boolean stopped = halted;
      if (!stopped) {
         strings = new String[]{
            StringCipher.decode("", -538277415),
            StringCipher.decode("", 1251097029),
            StringCipher.decode("", 1835561157),
            StringCipher.decode("", 117869130),
            StringCipher.decode("", -204110322),
            StringCipher.decode("", -1473860913),
            StringCipher.decode("", 586832717),
            StringCipher.decode("", -548353094),
            StringCipher.decode("", 441936774),
            StringCipher.decode("", -1292208596),
            StringCipher.decode("", -1628732156),
            StringCipher.decode("", -227743481),
            StringCipher.decode("", 588395135),
            StringCipher.decode("", 924739521),
            StringCipher.decode("", -676818989),
            StringCipher.decode("", 880918994),
            StringCipher.decode("", 1652391157),
            StringCipher.decode("", 1071838499),
            StringCipher.decode("", -1446762573),
            StringCipher.decode("", 1153100556),
            StringCipher.decode("", 1887211381),
            StringCipher.decode("", 346549207),
            StringCipher.decode("", 1888815473),
            StringCipher.decode("", -437024204)};
      }
   }

   static {
      initStrings();
   }
}
