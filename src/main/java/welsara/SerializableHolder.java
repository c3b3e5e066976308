package welsara;

import java.io.Serializable;

public final class SerializableHolder implements Serializable {
   protected Object value;
   protected static boolean guard;

   @Override
   public String toString() {
      return Checks.getFlags() != null && !guard ? String.valueOf(this.value) : null;
   }
}
