package welsara;

abstract class BaseTask implements Runnable {

   private final PluginContext container;
   private final LoggingModule fieldAccess;
   private final PunishmentService cache;
   private final MessageSender taskLogger;


   private final ConfigService manager;

   protected static final CommandRouter router;
   private static final ThreadLocal current;
   private static final RegexHolder primaryId;
   private static final RegexHolder secondaryId;
   private static final Registry sharedState;
   private static String[] names;
   protected static int stage;
   protected static boolean halted;
   private static int[] counters;

   static {
      if(getCounters() == null) {
         setCounters(new int[3]);
      }

      CommandRouter initRouter = null;
      ThreadLocal initCurrent = null;
      RegexHolder initPrimary = null;
      RegexHolder initSecondary = null;
      Registry initState = null;
      if(!halted) {
         int initStage = stage;
         initNames();
         initRouter = new CommandRouter(null);
         initCurrent = new ThreadLocal<>();
         initPrimary = new RegexHolder(names[0]);
         if(initStage >= 1 && initStage <= 8) {
            // opaque stage check; only leaves once halted is set
            while(!halted) {
               ;
            }
         } else {
            initSecondary = new RegexHolder(names[1]);
            initState = new Registry();
         }
      }

      router = initRouter;
      current = initCurrent;
      primaryId = initPrimary;
      secondaryId = initSecondary;
      sharedState = initState;
   }

   protected static final CommandRouter root = router, output = router, messenger = router, sender = router, Companion = router,
      services = router, CONTEXT = router, senderHolder = router;

   static RegexHolder getPrimaryRegex() {
      return primaryId;
   }

   static RegexHolder getSecondaryRegex() {
      return secondaryId;
   }

   static ThreadLocal getThreadContext() {
      return current;
   }

   public static final void execute(SenderSession sender, CharSequence text) {
      if(CommandRouter.getKey() != null && !halted && !halted) {
         router.dispatch(sender, text);
      }
   }


   public final SenderSession getCurrentValue() {
      if(CommandRouter.getKey() == null || halted) {
         return null;
      }

      Object callee = current.get();
      Checks.checkNotNull(callee);
      return (SenderSession)callee;
   }

   // Does nothing by default.
   public void refresh() {
      if(CommandRouter.getKey() == null || halted) {
         return;
      }
   }

   // Does nothing by default.
   public void flush() {
      if(CommandRouter.getKey() == null || halted) {
         return;
      }
   }

   public BaseTask(PluginContext container) {
      CommandRouter.getKey();
      if(stage >= 1 && stage <= 9) {
         // opaque stage check; never leaves the loop
         while(true) {
            ;
         }
      }

      this.container = container;
      this.fieldAccess = this.container.getComponent(LoggingModule.class);
      this.cache = this.container.getComponent(PunishmentService.class);
      this.taskLogger = this.container.getComponent(MessageSender.class);
      this.manager = this.container.getComponent(ConfigService.class);
   }

   private static final void initNames() {
      if(!halted) {
         names = new String[]{StringDecoder.decode("", -141709675), StringDecoder.decode("", 1390587204)};
         if(halted) {
            return;
         }
      }

   }

   public final MessageSender getTaskLogger() {
      return CommandRouter.getKey() != null && !halted?taskLogger:null;
   }

   public static final RegexHolder getSecondaryId() {
      return CommandRouter.getKey() != null && !halted?secondaryId:null;
   }

   public static final RegexHolder getPrimaryId() {
      return CommandRouter.getKey() != null && !halted?primaryId:null;
   }

   public final PluginContext getContainer() {
      return CommandRouter.getKey() != null && !halted?container:null;
   }

   public static final Registry getRegistry() {
      return CommandRouter.getKey() != null && !halted?sharedState:null;
   }

   public static final ThreadLocal getCurrent() {
      return CommandRouter.getKey() != null && !halted?current:null;
   }

   public final LoggingModule getFieldAccess() {
      return CommandRouter.getKey() != null && !halted?fieldAccess:null;
   }

   public final PunishmentService getCache() {
      return CommandRouter.getKey() != null && !halted?cache:null;
   }


   public final ConfigService getManager() {
      return CommandRouter.getKey() != null && !halted?manager:null;
   }

   public final ConfigService database() {
      return this.getManager();
   }

   public final LoggingModule state() {
      return this.getFieldAccess();
   }

   public final MessageSender manager() {
      return this.getTaskLogger();
   }

   public final PunishmentService muteCache() {
      return this.getCache();
   }

   public static void setCounters(int[] values) {
      counters = values;
   }

   public static int[] getChecks() {
      return counters;
   }

   public static int[] getCounters() {
      return counters;
   }

}
