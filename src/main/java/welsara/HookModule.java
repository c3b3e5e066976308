/*
 * Base module declaring an index and SenderSession parts for subclasses, with a static name that
 * the constructor blanks when BaseModule's state is non-zero.
 */
package welsara;

abstract class HookModule extends BaseModule {
   protected static int level;
   private static String name;

   public abstract int getIndex();

   public abstract SenderSession[] getParts();

   public HookModule(PluginContext plugin) {
      super(plugin);
      if (BaseModule.getState() != 0) {
         setName("");
      }
   }

   public static void setName(String value) {
      name = value;
   }

   public static String getMarker() {
      return name;
   }

   public static String getName() {
      return name;
   }

   static {
      if (getName() != null) {
         setName("");
      }
   }
}
