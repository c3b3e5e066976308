/*
 * Serves as the base for plugin commands. The final three-argument execute stores the sender in
 * BaseTask's thread-local holder, runs the subclass's two-argument execute, and turns failures
 * into messages to the sender. The holder is cleared in a finally block. The permission, name and
 * enabled getters return null or false when Environment is not ready (blocked, for the name) or
 * when flag is set. Protected helpers hand subclasses the container, cache and manager from
 * BaseTask.
 */
package welsara;

@PluginMarker
abstract class BaseCommand extends BaseTask implements ExecutableCommand {
    /**
     * Built with a null content at class load, or left null if flag was already set then.
     */
    protected static final Holder emptyHolder;
    private final String name;
    private final boolean enabled;
    /**
     * Three decoded strings. Index 0 formats the permission with the command name, and indexes 1
     * and 2 build the reply for a WrappedException.
     */
    private static String[] texts;
    protected static int stage2;
    protected static boolean flag;
    /**
     * Read through initNames and replaced through setValues. The static block installs a
     * one-element array when this is still null.
     */
    private static int[] values;

    @Override
    public String getPermission() {
        if (!Environment.isReady() || flag) {
            return null;
        }
        return Checks.format(texts[0], this.getName());
    }

    @Override
    public String getName() {
        if (Environment.isBlocked() || flag) {
            return null;
        }
        return this.name;
    }

    /**
     * Final, so subclasses supply behaviour through execute(sender, args) and cannot skip the
     * sender setup and cleanup here.
     */
    public final void execute(SenderSession commandSender, String[] args, String commandLabel) {
        if (!Environment.isReady() || flag) {
            return;
        }
        try {
            // Code called during the command can read the current sender from this thread-local.
            // The finally below removes it so a reused thread does not carry this sender into
            // later work.
            BaseTask.senderHolder.threadLocal().set(commandSender);
            if (flag) return;
            if (stage2 >= 1 && stage2 <= 29) {
                // these states keep the sender set and never return
                while (true) {
                }
            }
            try {
                if (!flag) {
                    this.execute(commandSender, args);
                    if (flag) return;
                } else return;
            } catch (WrappedException wrappedException) {
                if (flag) return;
                // The reply text comes from the exception's value, passed to MessageFormatter
                // along with texts[1] and texts[2] formatted with the label the sender typed.
                Dispatcher.sendMessage(this, MessageFormatter.replaceWithObject(String.valueOf(wrappedException.getValue()), texts[1], Checks.format(texts[2], commandLabel)));
                if (flag) return;
            } catch (AssertionError assertionError) {
                if (flag) return;
                Dispatcher.sendMessage(this, Message.commandError);
                if (flag) return;
                this.getFieldAccess().report((byte)1, assertionError);
                if (flag) return;
                this.getFieldAccess().setState((byte)2);
                if (flag) return;
            } catch (Exception exception) {
                if (flag) return;
                Dispatcher.sendMessage(this, Message.commandError);
                if (flag) return;
                this.getManager().handleException(exception);
                if (flag) return;
            }
            if (flag) return;
        } finally {
            BaseTask.senderHolder.threadLocal().remove();
        }
    }

    @Override
    public void run() {
        if (!Environment.isBlocked() && !flag && !flag) {
            // When not blocked, this checks the run and then throws HaltException unless flag is
            // set.
            Lifecycle.checkRun();
            if (!flag) {
                throw new HaltException();
            }
        }
    }

    private static final void initTexts() {
        if (!flag) {
            texts = new String[]{StringDecoder.decode("", -2040785201), StringDecoder.decode("", 1297661769), StringDecoder.decode("", -321211712)};
        }
    }

    static {
        // Order matters: values is set first, then texts, then emptyHolder.
        if (initNames() == null) {
            setValues(new int[1]);
        }
        if (!flag) {
            BaseCommand.initTexts();
        }
        emptyHolder = flag ? null : new Holder(null);
    }

    public BaseCommand(String name, PluginContext plugin3) {
        super(plugin3);
        Environment.isReady();
        if (stage2 >= 1 && stage2 <= 4) {
            // these states never leave the constructor
            while (true) {
            }
        }
        this.name = name;
        // Always true here, so isEnabled depends only on Environment and flag.
        this.enabled = true;
    }

    protected final PunishmentService checks() {
        return this.getCache();
    }

    protected final ToggleState status() {
        return this.getContainer().getComponent(ToggleState.class);
    }

    protected final PluginContext server() {
        // Returns the same container as plugin().
        return this.getContainer();
    }

    protected final PluginContext plugin() {
        return this.getContainer();
    }

    protected final ConfigService messages() {
        return this.getManager();
    }

    public boolean isEnabled() {
        if (!Environment.isReady() || flag) {
            return false;
        }
        return this.enabled;
    }

    public static void setValues(int[] nArray) {
        values = nArray;
    }

    public static int[] initNames() {
        return values;
    }
}
