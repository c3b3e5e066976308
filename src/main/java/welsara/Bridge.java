package welsara;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public final class Bridge extends BaseTask {
   private final String name;
   private final String uuid;
   private final String server;
   protected static int stage6;
   protected static boolean skipped;
   private static int[] marker;

   public void run() {
      try {
         int[] marker = getMarker();
         boolean skipped = Bridge.skipped;
         if (marker == null || skipped) {
            return;
         }

         int stage6 = Bridge.stage6;
         DataStore store = this.getContainer().getService(DataStore.class);
         if (stage6 >= 1 && stage6 <= 5) {
            // stages 1 to 5 never leave this loop
            while(true) {
            }
         }

         Iterable entries = (Iterable)store.getEntries();
         boolean found = false;
         if (!(entries instanceof Collection) || !((Collection)entries).isEmpty()) {
            Iterator iterator = entries.iterator();
            while(iterator.hasNext()) {
               CommandContext it = (CommandContext)iterator.next();
               if (Checks.areEqual((Object)it.getSubjectName(), (Object)this.getName()) && Checks.areEqual((Object)it.getReason(), (Object)this.initNames()) && Checks.areEqual((Object)it.getSource(), (Object)this.getServer())) {
                  found = true;
                  break;
               }
            }
         }

         if (found) {
            return;
         }

         store.getEntries().put(new CommandContext(this.name, this.uuid, this.server, new Date()));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final String getServer() {
      return getMarker() == null || skipped ? null : this.server;
   }

   public final String getName() {
      return getMarker() == null || skipped ? null : this.name;
   }

   public final String initNames() {
      return getMarker() == null || skipped ? null : this.uuid;
   }

   public Bridge(PluginContext plugin, String name, String uuid, String server) {
      super(plugin);
      this.name = name;
      this.uuid = uuid;
      this.server = server;
   }

   public static void setMarker(int[] charArray) {
      marker = charArray;
   }

   public static int[] getMarker() {
      return marker;
   }

   // rethrows checked exceptions from run() without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      if (getMarker() == null) {
         setMarker(new int[2]);
      }
   }
}
