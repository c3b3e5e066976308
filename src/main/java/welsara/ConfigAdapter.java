/*
 * Wraps a BungeeCord Configuration section behind the Config interface and keeps the owning
 * YamlConfig so that writes and sub-sections stay tied to it. Each accessor first reads
 * Guard.getStrings() and the static guard flag. Only when the strings are null and guard is false
 * does it forward to the Configuration; otherwise it returns a fixed fallback for its type without
 * touching the config. getSection builds a new adapter over the child section with the same
 * parent. setValue writes into the wrapped section and returns the parent as its result.
 */
package welsara;

import java.util.Collection;
import java.util.List;

import net.md_5.bungee.config.Configuration;

final class ConfigAdapter implements Config {
   private final YamlConfig parent;
   private final Configuration config;
   /**
    * Read once by the constructor. When it is zero, construction does nothing beyond storing the
    * two fields.
    */
   protected static int lookupState;
   /**
    * Copied into a local at the top of each call, so one call sees a single value even if the
    * field changes meanwhile.
    */
   protected static boolean guard;

   @Override
   public long getLong(String key, long def) {
      String[] strings = Guard.getStrings();
      boolean blocked = guard;
      // When the gate is closed, a fixed constant is returned instead of def, so def only matters
      // on the open path.
      return strings == null && !blocked && !blocked ? this.config.getLong(key, def) : -4812642645244992619L;
   }

   @Override
   public int getInt(String key, int def) {
      String[] strings = Guard.getStrings();
      boolean blocked = guard;
      return strings == null && !blocked && !blocked ? this.config.getInt(key, def) : -2127718999;
   }

   @Override
   public Object getObject(String key) {
      String[] strings = Guard.getStrings();
      boolean blocked = guard;
      return strings == null && !blocked && !blocked ? this.config.get(key) : null;
   }

   @Override
   public List getStringList(String key) {
      String[] strings = Guard.getStrings();
      boolean blocked = guard;
      return strings == null && !blocked && !blocked ? this.config.getStringList(key) : null;
   }

   public ConfigAdapter(YamlConfig parent, Configuration config) {
      String[] strings = Guard.getStrings();
      int lookupState = ConfigAdapter.lookupState;
      this.parent = parent;
      this.config = config;
      if (lookupState != 0) {
         int next;
         switch (lookupState) {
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
            default:
               return;
         }

         while (true) {
            switch (next) {
               case 0: {
                  if (strings != null) {
                     next = 1;
                     continue;
                  }
                  next = 0;
                  continue;
               }
               case 1: {
                  if (strings != null) {
                     next = 2;
                     continue;
                  }
                  next = 5;
                  continue;
               }
               case 2: {
                  next = 3;
                  continue;
               }
               case 3: {
                  if (strings != null) {
                     next = 4;
                     continue;
                  }
                  next = 2;
                  continue;
               }
               case 4: {
                  if (strings != null) {
                     next = 5;
                     continue;
                  }
                  next = 0;
                  continue;
               }
               default: {
                  next = 0;
                  continue;
               }
            }
         }
      }

   }

   @Override
   public boolean getBoolean(String key, boolean def) {
      String[] strings = Guard.getStrings();
      boolean blocked = guard;
      // When the gate is closed, this returns false whatever def is.
      return strings == null && !blocked && !blocked ? this.config.getBoolean(key, def) : false;
   }

   @Override
   public String getString(String key, String def) {
      String[] strings = Guard.getStrings();
      boolean blocked = guard;
      return strings == null && !blocked && !blocked ? this.config.getString(key, def) : null;
   }

   @Override
   public boolean getBooleanValue(String key) {
      String[] strings = Guard.getStrings();
      boolean blocked = guard;
      // Unlike getBoolean, the fallback when the gate is closed is true.
      return strings == null && !blocked && !blocked ? this.config.getBoolean(key) : true;
   }

   @Override
   public Config getSection(String key) {
      String[] strings = Guard.getStrings();
      boolean blocked = guard;
      // A new adapter is made on every call. It shares this adapter's parent, so setValue on the
      // child still returns the same YamlConfig.
      return strings == null && !blocked && !blocked ? new ConfigAdapter(this.parent, this.config.getSection(key)) : null;
   }

   @Override
   public Collection getKeys(boolean deep) {
      String[] strings = Guard.getStrings();
      boolean blocked = guard;
      // The deep argument is not passed on; the result is whatever getKeys() of the wrapped
      // section returns.
      return strings == null && !blocked && !blocked ? this.config.getKeys() : null;
   }

   @Override
   public ConfigResult setValue(String key, Object value) {
      String[] strings = Guard.getStrings();
      boolean blocked = guard;
      // When the gate is closed, nothing is written and null is returned instead of the parent.
      if (strings == null && !blocked) {
         if (!blocked && !blocked) {
            // Only the in-memory section changes here; this call does not save anything itself.
            this.config.set(key, value);
            if (!blocked && !blocked) {
               // Returning the parent lets callers chain further calls on the owning YamlConfig.
               return this.parent;
            }
         }
      }

      return null;
   }
}
