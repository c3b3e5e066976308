package welsara;

final class BackgroundTask implements Runnable
{
    protected final ConfigService dataSource;
    protected final LoggingModule settings;
    protected final SenderSession sender;
    protected final Environment plugin;
    private static String[] strings;
    protected static int stage;
    protected static boolean disabled;

    
    BackgroundTask(final Environment plugin, final ConfigService dataSource, final LoggingModule settings, final SenderSession sender) {
        final boolean flowLocked = Environment.isFlowLocked();
        final int stage = BackgroundTask.stage;
        this.plugin = plugin;
        this.dataSource = dataSource;
        this.settings = settings;
        this.sender = sender;
        // Stages 1 to 3 never leave this loop.
        if (stage >= 1 && stage <= 3) {
            int i = stage - 1;
            while (true) {
                switch (i) {
                    case 0: {
                        i = flowLocked ? 0 : 1;
                        break;
                    }
                    case 1: {
                        i = flowLocked ? 0 : 2;
                        break;
                    }
                    default: {
                        i = 0;
                        break;
                    }
                }
            }
        }
    }
    
    private static final void initStrings() {
        final boolean disabled = BackgroundTask.disabled;
        if (!disabled) {
            BackgroundTask.strings = new String[] { StringDecoder.decode("", -225642620), StringDecoder.decode("", 1686852366), StringDecoder.decode("", 1123117319), StringDecoder.decode("", 837914984), StringDecoder.decode("", 1395961611), StringDecoder.decode("", -304306859) };
            if (!disabled) {
                return;
            }
        }
    }
    
    static {
        initStrings();
    }
    
    @Override
    @lombok.SneakyThrows
    public void run() {
        final boolean suspended = Environment.isSuspended();
        final boolean disabled = BackgroundTask.disabled;
        if (suspended || disabled) {
            return;
        }
        final int stage = BackgroundTask.stage;
        final DatabaseSession connection = this.dataSource.openConnection();
        try {
            final Flags flags = this.settings.getFlags();
            final String key = flags.getKey();
            String options = BackgroundTask.strings[0] + flags.getOptions();
            if (flags.getOptions().isEmpty()) {
                options = BackgroundTask.strings[1];
            }
            String mode = BackgroundTask.strings[2];
            if (!ConfigService.registry.isSupportedType(key)) {
                options = BackgroundTask.strings[3];
                mode = BackgroundTask.strings[4];
            }
            final String resolved = ConfigService.registry.getDriverClassName(key);
            final String formatted = ConfigService.registry.normalizeDatabaseType(key);
            // Stages 1 to 27 stall here and never reach the update.
            if (stage >= 1 && stage <= 27) {
                while (true) {
                }
            }
            this.dataSource.apply(connection, mode, options, resolved, formatted, true);
            Messenger.send(this.sender, ChatFormat.prefix + BackgroundTask.strings[5]);
        }
        finally {
            if (connection != null) {
                connection.close();
            }
        }
    }
}
