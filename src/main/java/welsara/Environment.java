package welsara;

import java.text.SimpleDateFormat;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

// The admin command, under the name by which BanCommand finds it: its first argument picks the job that one of its
// tasks does. Its static checks are the obfuscator's guards: each gives the value with which its callers run.
class Environment extends BaseCommand {
    static Object instance = new Object();
    final Set<String> registered = ConcurrentHashMap.newKeySet();

    Environment(PluginContext plugin) {
        super(StringDecoder.decode("", -1726954722), plugin);
    }

    @Override
    public void execute(SenderSession sender, String[] args) {
        Dispatcher.requireNonEmptyNamed(this, args, null, 1, null);
        PluginContext plugin = getContainer();
        LoggingModule logger = state();
        ConfigService database = getManager();
        // Vault, and the servers that answer this one, live on a Bukkit server.
        if (plugin.getOrder() != 0 && (args[0].equals("vault") || args[0].equals("servers"))) {
            Dispatcher.fail(Message.invalidUsage);
        }
        switch (args[0]) {
            case "import" -> plugin.execute(new DatabaseConnectTask(this, logger.getFlags(), database, sender, plugin, logger));
            case "reload" -> {
                StateGuard state = new StateGuard((PluginApi) plugin, logger.getFlags());
                plugin.execute(new ConnectionTask(this, state, state, logger, (PluginApi) plugin, database, sender));
            }
            case "timezone" -> {
                SimpleDateFormat format = logger.createDateFormat(Message.dateFormat, "yyyy-MM-dd HH:mm:ss");
                plugin.execute(new ReportTask(this, database, args.length > 1 ? args[1] : TimeZone.getDefault().getID(), format.getCalendar(), sender, format));
            }
            case "servers" -> plugin.execute(new RequestTask(this, database, sender, logger, plugin));
            case "vault" -> {
                SenderSession player = Dispatcher.findEntryByName(this, Dispatcher.resolvePlayerName(this, args.length > 1 ? args[1] : null));
                if (player == null) {
                    Dispatcher.fail(Message.NOT_FOUND);
                }
                plugin.execute(new PlayerCheckTask(this, sender, player.getUuid(), player.getName()));
            }
            case "purge" -> new PurgeTask(plugin).run();
            case "stats" -> new ResubmittingTask(plugin).run();
            case "broadcast" -> new BroadcastTask(args, plugin).run();
            case "lookup" -> new ArgumentedTask(args, plugin).run();
            case "generate" -> new BatchTask(args, plugin).run();
            case "delete" -> plugin.execute(new DatabaseTask(this, plugin, database, sender, args));
            case "info" -> plugin.execute(new DumpTask(this, database, sender, logger, plugin.getComponent(MessageSender.class)));
            case "apply" -> plugin.execute(new BackgroundTask(this, database, logger, sender));
            case "ping" -> plugin.execute(new ConnectionCloseTask(this, database));
            default -> Dispatcher.fail(Message.invalidUsage);
        }
    }

    // The stores that an import runs, by name, while it runs.
    void register(String name) {
        registered.add(name);
    }

    static void complete(ConfigService service, SenderSession sender) {
        BaseTask.execute(sender, Message.added);
    }

    // Whether the host checks its players' accounts, as the platform says.
    boolean isOnlineMode() {
        return PluginLocator.instance.getPlugin().getOrder() == 0 ? BukkitBridge.instance.isOnlineMode() : ProxyBridge.instance.isOnlineMode();
    }

    // The parts that commands look up by name here all answer for the platform.
    Environment get(String name) {
        return this;
    }

    Environment find(String name) {
        return get(name);
    }

    static boolean isReady() {
        return true;
    }

    static boolean isRunning() {
        return true;
    }

    static boolean isAvailable() {
        return true;
    }

    static boolean isActive() {
        return true;
    }

    static boolean isInitialized() {
        return true;
    }

    static boolean isValidState() {
        return true;
    }

    static boolean isFlowLocked() {
        return false;
    }

    static boolean isLocked() {
        return false;
    }

    static boolean isBlocked() {
        return false;
    }

    static boolean isSuspended() {
        return false;
    }

    static boolean isHalted() {
        return false;
    }

    static boolean isInactive() {
        return false;
    }

    static boolean isDebug() {
        return false;
    }

    static boolean isPrimarySet() {
        return false;
    }

    static boolean isSecondarySet() {
        return false;
    }

    static boolean primaryFlag() {
        return false;
    }

    static boolean secondaryFlag() {
        return false;
    }

    static void setValid(boolean valid) {
    }
}
