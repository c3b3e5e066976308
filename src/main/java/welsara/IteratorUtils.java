package welsara;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

final class IteratorUtils {
   public static final boolean addAll(Collection src, Iterator its) {
      int i = JoinHelper.getCode();
      Objects.requireNonNull(src);
      Objects.requireNonNull(its);
      boolean any = false;

      while(its.hasNext()) {
         any |= src.add(its.next());
         if(i == 0) {
            break;
         }
      }

      return any;
   }

}
