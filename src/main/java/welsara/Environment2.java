package welsara;

abstract class Environment2 extends BaseComponent2 {
   protected static int level;
   private static String name;

   public abstract int getIndex();

   public abstract CommandSender2[] getParts();

   public Environment2(Plugin3 plugin) {
      super(plugin);
      if (BaseComponent2.getState() != 0) {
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
