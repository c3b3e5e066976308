package welsara;

final class ClassHolder {

   private static String[] names;


   protected static final EventSource[] handles;
   protected static int stage;
   protected static boolean halted;


   private final Object resolve() {
      if(CounterHolder.getCounters() != null && !halted) {
         switch(stage) {
         case 1:
         case 2:
            // opaque stage check; only leaves once halted is set
            while(!halted) {
               ;
            }

            return null;
         default:
            if(!halted && !halted) {
               CacheMap cacheMap = CacheRegistry.getCacheMap();
               return cacheMap.getValue();
            }

            return null;
         }
      } else {
         return null;
      }
   }

   public static final Object fetch(ClassHolder direct) {
      return CounterHolder.getCounters() == null?null:(!halted && !halted?direct.resolve():null);
   }

   private static final void initStrings() {
      if(!halted) {
         names = new String[]{StringDecoder.decode("", 680231833), StringDecoder.decode("", -1823244148)};
         if(halted) {
            return;
         }
      }

   }

   static {
      EventSource[] sources = null;
      if(!halted) {
         initStrings();
         if(!halted) {
            sources = new EventSource[1];
            if(!halted) {
               sources[0] = (EventSource)ReflectionFactory.getKotlinProperty((ReflectiveBinding)(new DelegatingInvoker((Resolver)ReflectionFactory.getKotlinClass(ClassHolder.class), names[0], names[1])));
            }
         }
      }

      handles = sources;
   }

   public ClassHolder(CommandArgs args) {
      this();
   }

   private ClassHolder() {
   }
}
