package welsara;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

@Order(value = 0)
abstract class BukkitCommandBase extends EntryRegistry implements CommandExecutor {
    protected static int mode;
    protected static boolean disabled;

    public BukkitCommandBase(PluginContext plugin) {
        super(plugin);
        // modes 1 and 2 never finish construction
        if (mode == 1 || mode == 2) {
            while (true) {
            }
        }
    }

    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        int state = BukkitPlugin.getState();
        boolean disabled = BukkitCommandBase.disabled;
        if (state != 0 && !disabled) {
            int mode = BukkitCommandBase.mode;
            SenderSession wrappedSender = server.wrapCommandSender(sender);
            // modes 1 to 4 never return
            if (mode >= 1 && mode <= 4) {
                while (true) {
                }
            }
            dispatchTo(wrappedSender, command.getName(), args);
            return true;
        }
        return false;
    }
}
