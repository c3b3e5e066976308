package welsara;

import java.util.Collection;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

// A section of a Bukkit YAML config (BukkitYamlConfig), as ConfigAdapter is for the proxy's.
final class YamlSection implements Config {
   private final BukkitYamlConfig parent;
   private final ConfigurationSection config;

   YamlSection(BukkitYamlConfig parent, ConfigurationSection config) {
      this.parent = parent;
      this.config = config;
   }

   @Override
   public long getLong(String key, long def) {
      return this.config.getLong(key, def);
   }

   @Override
   public int getInt(String key, int def) {
      return this.config.getInt(key, def);
   }

   @Override
   public Object getObject(String key) {
      return this.config.get(key);
   }

   @Override
   public List getStringList(String key) {
      return this.config.getStringList(key);
   }

   @Override
   public boolean getBoolean(String key, boolean def) {
      return this.config.getBoolean(key, def);
   }

   @Override
   public String getString(String key, String def) {
      return this.config.getString(key, def);
   }

   @Override
   public boolean getBooleanValue(String key) {
      return this.config.getBoolean(key);
   }

   @Override
   public Config getSection(String key) {
      ConfigurationSection section = this.config.getConfigurationSection(key);
      return section != null ? new YamlSection(this.parent, section) : null;
   }

   @Override
   public Collection getKeys(boolean deep) {
      return this.config.getKeys(deep);
   }

   @Override
   public ConfigResult setValue(String key, Object value) {
      this.config.set(key, value);
      return this.parent;
   }
}
