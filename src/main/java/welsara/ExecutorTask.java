/*
 * Holds one punishment together with its source and sink sessions, command context, label and
 * strict, enabled and async flags, and on run submits a TaskCompletion event for itself to the
 * manager. Every accessor returns its field only while the static guard array is non-null and
 * halted is false, and otherwise returns null or false. The static initializer installs a
 * four-slot guard if none is set yet. The longer constructor resolves bit-mask overrides before it
 * delegates to the main constructor.
 */
package welsara;

public final class ExecutorTask
extends BaseTask {
    /**
     * Built once in the static block, and left null if halted is already true when the class
     * loads.
     */
    protected static final MarkerGuard DEFAULT_INSTANCE;
    private final boolean strict;
    private final boolean enabled;
    private final CharSequence label;
    private final CommandContext target;
    private final SenderSession sink;
    private final Punishment host;
    private final SenderSession source;
    private final boolean async;
    protected static int phase;
    protected static boolean halted;
    /**
     * Shared by all instances, so replacing or clearing it changes what every task's accessors
     * return.
     */
    private static int[] guard;

    public final SenderSession getSource() {
        int[] nArray = guard;
        boolean bl = halted;
        // The same two-part check is repeated in each accessor, so any field reads as null or
        // false once halted is set.
        if (nArray != null && !bl && !bl) return this.source;
        return null;
    }

    public final CommandContext getTarget() {
        int[] nArray = guard;
        boolean bl = halted;
        if (nArray != null && !bl && !bl) return this.target;
        return null;
    }

    public final CharSequence getLabel() {
        int[] nArray = guard;
        boolean bl = halted;
        if (nArray != null && !bl && !bl) return this.label;
        return null;
    }

    @Override
    public void run() {
        int[] nArray = guard;
        boolean bl = halted;
        // Both guard conditions are checked before anything is submitted, so an unguarded or
        // halted task posts no event.
        if (nArray == null) return;
        if (bl) return;
        // Phase is captured before the submit call, so a change made while the event is handled
        // does not alter this run's check.
        int state = phase;
        // The event carries this task, so its handlers read the punishment and sessions through
        // the guarded accessors.
        this.getManager().submit((Event) new TaskCompletion(this));
        // Phases 1 and 2 never leave this method.
        if (state == 1 || state == 2) {
            while (true) {
            }
        }
    }

    // The online player punished, who is told or kicked.
    public final SenderSession getSubject() {
        // Returns the same value as getSource, so it is null under the same guard conditions.
        return getSource();
    }

    public final PunishmentService getNotifier() {
        return this.getCache();
    }

    public final MessageSender getEnforcer() {
        return this.getTaskLogger();
    }

    public final boolean isActive() {
        // Reports the strict flag, not the enabled flag.
        return isStrict();
    }

    public final SenderSession getSink() {
        int[] nArray = guard;
        boolean bl = halted;
        if (nArray != null && !bl && !bl) return this.sink;
        return null;
    }

    public final Punishment getHost() {
        int[] nArray = guard;
        boolean bl = halted;
        if (nArray != null && !bl && !bl) return this.host;
        return null;
    }

    public final boolean isAsync() {
        int[] nArray = guard;
        boolean bl = halted;
        if (nArray != null && !bl && !bl) return this.async;
        return false;
    }

    public final boolean isEnabled() {
        int[] nArray = guard;
        boolean bl = halted;
        if (nArray != null && !bl && !bl) return this.enabled;
        return false;
    }

    public final boolean isStrict() {
        int[] nArray = guard;
        boolean bl = halted;
        if (nArray != null && !bl && !bl) return this.strict;
        return false;
    }

    public ExecutorTask(Punishment punishment, boolean async, SenderSession source, CommandContext target, CharSequence label, PluginContext plugin, SenderSession sink, boolean strict, boolean enabled) {
        super(plugin);
        int state = phase;
        this.host = punishment;
        this.async = async;
        this.source = source;
        this.target = target;
        this.label = label;
        this.sink = sink;
        this.strict = strict;
        // Phases 1 to 14 never finish construction.
        if (state >= 1 && state <= 14) {
            while (true) {
            }
        }
        this.enabled = enabled;
    }

    public ExecutorTask(Punishment punishment, boolean async, SenderSession source, CommandContext target, CharSequence label, PluginContext plugin, SenderSession sink, boolean strict, boolean enabled, int n, CommandArgs commandArgs) {
        // Bits in n override arguments. For example, n = 0x1C0 sets all three overrides: 0x40 uses
        // the default sender as sink, 0x80 forces strict, and 0x100 takes enabled from the
        // punishment's silent flag (dereferenced only then, so a null punishment fails only in that case).
        this(punishment, async, source, target, label, plugin,
                (n & 0x40) != 0 ? (SenderSession) BaseTask.getCurrent().get() : sink, (n & 0x80) != 0 || strict,
                (n & 0x100) != 0 ? punishment.isSilent() : enabled);
        int state = phase;
        // Phases 1 to 11 never finish construction.
        if (state >= 1 && state <= 11) {
            while (true) {
            }
        }
        // Runs after delegation, and because guard is static, the one-slot array it installs
        // replaces the guard for every instance.
        if (BaseTask.getChecks() == null) {
            ExecutorTask.setGuard(new int[1]);
        }
    }

    /**
     * Passing null disables every accessor and makes run return without submitting.
     */
    public static void setGuard(int[] nArray) {
        guard = nArray;
    }

    public static int[] getGuard() {
        return guard;
    }

    static {
        // A guard set before class initialization is kept, and only a missing one gets the
        // default.
        if (ExecutorTask.getGuard() == null) {
            ExecutorTask.setGuard(new int[4]);
        }
        DEFAULT_INSTANCE = halted ? null : new MarkerGuard(null);
    }
}
