package welsara;

final public class ToggleCommand extends BaseCommand {
    private static String[] text;
    protected static int flow;
    protected static boolean halted;

    static {
        initStrings();
    }

    @Override
    public void execute(SenderSession sender, String[] args) {
        String[] guard = SilentModeTracker.getStrings();
        boolean halted = ToggleCommand.halted;
        if (guard == null || halted) return;
        int state = flow;

        // states 1 and 2 never leave this dispatch
        if (state != 0) {
            int step = -1;
            switch (state) {
                case 1: step = 1; break;
                case 2: step = 2; break;
                default: break;
            }
            if (step >= 0) {
                while (true) {
                    switch (step) {
                        case 0: step = 2; break;
                        case 1: step = 2; break;
                        default: step = 0; break;
                    }
                }
            }
        }

        String senderName = PlayerNameResolver.resolveName(sender);
        String flag = TaskWrapper.contains(args, text[1]) ? text[2] : text[3];
        ToggleState status = status();
        String message = (status.isActive() ? Message.on : Message.off).withPlaceholder(text[4], senderName);
        String formatted = checks().format(message, sender);
        status.setActive(!status.isActive());
        checks().broadcast(sender, formatted, flag);
    }

    private static final void initStrings() {
        if (halted) return;
        text = new String[]{StringEncryptor.decrypt("", -717976470),
                StringEncryptor.decrypt("", 1006869147),
                StringEncryptor.decrypt("", 277633670),
                StringEncryptor.decrypt("", -1435720800),
                StringEncryptor.decrypt("", 433914100)};
    }

    public ToggleCommand(PluginContext plugin) {
        super(text[0], plugin);
    }
}
