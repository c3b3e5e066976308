package welsara;

import java.io.File;
import java.net.URISyntaxException;

final class JarLocator {
   static String getJarPath(Class type) {
      try {
         return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
      } catch (URISyntaxException e) {
         throw new IllegalStateException(e);
      }
   }
}
