/*
 * Config is a key-value configuration interface with typed getters that take defaults, nested
 * sections and a setter that reports a ConfigResult. lookup is just a nullable alias for
 * getSection.
 */
package welsara;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

interface Config extends ResolvableSource {
   @Nullable
   default Config lookup(String key) {
      return getSection(key);
   }

   long getLong(String key, long def);

   int getInt(String key, int def);

   Object getObject(String key);

   List getStringList(String key);

   boolean getBoolean(String key, boolean def);

   String getString(String key, String def);

   boolean getBooleanValue(String key);

   Config getSection(String key);

   Collection getKeys(boolean deep);

   ConfigResult setValue(String key, Object value);

   // Copies a resource of the plug-in's jar into its data folder, unless it is there already.
   static void extractResource(File folder, String name, boolean replace) {
      File target = new File(folder, name);
      try (InputStream in = Config.class.getClassLoader().getResourceAsStream(name)) {
         // With replace set to true, an existing file is overwritten. When the resource is absent,
         // in is null and try-with-resources skips closing it.
         if (in == null || (target.exists() && !replace)) {
            return;
         }
         // Creates any missing parent folders before the copy.
         folder.mkdirs();
         Files.copy(in, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }
}
