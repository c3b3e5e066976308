/*
 * Connects a shared plugin API to the BungeeCord proxy's scheduler, plugin manager and logger.
 * onEnable calls enable, which records the start time, publishes the instance through
 * PluginLocator, creates the console session, extracts and loads a config file, builds the modules
 * through ModuleLoader and registers each one, then starts the Scheduler and sets ready. Modules
 * hand capabilities back through registerModule, which stores a Hook as the database and an
 * EventBus as the dispatcher, and registers Lifecycle modules as listeners. onDisable reverses
 * this: it unregisters the modules, cancels proxy tasks and shuts down the lazily built thread
 * pool. Each instance method first checks Guard.getMessages() and guardTripped, and if either is
 * set it returns a fixed fallback without doing its work.
 */
package welsara;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.GroupedThreadFactory;

import org.jetbrains.annotations.Nullable;

public final class BungeePlugin extends Plugin implements PluginApi {
   /**
    * Starts as PluginApi.NO_MODULES rather than null, so getModule can loop over it before enable
    * replaces it with the result of createModules.
    */
   private Task[] modules = PluginApi.NO_MODULES;
   /**
    * Maps a sender name to its SenderSession. getOrCreateSession fills it and removeSession drains
    * it. ConcurrentHashMap accepts neither null keys nor null values.
    */
   private Map sessions = new ConcurrentHashMap<>();
   /**
    * Set at the start of enable. Before that it is zero, so getUptime would return the whole epoch
    * time in milliseconds.
    */
   private long startTime;
   private Scheduler eventManager;
   private SenderSession console;
   private ConfigResult config;
   private EventBus dispatcher;
   private Hook database;
   private ThreadPoolExecutor executor;
   /**
    * True from enable until disable. isEnabled reports this flag.
    */
   private AtomicBoolean running;
   /**
    * True only while the body of disable runs, so isShuttingDown can tell a teardown in progress
    * from a finished one.
    */
   private AtomicBoolean shuttingDown;
   /**
    * Set as the last step of enable, so isReady turns true only after the modules are registered
    * and the Scheduler has started.
    */
   private boolean ready;
   /**
    * Filled once by the static initializer. Slots 0–1 build the disable message, 2–4 the enable
    * message, 5 the thread name suffix, 6 the bundled resource, 7 the config file name and 8 the
    * delay error prefix.
    */
   private static String[] messages;
   protected static int guardState;
   protected static boolean guardTripped;
   private static BungeePlugin[] instances;

   static {
      // A three-slot array is allocated only when none was assigned earlier. The messages are then
      // filled either way.
      if (getInstances() == null) {
         setInstances(new BungeePlugin[3]);
      }
      initMessages();
   }

   /**
    * Only the Scheduler and the two flags are built here; everything else waits for enable.
    */
   public BungeePlugin() {
      eventManager = new Scheduler(this);
      running = new AtomicBoolean(false);
      shuttingDown = new AtomicBoolean(false);
   }

   @Override
   public Task[] createModules() {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      return ModuleLoader.createModules(this);
   }

   @Override
   public void cancelTasks() {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      // Cancels every task this plugin has scheduled with the proxy scheduler, both delayed and
      // repeating.
      getProxy().getScheduler().cancel(this);
   }

   @Override
   public final byte getOrder() {
      if (Guard.getMessages() != null || guardTripped) {
         return 47;
      }
      return 1;
   }

   @Override
   public Map getSessions() {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      return sessions;
   }

   @Override
   public void scheduleRepeating(Runnable runnable, long delay, long period) {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      scheduleAtFixedRate(runnable, delay, period);
   }

   @Override
   public EventBus getDispatcher() {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      return dispatcher;
   }

   @Override
   public void runAsync(Runnable runnable) {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      executeTask(runnable);
   }

   @Override
   public void scheduleDelayed(Runnable runnable, long delay) {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      // Negative delays are rejected with messages[8] followed by the value. Because of integer
      // division, 30 ticks becomes 1 second and anything under 20 becomes 0 seconds.
      if (delay < 0L) {
         throw new IllegalArgumentException(messages[8] + delay);
      }
      // delay is given in ticks, 20 ticks to the second
      getProxy().getScheduler().schedule(this, runnable, delay / 20L, TimeUnit.SECONDS);
   }

   public String getEnableMessage() {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      // Joins the version and the uptime in milliseconds between slots 2, 3 and 4.
      return messages[2] + getVersion() + messages[3] + getUptime() + messages[4];
   }

   @Override
   public void executeTask(Runnable runnable) {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      // The first call builds the pool; later calls reuse it until disable clears it.
      getExecutor().execute(runnable);
   }

   @Override
   public boolean registerClassListeners(String className, EventSubscriber[] subscribers) {
      if (Guard.getMessages() != null || guardTripped) {
         return true;
      }
      try {
         // Only checks that the class can be loaded. If it is missing, nothing is registered and
         // false comes back.
         Class.forName(className);
         registerListeners(subscribers);
         return true;
      } catch (ClassNotFoundException e) {
         return false;
      }
   }

   @Override
   public boolean isReady() {
      if (Guard.getMessages() != null || guardTripped) {
         return false;
      }
      return ready;
   }

   @Override
   public void disable() {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      // shuttingDown is raised before modules unregister so that they can see teardown in
      // progress. running is cleared so isEnabled reports false from here on.
      shuttingDown.set(true);
      running.set(false);
      ready = false;
      for (Task module : getModules()) {
         module.unregister();
      }
      // Proxy tasks are cancelled after the modules unregister, then the disable message is
      // logged.
      cancelTasks();
      getLogger().info(getDisableMessage());
      console = null;
      // shutdown lets queued tasks finish but waits at most two seconds. Tasks still running after
      // that keep going while the field is cleared, so a later getExecutor builds a fresh pool.
      ThreadPoolExecutor executor = this.executor;
      if (executor != null) {
         try {
            executor.shutdown();
            executor.awaitTermination(2L, TimeUnit.SECONDS);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }
      this.executor = null;
      // Cleared so that isShuttingDown is false again once teardown has finished.
      shuttingDown.set(false);
   }

   @Override
   public void runLater(Runnable runnable, long delay) {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      scheduleDelayed(runnable, delay);
   }

   @Override
   public void unregisterEvents() {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      getProxy().getPluginManager().unregisterListeners(this);
   }

   @Override
   public long getUptime() {
      if (Guard.getMessages() != null || guardTripped) {
         return -6696481815186351992L;
      }
      return System.currentTimeMillis() - startTime;
   }

   @Override
   public void setDispatcher(EventBus dispatcher) {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      this.dispatcher = dispatcher;
   }

   @Override
   public SenderSession[] getPlayers() {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      // The field is read once into a local. With no database set, the shared SenderSession.EMPTY
      // array is returned.
      Hook database = this.database;
      if (database == null) {
         return SenderSession.EMPTY;
      }
      return database.getPlayers();
   }

   @Override
   public void registerListeners(@Nullable EventSubscriber[] subscribers) {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      if (subscribers == null) {
         return;
      }
      // Only Lifecycle subscribers become proxy listeners; any other subscriber is skipped without
      // error.
      for (EventSubscriber subscriber : subscribers) {
         if (subscriber instanceof Lifecycle) {
            getProxy().getPluginManager().registerListener(this, (Lifecycle) subscriber);
         }
      }
   }

   @Override
   public ThreadPoolExecutor getExecutor() {
      try {
         if (Guard.getMessages() != null || guardTripped) {
            return null;
         }
         ThreadPoolExecutor executor = this.executor;
         if (executor != null) {
            return executor;
         }
         // Thread names use the plugin name followed by messages[5] as the ThreadFactoryBuilder
         // name format.
         ThreadFactoryBuilder builder = new ThreadFactoryBuilder().setNameFormat(getName() + messages[5]);
         try {
            // The two-argument GroupedThreadFactory constructor is tried first; the reflective
            // fallback below handles proxies that lack it.
            builder.setThreadFactory(new GroupedThreadFactory(this, getName()));
         } catch (NoSuchMethodError e) {
            // fall back to the constructor that only takes the plugin
            builder.setThreadFactory((ThreadFactory) GroupedThreadFactory.class
                    .getConstructor(Plugin.class)
                    .newInstance(this));
         }
         // Executors.newCachedThreadPool creates threads on demand and retires idle ones. It
         // returns a ThreadPoolExecutor, which is why the cast holds.
         return this.executor = (ThreadPoolExecutor) Executors.newCachedThreadPool(builder.build());
      } catch (Throwable e) {
         // Any failure, including checked reflection exceptions, is rethrown unchecked so that the
         // method keeps its plain signature.
         throw sneakyThrow(e);
      }
   }

   @Override
   public Scheduler getEventManager() {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      return eventManager;
   }

   @Override
   public int getSchemaVersion() {
      if (Guard.getMessages() != null || guardTripped) {
         return 17934275;
      }
      // Without a database the count is 0; otherwise the Hook's getCount is returned.
      Hook database = this.database;
      if (database == null) {
         return 0;
      }
      return database.getCount();
   }

   @Override
   public SenderSession removeSession(Object target) {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      // Sessions are keyed by name. The removed session is returned, or null if none was stored,
      // and any other argument type throws IllegalArgumentException.
      if (target instanceof CommandSender) {
         CommandSender sender = (CommandSender) target;
         return (SenderSession) sessions.remove(sender.getName());
      }
      if (target instanceof SenderSession) {
         return (SenderSession) sessions.remove(((SenderSession) target).getName());
      }
      throw new IllegalArgumentException();
   }

   @Override
   public boolean isShuttingDown() {
      if (Guard.getMessages() != null || guardTripped) {
         return true;
      }
      return shuttingDown.get();
   }

   @Override
   public boolean registerModule(Task module) {
      if (Guard.getMessages() != null || guardTripped) {
         return true;
      }
      // Only enabled modules are wired in. The three checks are independent, so one module that is
      // a Hook, an EventBus and a Lifecycle fills all three roles. A later Hook or EventBus
      // replaces an earlier one.
      boolean enabled = module.isEnabled();
      if (enabled) {
         if (module instanceof Hook) {
            setDatabase((Hook) module);
         }
         if (module instanceof EventBus) {
            setDispatcher((EventBus) module);
         }
         if (module instanceof Lifecycle) {
            // Wrapped in a one-element array so that the Lifecycle filter in registerListeners is
            // reused.
            registerListeners(new EventSubscriber[] {(Lifecycle) module});
         }
      }
      return enabled;
   }

   @Override
   public ConfigResult getConfig() {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      return config;
   }

   @Override
   public String getName() {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      return getDescription().getName();
   }

   @Override
   public void unregisterListeners2(@Nullable EventSubscriber[] subscribers) {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      if (subscribers == null) {
         return;
      }
      for (EventSubscriber subscriber : subscribers) {
         if (subscriber instanceof Lifecycle) {
            // Mirrors registerListeners: only Lifecycle subscribers are removed from the proxy
            // plugin manager.
            getProxy().getPluginManager().unregisterListener((Lifecycle) subscriber);
         }
      }
   }

   @Override
   public void saveResource(String name) {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      // Extracts the named bundled resource into the plugin data folder through
      // Config.extractResource.
      Config.extractResource(getDataFolder(), name, false);
   }

   @Override
   public String getVersion() {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      return getDescription().getVersion();
   }

   /**
    * Both delay and period are divided by 20 with truncation, so a period of 10 ticks becomes a
    * zero-second period and 45 ticks becomes 2 seconds.
    */
   @Override
   public void scheduleAtFixedRate(Runnable runnable, long delay, long period) {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      // delay and period are given in ticks, 20 ticks to the second
      getProxy().getScheduler().schedule(this, runnable, delay / 20L, period / 20L, TimeUnit.SECONDS);
   }

   @Override
   public Task getModule(Class type) {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      // Compares exact runtime classes, so a subclass instance never matches its superclass. The
      // first match wins and null means none was found.
      for (Task module : this.modules) {
         if (module.getClass() == type) {
            return module;
         }
      }
      return null;
   }

   public Hook getDatabase() {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      return database;
   }

   public void onDisable() {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      disable();
   }

   @Override
   public boolean isEnabled() {
      if (Guard.getMessages() != null || guardTripped) {
         return true;
      }
      return running.get();
   }

   @Override
   public void setDatabase(Hook database) {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      this.database = database;
   }

   @Override
   public void enable() {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      // The start time is taken first so that uptime counts from the start of enable. The instance
      // is published before modules are created.
      startTime = System.currentTimeMillis();
      PluginLocator.instance.set(this);
      running.set(true);
      console = getOrCreateSession(getProxy().getConsole());
      try {
         // A failed extraction is only printed; enable goes on to load messages[7] from the data
         // folder.
         saveResource(messages[6]);
      } catch (Exception e) {
         e.printStackTrace();
      }
      config = loadConfig(new File(getDataFolder(), messages[7]));
      // The module array is replaced wholesale, and each module is registered in array order.
      modules = createModules();
      for (Task module : getModules()) {
         module.register();
      }
      // The provider is built with this plugin and is not kept in any field.
      new PlayerPlaceholderProvider(this);
      getLogger().info(getEnableMessage());
      // The Scheduler starts only after all modules are registered. ready comes last.
      eventManager.start(false);
      ready = true;
   }

   private static final void initMessages() {
      // The messages array is filled only when guardTripped is false at class initialisation.
      if (!guardTripped) {
         messages = new String[]{
                 StringCipher.decode("", -1791171804),
                 StringCipher.decode("", -1274125220),
                 StringCipher.decode("", 1320938805),
                 StringCipher.decode("", 1882382096),
                 StringCipher.decode("", -1712994444),
                 StringCipher.decode("", -1647084166),
                 StringCipher.decode("", -1475572508),
                 StringCipher.decode("", -1187871233),
                 StringCipher.decode("", 1248933357)};
      }
   }

   @Override
   public ConfigResult loadConfig(File file) {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      // Builds a new YamlConfig each time, so each call reads the file again.
      return new YamlConfig(this).loadFile(file);
   }

   public void onEnable() {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      enable();
   }

   @Override
   public void runTask(Runnable runnable) {
      if (Guard.getMessages() != null || guardTripped) {
         return;
      }
      executeTask(runnable);
   }

   public String getDisableMessage() {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      return messages[0] + getVersion() + messages[1];
   }

   @Override
   public SenderSession getConsole2() {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      return console;
   }

   @Override
   public SenderSession getOrCreateSession(Object target) {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      // Sessions are cached by sender name. For example, a new CommandSender object that carries
      // an existing name gets a fresh ProxySender, which overwrites the old entry.
      if (target instanceof CommandSender) {
         CommandSender sender = (CommandSender) target;
         Map sessions = this.sessions;
         SenderSession session = (SenderSession) sessions.get(sender.getName());
         // a cached session is only reused while it still wraps the same sender
         if (session == null || session.getSender() != sender) {
            session = new ProxySender(this, sender);
            sessions.put(sender.getName(), session);
         }
         return session;
      }
      if (target instanceof SenderSession) {
         // A SenderSession is returned as is, without being cached.
         return (SenderSession) target;
      }
      throw new IllegalArgumentException();
   }

   @Override
   public Task[] getModules() {
      if (Guard.getMessages() != null || guardTripped) {
         return null;
      }
      return modules;
   }

   public static void setInstances(BungeePlugin[] instances) {
      BungeePlugin.instances = instances;
   }

   public static BungeePlugin[] getInstances() {
      return instances;
   }

   static String[] getCachedStrings() {
      // Returns the static array itself, so callers share and can change the same messages.
      return messages;
   }

   // rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At the call site, T is inferred as RuntimeException, so no checked declaration is needed.
      // The return type lets callers write throw sneakyThrow(e).
      throw (T) thrown;
   }
}
