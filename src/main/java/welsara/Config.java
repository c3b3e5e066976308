package welsara;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.jetbrains.annotations.Nullable;

interface Config extends ResolvableSource {
   @Nullable
   Config lookup(String key);

   // Copies a resource of the plug-in's jar into its data folder, unless it is there already.
   static void extractResource(File folder, String name, boolean replace) {
      File target = new File(folder, name);
      try (InputStream in = Config.class.getClassLoader().getResourceAsStream(name)) {
         if (in == null || (target.exists() && !replace)) {
            return;
         }
         folder.mkdirs();
         Files.copy(in, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }
}
