package welsara;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

// The class a Bukkit server loads (plugin.yml): the Bukkit side's PluginApi, set going as BungeePlugin does.
public final class BukkitPlugin extends JavaPlugin implements PluginApi {
   private Task[] modules = PluginApi.NO_MODULES;
   private final Map sessions = new ConcurrentHashMap<>();
   private final Scheduler eventManager = new Scheduler(this);
   private long startTime;
   private SenderSession console;
   private ConfigResult config;
   private EventBus dispatcher;
   private Hook database;
   private ThreadPoolExecutor executor;
   private boolean ready;
   private boolean shuttingDown;

   static int flowState() {
      return 1;
   }

   static int flowGuard() {
      return 0;
   }

   static int getState() {
      return 1;
   }

   static int runMode() {
      return 0;
   }

   static int initMode() {
      return 0;
   }

   static int stateFlag() {
      return 1;
   }

   static int stateCheck() {
      return 0;
   }

   public void onEnable() {
      enable();
   }

   public void onDisable() {
      disable();
   }

   public void enable() {
      startTime = System.currentTimeMillis();
      PluginLocator.instance.set(this);
      console = getOrCreateSession(getServer().getConsoleSender());
      saveResource(StringCipher.decode("", -1475572508));
      config = loadConfig(new File(getDataFolder(), StringCipher.decode("", -1187871233)));
      modules = createModules();
      for (Task module : modules) {
         module.register();
      }
      new PlayerPlaceholderProvider(this);
      eventManager.start(false);
      ready = true;
   }

   public void disable() {
      shuttingDown = true;
      ready = false;
      for (Task module : modules) {
         module.unregister();
      }
      cancelTasks();
      if (executor != null) {
         executor.shutdown();
      }
      executor = null;
      console = null;
      shuttingDown = false;
   }

   public Task[] createModules() {
      return ModuleLoader.createModules(this);
   }

   public Task[] getModules() {
      return modules;
   }

   public Task getModule(Class type) {
      for (Task module : modules) {
         if (module.getClass() == type) {
            return module;
         }
      }
      return null;
   }

   public boolean registerModule(Task module) {
      boolean enabled = module.isEnabled();
      if (enabled && module instanceof Hook) {
         setDatabase((Hook) module);
      }
      if (enabled && module instanceof EventBus) {
         setDispatcher((EventBus) module);
      }
      return enabled;
   }

   public byte getOrder() {
      return 0;
   }

   public SenderSession getOrCreateSession(Object target) {
      if (target instanceof SenderSession) {
         return (SenderSession) target;
      }
      CommandSender sender = (CommandSender) target;
      SenderSession session = (SenderSession) sessions.get(sender.getName());
      if (session == null || session.getSender() != sender) {
         session = new CommandSenderAdapter(this, sender);
         sessions.put(sender.getName(), session);
      }
      return session;
   }

   public SenderSession removeSession(Object target) {
      return (SenderSession) sessions.remove(target instanceof SenderSession ? ((SenderSession) target).getName() : ((CommandSender) target).getName());
   }

   public Map getSessions() {
      return sessions;
   }

   public SenderSession[] getPlayers() {
      return database == null ? SenderSession.EMPTY : database.getPlayers();
   }

   public void registerListeners(EventSubscriber[] subscribers) {
      if (subscribers != null) {
         for (EventSubscriber subscriber : subscribers) {
            if (subscriber instanceof Listener) {
               getServer().getPluginManager().registerEvents((Listener) subscriber, this);
            }
         }
      }
   }

   public void unregisterListeners2(EventSubscriber[] subscribers) {
   }

   public boolean registerClassListeners(String className, EventSubscriber[] subscribers) {
      try {
         Class.forName(className);
         registerListeners(subscribers);
         return true;
      } catch (ClassNotFoundException e) {
         return false;
      }
   }

   public void unregisterEvents() {
   }

   public void cancelTasks() {
      getServer().getScheduler().cancelTasks(this);
   }

   public void scheduleRepeating(Runnable runnable, long delay, long period) {
      scheduleAtFixedRate(runnable, delay, period);
   }

   public void scheduleAtFixedRate(Runnable runnable, long delay, long period) {
      getServer().getScheduler().runTaskTimer(this, runnable, delay, period);
   }

   public void scheduleDelayed(Runnable runnable, long delay) {
      getServer().getScheduler().runTaskLater(this, runnable, delay);
   }

   public void runLater(Runnable runnable, long delay) {
      scheduleDelayed(runnable, delay);
   }

   void runSync(Runnable runnable) {
      getServer().getScheduler().runTaskLater(this, runnable, 0L);
   }

   public void runAsync(Runnable runnable) {
      executeTask(runnable);
   }

   public void runTask(Runnable runnable) {
      executeTask(runnable);
   }

   public void executeTask(Runnable runnable) {
      getExecutor().execute(runnable);
   }

   public ThreadPoolExecutor getExecutor() {
      if (executor == null) {
         executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
      }
      return executor;
   }

   public EventBus getDispatcher() {
      return dispatcher;
   }

   public void setDispatcher(EventBus dispatcher) {
      this.dispatcher = dispatcher;
   }

   public void setDatabase(Hook database) {
      this.database = database;
   }

   public Hook getDatabase() {
      return database;
   }

   public Scheduler getEventManager() {
      return eventManager;
   }

   public int getSchemaVersion() {
      return database == null ? 0 : database.getCount();
   }

   public long getUptime() {
      return System.currentTimeMillis() - startTime;
   }

   public String getVersion() {
      return getDescription().getVersion();
   }

   public void saveResource(String name) {
      Config.extractResource(getDataFolder(), name, false);
   }

   public ConfigResult getConfig() {
      return config;
   }

   public ConfigResult loadConfig(File file) {
      return new BukkitYamlConfig(this).loadFile(file);
   }

   public SenderSession getConsole2() {
      return console;
   }

   public boolean isReady() {
      return ready;
   }

   public boolean isShuttingDown() {
      return shuttingDown;
   }
}
