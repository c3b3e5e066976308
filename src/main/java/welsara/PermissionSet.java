package welsara;

import java.nio.file.attribute.PosixFilePermission;
import java.util.EnumSet;
import java.util.Set;

// The read, write and execute permissions held in the low nine bits of a file mode.
final class PermissionSet {
   private PermissionSet() {
   }

   static Set<PosixFilePermission> fromMode(int mode) {
      Set<PosixFilePermission> permissions = EnumSet.noneOf(PosixFilePermission.class);
      for (PosixFilePermission permission : PosixFilePermission.values()) {
         if ((mode & 1 << 8 - permission.ordinal()) != 0) {
            permissions.add(permission);
         }
      }
      return permissions;
   }
}
