package welsara;

import java.util.Locale;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

// The Bukkit server's join check and the mute check on chat, as PlatformInfo and ChatListener do on the proxy.
final class LoadTask implements PluginListener {
    private final PluginContext plugin;

    LoadTask(PluginContext plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.LOW)
    public final void onPreLogin(AsyncPlayerPreLoginEvent event) {
        if (event.getLoginResult() == AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            new PunishmentNotifier(event, this.plugin).run();
        }
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public final void onChat(AsyncPlayerChatEvent event) {
        PunishmentService checks = this.plugin.getComponent(PunishmentService.class);
        // while chat is off, the line of a player who may not bypass it is held back and the player told, as ChatListener does
        if (checks.isFilterEnabled() && !event.getPlayer().hasPermission(StringDecoder.decode("", -253061119))) {
            BaseTask.messenger.send(this.plugin.wrapCommandSender(event.getPlayer()), (CharSequence) Message.filtered);
            BukkitBridge.disallowLogin(BukkitBridge.instance, event, null, null, false, null, 14, null);
            return;
        }
        checkMute(this.plugin, event, event.getPlayer());
        // the players on SilentModeTracker's list get no one's chat but their own
        ArgumentList.removeAll(event.getRecipients(), new PlayerFilter(this.plugin.wrapCommandSender(event.getPlayer()), checks.players));
    }

    // A muted player's chat line, or a command the settings block for the muted, is stopped and the player told.
    static void checkMute(PluginContext plugin, Object event, Player player) {
        PunishmentService checks = plugin.getComponent(PunishmentService.class);
        SenderSession sender = plugin.wrapCommandSender(player);
        String message = BukkitBridge.instance.getChatMessage(event);
        Punishment punishment = checks.findPunishment(sender.getUuid(), sender.getAddress(), plugin.getService(ConfigService.class).serverName());
        if (punishment == null) {
            return;
        }
        if (message.startsWith("/")) {
            Flags flags = plugin.getComponent(LoggingModule.class).getSettings();
            String command = message.toLowerCase(Locale.ENGLISH);
            if (TextUtils.containsText(command)) {
                command = TextUtils.firstMatch(command);
            }
            if (!flags.getExemptCommands().contains(command)) {
                boolean matched = false;
                for (String blocked : flags.getBlockedPatterns()) {
                    matched |= command.startsWith(blocked);
                }
                if (!matched) {
                    return;
                }
            }
        }
        checks.punish(sender, message, punishment);
        BukkitBridge.disallowLogin(BukkitBridge.instance, event, null, null, false, null, 14, null);
    }
}
