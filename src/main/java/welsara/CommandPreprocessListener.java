package welsara;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

// The mute check for the commands a player types on a Bukkit server.
final class CommandPreprocessListener implements PluginListener {
    private final PluginContext plugin;

    CommandPreprocessListener(PluginContext plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public final void onCommand(PlayerCommandPreprocessEvent event) {
        LoadTask.checkMute(this.plugin, event, event.getPlayer());
    }
}
