package welsara;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the jar files of a library folder.
 */
final class LibraryFileFilter implements FilenameFilter {
   static final LibraryFileFilter INSTANCE = new LibraryFileFilter();

   @Override
   public boolean accept(File dir, String name) {
      return name.endsWith(".jar");
   }
}
