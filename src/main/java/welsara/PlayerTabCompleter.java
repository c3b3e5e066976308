/*
 * Completes the last command argument with the names of online players from the PluginContext, for
 * senders holding the permission in strings[0]. onTabComplete lowercases the typed prefix,
 * collects matching names in the context's player order, and caps the list at the logging module's
 * tab-complete limit. It logs the result when debug is on. Senders without the permission, or
 * calls with no arguments, get ArgumentList's empty list, and a non-null BungeeProxyAccess prefix
 * returns null instead.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.TabExecutor;

final class PlayerTabCompleter extends Guard implements TabExecutor {
    private final PluginContext context;
    private static String[] strings = null;
    protected static int state = 0;
    protected static boolean halted = false;

    // bit 4 of flags selects the command's own permission
    public PlayerTabCompleter(ExecutableCommand command, PluginContext context, String name, int flags, CommandArgs args) {
        // With flags 5 the mask 4 is set, so the command's permission is used; with flags 3 the
        // given name becomes the permission.
        this(command, context, (flags & 4) != 0 ? command.getPermission() : name);
    }

    public Iterable onTabComplete(CommandSender sender, String[] args) {
        String prefix = BungeeProxyAccess.getPrefix();
        boolean halted2 = halted;
        if (prefix != null || halted2) {
            return null;
        }
        int state2 = state;
        // states 1 to 6 never complete
        if (state2 >= 1 && state2 <= 6) {
            while (true) {
            }
        }
        try {
            if (halted2) {
                return null;
            }
            if (args.length != 0 && sender.hasPermission(strings[0])) {
                LoggingModule logger = this.context.getService(LoggingModule.class);
                // TaskWrapper.last gives the final argument, the one being typed. Lowercasing with
                // Locale.ENGLISH makes the match case-insensitive whatever the default locale.
                String typed = ((String) TaskWrapper.last(args)).toLowerCase(Locale.ENGLISH);
                ArrayList<String> list = new ArrayList<>();
                int maxCommands = logger.getSettings().getTabCompleteLimit();
                for (SenderSession player : this.context.getPlayers()) {
                    String name = player.getName();
                    if (!StringUtils.startsWith(name.toLowerCase(Locale.ENGLISH), typed, false, 2, null)) {
                        continue;
                    }
                    // The limit is checked before adding, so a limit of 10 returns at most 10
                    // names, and a limit of 0 or less returns an empty list at the first match.
                    if (list.size() >= maxCommands) {
                        return list;
                    }
                    list.add(player.getName());
                    if (prefix != null) {
                        break;
                    }
                }
                if (logger.isDebug()) {
                    Object[] entries = list.toArray(new String[0]);
                    logger.debug(Arrays.toString(entries));
                }
                return list;
            }
        } catch (CommandException e) {
            if (halted2) {
                return null;
            }
        }
        if (halted2) {
            return null;
        }
        return (Iterable) ArgumentList.emptyList();
    }

    public PlayerTabCompleter(ExecutableCommand command, PluginContext context, String permission) {
        super(command, permission, context);
        this.context = context;
    }

    private static final void initStrings() {
        boolean halted2 = halted;
        if (!halted2) {
            strings = new String[]{StringDecoder.decode("", 829883398), StringDecoder.decode("", 2071608982), StringDecoder.decode("", 1104205824), StringDecoder.decode("", -1917638010), StringDecoder.decode("", 1398057345), StringDecoder.decode("", -1139845581)};
            if (!halted2) {
                return;
            }
        }
    }

    static {
        initStrings();
    }
}
