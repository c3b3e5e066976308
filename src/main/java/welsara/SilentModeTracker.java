package welsara;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

final public class SilentModeTracker extends BaseCommand {
    private static String[] text;
    protected static int flow;
    protected static boolean halted;
    private static String[] strings;

    static {
        if (getStrings() == null) {
            setStrings(new String[2]);
        }
        initStrings();
    }

    private static final void initStrings() {
        if (halted) return;
        text = new String[]{StringEncryptor.decrypt("", -1112335910)};
    }

    @Override
    public void execute(SenderSession sender, String[] args) {
        String[] guard = getStrings();
        boolean halted = SilentModeTracker.halted;
        if (guard == null || halted) return;
        int state = flow;

        if (!sender.isPlayer()) return;

        if (checks().players.contains(sender.uuid())) {
            checks().players.remove(sender.uuid());
            if (checks().players.isEmpty()) {
                checks().players = Collections.emptySet();
            }
            BaseTask.messenger.replyAndExit(Message.removed);
        } else {
            if (checks().players.isEmpty()) {
                checks().players = Collections.newSetFromMap(new ConcurrentHashMap<>());
            }
            checks().players.add(sender.uuid());

            // states 1 to 28 never leave this dispatch
            if (state >= 1 && state <= 28) {
                int step = 0;
                while (true) {
                    switch (step) {
                        case 0: step = 1; break;
                        case 1: step = 4; break;
                        case 2: step = 3; break;
                        case 3: step = 5; break;
                        case 4: step = 2; break;
                        default: step = 0; break;
                    }
                }
            }

            BaseTask.messenger.replyAndExit(Message.added);
        }
    }

    public SilentModeTracker(PluginContext plugin) {
        super(text[0], plugin);
    }

    public static void setStrings(String[] strings) {
        SilentModeTracker.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }
}
