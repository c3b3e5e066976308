package welsara;

class MessageSender extends BaseModule {
    private static MessageSender[] holder;
    public MessageDispatch flags;

    public MessageSender(PluginContext plugin) {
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

    public static void setHolder(MessageSender[] value) {
        holder = value;
    }

    public static void send(BaseTask task, CharSequence message) {
        Dispatcher.sendMessage(task, message);
    }

    public void send(SenderSession target, String message) {
        BaseTask.router.sendMessage(target, message);
    }

    public void send(SenderSession target, CharSequence message, Object unused) {
        send(target, String.valueOf(message));
    }

    public void sendTo(SenderSession target, String message) {
        send(target, message);
    }

    // Locks the target server with the message, or unlocks it when the message is null.
    public void send(String target, CharSequence message, boolean silent) {
        if (flags != null) {
            flags.flush();
        }
        flags = new MessageDispatch(server, message, target, silent);
        flags.refresh();
    }

    public void send(CharSequence message, String permission) {
        broadcast(message, permission);
    }

    // Sends the message to the players on the target server who hold the permission.
    public void send(String target, CharSequence message, String permission) {
        for (SenderSession player : this.server.getPlayers()) {
            if (matchesServer(target, player.getServer()) && player.hasPermission(permission)) {
                send(player, message.toString());
            }
        }
    }

    public void broadcast(CharSequence message, String permission) {
        for (SenderSession player : this.server.getPlayers()) {
            if (player.hasPermission(permission)) {
                send(player, message.toString());
            }
        }
    }

    public String format(Punishment punishment, SenderSession sender, CharSequence text, Object name, Object connection) {
        return MessageFormatter.format(punishment, text, (DatabaseSession) connection);
    }

    // The name of whoever removed the punishment, as the database knows it.
    public String lookupName(DatabaseSession connection, Punishment punishment) {
        CommandContext remover = connection.contextFor(punishment.getName());
        return remover == null ? punishment.getName() : remover.getSubject();
    }

    public String fillTemplate(String template, String scope, String server) {
        return template;
    }

    // The names remembered by the punish command, and the punishments given lately.
    final java.util.Set<String> recentNames = java.util.concurrent.ConcurrentHashMap.newKeySet();
    final java.util.List<Punishment> recentPunishments = new java.util.ArrayList<>();
    int checkValue = 1;

    public boolean wasRecentlyPunished(String name, String uuid, PunishmentType type) {
        long now = System.currentTimeMillis();
        TargetMatcher target = new TargetMatcher(type, uuid, name, now);
        TimestampMatcher recent = new TimestampMatcher(now);
        synchronized (recentPunishments) {
            for (Punishment punishment : recentPunishments) {
                if (target.matches(punishment) && recent.matches(punishment)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean canRepunish(SenderSession sender, PunishmentType type) {
        return !shouldSkip((byte) type.ordinal(), sender.getUniqueId());
    }

    public CharSequence kickMessage(Punishment punishment, String name, String uuid, String ip, DatabaseSession connection) {
        return MessageFormatter.format(punishment, punishment.getReason().length() == 0 ? Message.banScreenNoReason : Message.banScreen, connection);
    }

    // Kicks the banned player with the ban screen.
    public void handle(SenderSession player, Punishment punishment, DatabaseSession connection) {
        kick(player, kickMessage(punishment, player.getName(), player.getUniqueId(), player.getAddress(), connection));
    }

    public void kick(SenderSession player, CharSequence message) {
        if (player instanceof CommandSenderAdapter) {
            // on the server thread, a player whom a ban kicks twice (as the punished and as one it hits) is gone at the second
            this.server.runLater(() -> { if (player.isOnline()) ((CommandSenderAdapter) player).kick(message.toString()); }, 0L);
        } else if (player.getSender() instanceof net.md_5.bungee.api.connection.ProxiedPlayer) {
            ((net.md_5.bungee.api.connection.ProxiedPlayer) player.getSender()).disconnect(net.md_5.bungee.api.chat.TextComponent.fromLegacyText(message.toString()));
        }
    }

    public CharSequence formatRevoke(String text, String name, String uuid) {
        return MessageFormatter.withTarget(text, name, name, uuid, null);
    }

    public boolean matchesServer(String server, String name) {
        return server == null || name == null || server.equalsIgnoreCase(name) || server.equals(DatabaseConfig.defaultInstance.prefix);
    }

    public boolean shouldSkip(byte kind, String id) {
        return false;
    }

    public boolean isExempt(byte kind, Object id) {
        return false;
    }

    // A punishment whose time has run out is ended there, and no longer refuses the join.
    public boolean isHandled(DatabaseSession connection, Punishment punishment, String source) {
        if (!punishment.isExpired(connection.now())) {
            return false;
        }
        connection.deactivate(null, null, null, punishment, true);
        return true;
    }

    public Punishment resolvePunishment(DatabaseSession connection, String uuid, String ip, long now, PunishmentType type) {
        return DatabaseSession.findActive(connection, uuid, ip, type, null, false, false, 0, null);
    }

    // A punishment that waits for the player's join, such as a warning given while he was away: shown once.
    public Punishment findPunishment(DatabaseSession connection, String name, String uuid, String server, PunishmentType type) {
        return connection.receive(uuid, type, server);
    }

    // The join checks begun, those that refused the player, and those finished.
    private final java.util.concurrent.atomic.AtomicLong loginCount = new java.util.concurrent.atomic.AtomicLong();
    private final java.util.concurrent.atomic.AtomicLong notificationCount = new java.util.concurrent.atomic.AtomicLong();
    private final java.util.concurrent.atomic.AtomicLong processedCount = new java.util.concurrent.atomic.AtomicLong();

    public java.util.concurrent.atomic.AtomicLong getLoginCount() {
        return loginCount;
    }

    public java.util.concurrent.atomic.AtomicLong getNotificationCount() {
        return notificationCount;
    }

    public java.util.concurrent.atomic.AtomicLong getProcessedCount() {
        return processedCount;
    }

    // Counts the finished join check: one that refused the player, or else it records the player seen.
    public void finishCheck(String name, String ip, String uuid, String serverName, boolean handled) {
        processedCount.incrementAndGet();
        if (handled) {
            notificationCount.incrementAndGet();
        } else {
            // written at once: the alts check finds the player by his record
            this.server.getService(DataStore.class).write(new CommandContext(name, uuid, ip, new java.util.Date()));
            this.server.execute(new DatabaseQueryTask(this.server, name, uuid, ip));
            this.server.getComponent(PunishmentService.class).load(name, java.util.UUID.fromString(uuid), ip, serverName);
        }
    }

    // Tells staff (the notification category) and the console about the player with the uuid.
    public void broadcast(String uuid, CharSequence message, boolean console) {
        this.server.getComponent(PunishmentService.class).broadcast(Category.NOTIFICATION, message);
    }

    // Tells a player who joins of the lock in force, if there is one.
    public void send(SenderSession target) {
        if (flags != null && flags.getMessage() != null) {
            send(target, flags.getMessage(), null);
        }
    }
}
