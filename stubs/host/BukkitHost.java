// Stand-in for a Bukkit server (not served by the registries here, nor is its API): just enough of the
// server's part to load the plug-in from its jar, run its tasks, and play the console's and players' part.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarFile;

import fr.xephi.authme.events.LoginEvent;
import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class BukkitHost implements Server, PluginManager, ServicesManager, Messenger, BukkitScheduler {
    private final File pluginsFolder;
    private final List<JavaPlugin> plugins = new CopyOnWriteArrayList<>();
    private final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
    private final List<Object[]> handlers = new CopyOnWriteArrayList<>();
    private final Map<String, Player> players = new ConcurrentHashMap<>();
    private final Map<Integer, BukkitTask> tasks = new ConcurrentHashMap<>();
    private final Set<String> channels = ConcurrentHashMap.newKeySet();
    private final Set<String> ops = ConcurrentHashMap.newKeySet();
    private final AtomicInteger taskIds = new AtomicInteger();
    private volatile Thread mainThread;
    /** The server thread: sync tasks, commands and the plug-in's enabling run there, one at a time. */
    private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor(r -> mainThread = new Thread(r, "Server thread"));
    private final ScheduledExecutorService async = Executors.newScheduledThreadPool(2);
    private final World world = () -> "world";
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public String getName() { return "CONSOLE"; }
        public boolean hasPermission(String name) { return true; }
    };

    public BukkitHost(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /** Loads the jars of the plugins folder by their plugin.yml, then enables them, as the server does at start. */
    public void start() throws Exception {
        File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            PluginDescriptionFile description;
            try (JarFile file = new JarFile(jar)) {
                if (file.getEntry("plugin.yml") == null) {
                    continue;
                }
                description = new PluginDescriptionFile(file.getInputStream(file.getEntry("plugin.yml")));
            }
            ClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
            plugin.init(this, description, new File(pluginsFolder, description.getName()));
            description.getCommands().keySet().forEach(name -> commands.put(name.toLowerCase(Locale.ROOT), new PluginCommand(name, plugin)));
            plugins.add(plugin);
            plugin.onLoad();
        }
        for (JavaPlugin plugin : plugins) {
            sync(() -> {
                plugin.setEnabled(true);
                System.out.println("Enabled plugin " + plugin.getName() + " version " + plugin.getDescription().getVersion());
                return null;
            });
        }
    }

    public void stop() {
        sync(() -> {
            plugins.forEach(plugin -> plugin.setEnabled(false));
            return null;
        });
        main.shutdownNow();
        async.shutdownNow();
    }

    /** Runs the job on the server thread and waits for it; a failure is printed, as the server logs it. */
    private <T> T sync(Callable<T> job) {
        try {
            return main.submit(job).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace(System.out);
            return null;
        }
    }

    /** A player joins: the async pre-login, then the login on the server thread (and AuthMe's login). Null if refused. */
    public Player join(String name, String ip) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        InetSocketAddress address = new InetSocketAddress(ip, 25565);
        AsyncPlayerPreLoginEvent pre = callEvent(new AsyncPlayerPreLoginEvent(name, address.getAddress(), id));
        if (pre.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            System.out.println("[refused " + name + "] " + pre.getKickMessage());
            return null;
        }
        Player player = new Player() {
            public String getName() { return name; }
            public UUID getUniqueId() { return id; }
            public InetSocketAddress getAddress() { return address; }
            public World getWorld() { return world; }
            public boolean isOnline() { return players.get(name) == this; }
            public boolean hasPermission(String node) { return ops.contains(name); }
            public void kickPlayer(String message) { Player.super.kickPlayer(message); players.remove(name, this); }
        };
        return sync(() -> {
            PlayerLoginEvent login = callEvent(new PlayerLoginEvent(player));
            if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
                System.out.println("[refused " + name + "] " + login.getKickMessage());
                return null;
            }
            players.put(name, player);
            callEvent(new LoginEvent(player));
            return player;
        });
    }

    /** A player types a chat line or, starting with '/', a command. */
    public void chat(String name, String text) {
        Player player = players.get(name);
        if (player != null && text.startsWith("/")) {
            sync(() -> {
                PlayerCommandPreprocessEvent event = callEvent(new PlayerCommandPreprocessEvent(player, text));
                if (!event.isCancelled() && !dispatchCommand(player, event.getMessage().substring(1))) {
                    player.sendMessage("Unknown command: " + event.getMessage());
                }
                return null;
            });
        } else if (player != null) {
            AsyncPlayerChatEvent event = callEvent(new AsyncPlayerChatEvent(true, player, text, new HashSet<>(players.values())));
            if (!event.isCancelled()) {
                System.out.println("<" + player.getDisplayName() + "> " + event.getMessage());
            }
        }
    }

    /** Reads console lines: a command, or join NAME [IP], chat NAME TEXT, op NAME (all permissions), sleep MS, quit NAME, stop. */
    public static void main(String[] args) throws Exception {
        File folder = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("plugins").toFile();
        BukkitHost host = new BukkitHost(folder);
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            String[] word = line.trim().split(" ", 3);
            String command = line.trim();
            switch (word[0]) {
                case "join" -> host.join(word[1], word.length > 2 ? word[2] : "127.0.0.1");
                case "chat" -> host.chat(word[1], word.length > 2 ? word[2] : "");
                case "quit" -> host.players.remove(word[1]);
                case "op" -> host.ops.add(word[1]);
                case "sleep" -> Thread.sleep(Long.parseLong(word[1]));
                case "" -> { }
                default -> {
                    if (!Boolean.TRUE.equals(host.sync(() -> host.dispatchCommand(host.console, command)))) {
                        System.out.println("Unknown command: " + word[0]);
                    }
                }
            }
        }
        host.stop();
        System.exit(0);
    }

    @Override public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new Object[]{handler, listener, method});
            }
        }
        handlers.sort(Comparator.comparing(h -> ((EventHandler) h[0]).priority()));
    }

    /** Hands the event to the handlers that take it, by priority; one that fails is printed and passed. */
    public <T extends Event> T callEvent(T event) {
        for (Object[] h : handlers) {
            Method method = (Method) h[2];
            if (method.getParameterTypes()[0].isInstance(event)
                    && !(((EventHandler) h[0]).ignoreCancelled() && event instanceof Cancellable c && c.isCancelled())) {
                try {
                    method.invoke(h[1], event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    e.printStackTrace(System.out);
                }
            }
        }
        return event;
    }

    @Override public Plugin getPlugin(String name) { return plugins.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null); }
    @Override public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }

    @Override public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    private BukkitTask schedule(Plugin owner, Runnable task, ScheduledExecutorService on, long delay, long period) {
        int id = taskIds.incrementAndGet();
        Runnable run = () -> { // a failure is printed, and a timer goes on
            try { task.run(); } catch (Throwable e) { e.printStackTrace(System.out); }
        };
        long ms = Math.max(0, delay) * 50;
        Future<?> future = period < 0 ? on.schedule(run, ms, TimeUnit.MILLISECONDS)
                : on.scheduleAtFixedRate(run, ms, Math.max(1, period) * 50, TimeUnit.MILLISECONDS);
        BukkitTask handle = new BukkitTask() {
            public int getTaskId() { return id; }
            public Plugin getOwner() { return owner; }
            public boolean isCancelled() { return future.isCancelled(); }
            public void cancel() { future.cancel(false); tasks.remove(id); }
        };
        tasks.put(id, handle);
        return handle;
    }

    @Override public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) { return main.submit(task); }
    @Override public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return schedule(plugin, task, async, 0, -1); }
    @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, main, delay, -1); }
    @Override public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return schedule(plugin, task, main, delay, period); }
    @Override public void cancelTasks(Plugin plugin) { tasks.values().stream().filter(t -> t.getOwner() == plugin).toList().forEach(BukkitTask::cancel); }

    /** Vault's services, for a server with no groups, prefixes or suffixes set: a player has what it is granted. */
    private final Permission permission = new Permission() {
        public String getName() { return "BukkitHost"; }
        public boolean hasGroupSupport() { return false; }
        public boolean playerHas(String world, OfflinePlayer player, String node) { return player.getPlayer() != null && player.getPlayer().hasPermission(node); }
        public String[] getPlayerGroups(String world, OfflinePlayer player) { return new String[0]; }
        public String getPrimaryGroup(String world, OfflinePlayer player) { return null; }
    };
    private final Chat chat = new Chat() {
        public String getPlayerPrefix(String world, OfflinePlayer player) { return ""; }
        public String getPlayerSuffix(String world, OfflinePlayer player) { return ""; }
        public String getGroupPrefix(String world, String group) { return ""; }
        public String getGroupSuffix(String world, String group) { return ""; }
    };

    @Override public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        Object provider = service == Permission.class ? permission : service == Chat.class ? chat : null;
        return provider == null ? null : new RegisteredServiceProvider<>(service, service.cast(provider), null);
    }

    @Override public void registerOutgoingPluginChannel(Plugin plugin, String channel) { channels.add(plugin.getName() + " " + channel); }
    @Override public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) { return channels.contains(plugin.getName() + " " + channel); }
    @Override public Collection<? extends Player> getOnlinePlayers() { return players.values(); }
    @Override public OfflinePlayer getOfflinePlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().map(p -> (OfflinePlayer) p).orElse(new OfflinePlayer() {
            public String getName() { return null; }
            public UUID getUniqueId() { return id; }
            public boolean isOnline() { return false; }
            public Player getPlayer() { return null; }
        });
    }
    @Override public int getPort() { return 25565; }
    @Override public boolean getOnlineMode() { return false; }
    @Override public boolean isPrimaryThread() { return Thread.currentThread() == mainThread; }
    @Override public PluginManager getPluginManager() { return this; }
    @Override public ServicesManager getServicesManager() { return this; }
    @Override public Messenger getMessenger() { return this; }
    @Override public BukkitScheduler getScheduler() { return this; }
    @Override public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }
    @Override public ConsoleCommandSender getConsoleSender() { return console; }
}
