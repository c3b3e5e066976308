package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

final public class KickCommand extends BaseCommand {
    private static String[] text;
    protected static int flow;
    protected static boolean halted;

    static {
        initStrings();
    }

    @Override
    public void execute(SenderSession sender, String[] args) {
        String[] guard = SilentModeTracker.getStrings();
        boolean halted = KickCommand.halted;
        if (guard == null || halted) return;
        int state = flow;
        List<String> arguments = ArgumentList.toArrayList(Arrays.copyOf(args, args.length));

        // states 1 to 7 never leave this dispatch
        if (state != 0) {
            int step = -1;
            switch (state) {
                case 1:
                    while (true) {
                    }
                case 2: step = 0; break;
                case 3: step = 1; break;
                case 4: step = 2; break;
                case 5: step = 3; break;
                case 6: step = 4; break;
                case 7: step = 5; break;
                default: break;
            }
            if (step >= 0) {
                while (true) {
                    switch (step) {
                        case 0: step = 3; break;
                        case 1: step = 5; break;
                        case 2: step = 0; break;
                        case 3: step = 0; break;
                        case 4: step = 2; break;
                        default: step = 1; break;
                    }
                }
            }
        }

        String serverName = DatabaseConfig.findEntry(sender, arguments, true, messages().context())
                .resolvePrefix(sender, text[1], messages().context());
        String senderName = PlayerNameResolver.resolveName(sender);
        String message = checks().format(
                TextUtil.replace(Message.cleared.withPlaceholder(text[2], senderName), text[3], serverName), sender);
        String flag = arguments.contains(text[4]) ? text[5] : text[6];
        String permission = Checks.format(text[7], flag);

        List<SenderSession> targets = TaskWrapper.toList(server().getPlayers());
        if (plugin().config().bypassEnabled()) {
            List<SenderSession> notExempt = new ArrayList<>();
            for (SenderSession player : targets) {
                if (!player.hasPermission(text[8])) notExempt.add(player);
            }
            targets = notExempt;
        }

        List<SenderSession> onServer = new ArrayList<>();
        for (SenderSession player : targets) {
            String playerServer = player.server();
            if (playerServer == null) playerServer = plugin().config().defaultServer();
            if (DatabaseConfig.sameNameIgnoreCase(playerServer, serverName)) onServer.add(player);
        }

        // one line per value of the range to every player on that server
        for (SenderSession player : onServer) {
            Iterator iterator = new kotlin.ranges.IntRange(0, 101).iterator();
            while (iterator.hasNext()) {
                ((kotlin.collections.IntIterator) iterator).nextInt();
                player.sendMessage(text[9]);
            }
        }

        List<SenderSession> recipients = new ArrayList<>();
        for (SenderSession player : onServer) {
            for (String node : new String[]{text[10], permission}) {
                if (player.hasPermission(node)) {
                    recipients.add(player);
                    break;
                }
            }
        }
        for (SenderSession player : recipients) {
            BaseTask.messenger.send(player, message);
        }
        if (plugin().config().logToConsole()) {
            BaseTask.messenger.send(server().console(), message);
        }
    }

    public KickCommand(PluginContext plugin) {
        super(text[0], plugin);
    }

    private static final void initStrings() {
        if (halted) return;
        text = new String[]{StringEncryptor.decrypt("", 1722994360),
                StringEncryptor.decrypt("", 1327889484),
                StringEncryptor.decrypt("", 1785029603),
                StringEncryptor.decrypt("", -1244069260),
                StringEncryptor.decrypt("", -1090365021),
                StringEncryptor.decrypt("", -1943981883),
                StringEncryptor.decrypt("", -135828656),
                StringEncryptor.decrypt("", -1366179295),
                StringEncryptor.decrypt("", 258052794),
                StringEncryptor.decrypt("", 1805651320),
                StringEncryptor.decrypt("", 1904535413),
                StringEncryptor.decrypt("", -523135357)};
    }
}
