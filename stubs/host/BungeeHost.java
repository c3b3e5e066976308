// Stand-in for the BungeeCord proxy (not served by the registries here, only its API is): just enough of
// the host's part to load the plug-in from its jar, run its tasks, and play the console's and players' part.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.Logger;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.*;
import net.md_5.bungee.api.event.*;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeHost extends ProxyServer {
    private final Logger logger = Logger.getLogger("BungeeHost");
    private final PluginManager pluginManager = new PluginManager(this);
    private final Map<String, ProxiedPlayer> players = new ConcurrentHashMap<>();
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
    private final Map<Integer, Object[]> tasks = new ConcurrentHashMap<>();
    private final File pluginsFolder;
    private final Set<String> ops = ConcurrentHashMap.newKeySet();
    private final Map<String, Server> servers = new ConcurrentHashMap<>();
    private final ServerInfo lobby = (ServerInfo) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ServerInfo.class},
            (self, method, args) -> method.getName().equals("getName") ? "lobby" : null);
    private final CommandSender console = sender("CONSOLE", null, null);

    public BungeeHost(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        ProxyServer.setInstance(this);
    }

    /** Loads and enables the plug-in jars in the plugins folder, as the proxy does at start. */
    public void start() {
        pluginManager.detectPlugins(pluginsFolder);
        pluginManager.loadPlugins();
        pluginManager.enablePlugins();
    }

    public void stop() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            plugin.onDisable();
        }
        executor.shutdownNow();
    }

    private CommandSender sender(String name, UUID uuid, String ip) {
        return (CommandSender) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{uuid == null ? CommandSender.class : ProxiedPlayer.class}, (self, method, args) -> {
            switch (method.getName()) {
                case "getName": case "getDisplayName": return name;
                case "getUniqueId": return uuid;
                case "getSocketAddress": case "getAddress": return new InetSocketAddress(ip, 25565);
                case "hasPermission": return uuid == null || ops.contains(name);
                case "isConnected": return players.containsKey(name);
                case "getServer": return servers.get(name);
                case "sendMessage":
                    System.out.println("[to " + name + "] " + plain(args[args.length - 1]));
                    return null;
                case "disconnect":
                    System.out.println("[kick " + name + "] " + plain(args[0]));
                    players.remove(name);
                    servers.remove(name);
                    return null;
                case "hashCode": return System.identityHashCode(self);
                case "equals": return self == args[0];
                case "toString": return name;
                default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        });
    }

    private static Object plain(Object text) {
        return text instanceof BaseComponent[] ? BaseComponent.toPlainText((BaseComponent[]) text)
                : text instanceof BaseComponent ? ((BaseComponent) text).toPlainText() : text;
    }

    /** A player joins: login, then post-login, then the connect to the default server. Null if refused. */
    public ProxiedPlayer join(String name, String ip) {
        ProxiedPlayer player = (ProxiedPlayer) sender(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), ip);
        PendingConnection pending = (PendingConnection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PendingConnection.class}, (self, method, args) -> switch (method.getName()) {
                    case "getName" -> name;
                    case "getUniqueId" -> player.getUniqueId();
                    case "getSocketAddress", "getAddress" -> new InetSocketAddress(ip, 25565);
                    case "isOnlineMode" -> false;
                    default -> method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        LoginEvent login = pluginManager.callEvent(new LoginEvent(pending, (result, error) -> { }));
        if (login.isCancelled()) {
            System.out.println("[refused " + name + "] " + login.getReason());
            return null;
        }
        players.put(name, player);
        pluginManager.callEvent(new PostLoginEvent(player, null, (result, error) -> { }));
        ServerConnectEvent connect = pluginManager.callEvent(new ServerConnectEvent(player, lobby, ServerConnectEvent.Reason.JOIN_PROXY));
        if (connect.isCancelled() || !players.containsKey(name)) {
            return null;
        }
        Server server = (Server) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Server.class},
                (self, method, args) -> method.getName().equals("getInfo") ? connect.getTarget() : null);
        servers.put(name, server);
        pluginManager.callEvent(new ServerConnectedEvent(player, server));
        return player;
    }

    /** A player types a chat line or, starting with '/', a command. False if the line was cancelled. */
    public boolean chat(String name, String text) {
        ProxiedPlayer player = players.get(name);
        ChatEvent event = pluginManager.callEvent(new ChatEvent(player, null, text));
        if (event.isCancelled()) {
            return false;
        }
        if (event.isCommand()) {
            return pluginManager.dispatchCommand(player, event.getMessage().substring(1));
        }
        System.out.println("<" + name + "> " + event.getMessage());
        return true;
    }

    public void quit(String name) {
        ProxiedPlayer player = players.remove(name);
        servers.remove(name);
        if (player != null) {
            pluginManager.callEvent(new PlayerDisconnectEvent(player));
        }
    }

    /** Reads console lines: a command, or join NAME [IP], chat NAME TEXT, tab NAME TEXT (the completions of a command line), op NAME (all permissions), sleep MS, quit NAME, stop. */
    public static void main(String[] args) throws Exception {
        File folder = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("plugins").toFile();
        BungeeHost host = new BungeeHost(folder);
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            String[] word = line.trim().split(" ", 3);
            switch (word[0]) {
                case "join" -> host.join(word[1], word.length > 2 ? word[2] : "127.0.0.1");
                case "chat" -> host.chat(word[1], word.length > 2 ? word[2] : "");
                case "quit" -> host.quit(word[1]);
                case "tab" -> {
                    List<String> suggestions = new ArrayList<>();
                    host.pluginManager.dispatchCommand(host.players.get(word[1]), word.length > 2 ? word[2] : "", suggestions);
                    System.out.println("[tab " + word[1] + "] " + suggestions);
                }
                case "op" -> host.ops.add(word[1]);
                case "sleep" -> Thread.sleep(Long.parseLong(word[1]));
                case "" -> { }
                default -> {
                    if (!host.pluginManager.dispatchCommand(host.console, line.trim())) {
                        System.out.println("Unknown command: " + word[0]);
                    }
                }
            }
        }
        host.stop();
        System.exit(0);
    }

    private ScheduledTask task(Plugin owner, Runnable runnable, Future<?> future) {
        int id = tasks.size() + 1;
        ScheduledTask task = (ScheduledTask) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ScheduledTask.class},
                (self, method, args) -> switch (method.getName()) {
                    case "getId" -> id;
                    case "getOwner" -> owner;
                    case "getTask" -> runnable;
                    case "cancel" -> { future.cancel(false); tasks.remove(id); yield null; }
                    default -> null;
                });
        tasks.put(id, new Object[]{owner, task});
        return task;
    }

    private final TaskScheduler scheduler = new TaskScheduler() {
        public void cancel(int id) { Object[] t = tasks.get(id); if (t != null) ((ScheduledTask) t[1]).cancel(); }
        public void cancel(ScheduledTask task) { task.cancel(); }
        public int cancel(Plugin plugin) {
            List<Object[]> owned = tasks.values().stream().filter(t -> t[0] == plugin).toList();
            owned.forEach(t -> ((ScheduledTask) t[1]).cancel());
            return owned.size();
        }
        public ScheduledTask runAsync(Plugin owner, Runnable task) { return schedule(owner, task, 0, TimeUnit.MILLISECONDS); }
        public ScheduledTask schedule(Plugin owner, Runnable task, long delay, TimeUnit unit) {
            return task(owner, task, executor.schedule(task, delay, unit));
        }
        public ScheduledTask schedule(Plugin owner, Runnable task, long delay, long period, TimeUnit unit) {
            return task(owner, task, executor.scheduleAtFixedRate(task, delay, Math.max(1, period), unit));
        }
        public Unsafe unsafe() { throw new UnsupportedOperationException(); }
    };

    @Override public String getName() { return "BungeeHost"; }
    @Override public String getVersion() { return "stand-in"; }
    @Override public String getTranslation(String name, Object... args) { return name + Arrays.toString(args); }
    @Override public Logger getLogger() { return logger; }
    @Override public Collection<ProxiedPlayer> getPlayers() { return List.copyOf(players.values()); }
    @Override public ProxiedPlayer getPlayer(String name) { return players.get(name); }
    @Override public ProxiedPlayer getPlayer(UUID uuid) { return players.values().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null); }
    @Override public Map<String, ServerInfo> getServers() { return Map.of("lobby", lobby); }
    @Override public ServerInfo getServerInfo(String name) { return getServers().get(name); }
    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public ConfigurationAdapter getConfigurationAdapter() { throw new UnsupportedOperationException(); }
    @Override public void setConfigurationAdapter(ConfigurationAdapter adapter) { throw new UnsupportedOperationException(); }
    @Override public ReconnectHandler getReconnectHandler() { return null; }
    @Override public void setReconnectHandler(ReconnectHandler handler) { }
    @Override public void stop(String reason) { stop(); }
    @Override public void registerChannel(String channel) { }
    @Override public void unregisterChannel(String channel) { }
    @Override public Collection<String> getChannels() { return List.of(); }
    @Override public String getGameVersion() { return "1.21"; }
    @Override public int getProtocolVersion() { return 767; }
    @Override public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { throw new UnsupportedOperationException(); }
    @Override public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { throw new UnsupportedOperationException(); }
    @Override public CommandSender getConsole() { return console; }
    @Override public File getPluginsFolder() { return pluginsFolder; }
    @Override public TaskScheduler getScheduler() { return scheduler; }
    @Override public int getOnlineCount() { return players.size(); }
    @Override public void broadcast(String message) { System.out.println("[broadcast] " + message); }
    @Override public void broadcast(BaseComponent... message) { broadcast(BaseComponent.toLegacyText(message)); }
    @Override public void broadcast(BaseComponent message) { broadcast(message.toLegacyText()); }
    @Override public Collection<String> getDisabledCommands() { return List.of(); }
    /** Whether the proxy says it checks accounts (the system property host.onlineMode); the players that join stay offline ones. */
    public static boolean onlineMode = Boolean.getBoolean("host.onlineMode");

    @Override public ProxyConfig getConfig() {
        return (ProxyConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ProxyConfig.class}, (self, method, args) ->
                method.getName().equals("isOnlineMode") ? onlineMode : method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? 0
                        : method.getReturnType() == Collection.class ? List.of() : null);
    }
    @Override public Collection<ProxiedPlayer> matchPlayer(String prefix) { return players.values().stream().filter(p -> p.getName().startsWith(prefix)).toList(); }
    @Override public Title createTitle() { throw new UnsupportedOperationException(); }
    @Override public Unsafe unsafe() { throw new UnsupportedOperationException(); }
}
