package welsara;

class MessageSender extends BaseComponent2 {
    private static MessageSender[] holder;
    public MessageDispatch flags;

    public MessageSender(Plugin3 plugin) {
        super(plugin);
    }

    // Vault's permission and chat services, on a Bukkit server that has them.
    Object permissionProvider;
    Object chatProvider;

    @Override
    public void register() {
        if (server.getOrder() == 0) {
            permissionProvider = VaultHook.INSTANCE.getServiceProvider("net.milkbowl.vault.permission.Permission");
            chatProvider = VaultHook.INSTANCE.getServiceProvider("net.milkbowl.vault.chat.Chat");
        }
    }

    public static MessageSender[] getHolder() {
        return holder;
    }

    public static void send(BaseTask task, CharSequence message) {
        Dispatcher.sendMessage(task, message);
    }

    public void send(CommandSender2 target, String message) {
        BaseTask.router.sendMessage(target, message);
    }

    public void send(CommandSender2 target, CharSequence message, Object unused) {
        send(target, String.valueOf(message));
    }

    public void sendTo(CommandSender2 target, String message) {
        send(target, message);
    }

    public void send(CharSequence message, String permission) {
        broadcast(message, permission);
    }

    public void broadcast(CharSequence message, String permission) {
        for (CommandSender2 player : this.server.getPlayers()) {
            if (player.hasPermission(permission)) {
                send(player, message.toString());
            }
        }
    }

    public String format(Punishment punishment, CommandSender2 sender, CharSequence text, Object name, Object connection) {
        return MessageFormatter.format(punishment, text, (Connection2) connection);
    }

    public boolean matchesServer(String server, String name) {
        return server == null || name == null || server.equalsIgnoreCase(name);
    }

    public boolean shouldSkip(byte kind, String id) {
        return false;
    }

    public boolean isExempt(byte kind, Object id) {
        return false;
    }

    public boolean isHandled(Connection2 connection, Punishment punishment, String source) {
        return false;
    }

    public Punishment resolvePunishment(Connection2 connection, String uuid, String ip, long now, PunishmentType type) {
        return Connection2.findActive(connection, uuid, ip, type, null, false, false, 0, null);
    }
}
