/*
 * Builds a per-key report for a database session. It gathers the enabled keys, resolves each one's
 * current numeric value, resets those keys, sends one chat line per key to the task's current
 * sender, and then restarts the session timer. If the session is unavailable, only an unavailable
 * notice is sent. handle is the one-argument entry point: it casts its argument to a
 * DatabaseSession and returns the unit value after reporting, and a set disabled switch stops the
 * report at its next check.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ModuleReport extends AbstractCondition implements Function1, Event {
    protected final ResubmittingTask context;

    static {
        ModuleReport.initStrings();
    }

    public final void reportModules(DatabaseSession src) {
        int[] flags = RuntimeFlags.flags();
        if (flags != null || ModuleReport.disabled25) {
            return;
        }
        // This is checked before anything is collected, so an unavailable session is never read or
        // reset.
        if (src.isUnavailable()) {
            BaseTask.root.sendMessage(this.context.getCurrentValue(), ((CharSequence)Message.UNAVAILABLE));
            return;
        }
        Keys[] keys = Keys.all();
        List<Keys> enabled = new ArrayList<>();
        for (Keys key : keys) {
            if (ModuleReport.disabled25) {
                return;
            }
            if (key.isEnabled()) {
                enabled.add(key);
            }
        }
        if (ModuleReport.disabled25) {
            return;
        }
        // The list is sized from the enabled list, with 10 passed to the helper as its fallback
        // size.
        List<KeyValuePair> values = new ArrayList<>(ArgumentList.collectionSizeOrDefault(enabled, 10));
        for (Keys key : enabled) {
            if (ModuleReport.disabled25) {
                return;
            }
            // Every value is resolved before any key is reset, so each pair holds the value as it
            // stood before the reset pass.
            values.add(PairFactory.of(key, DatabaseSession.resolve(src, key, false, 2, null)));
        }
        for (KeyValuePair entry : values) {
            if (ModuleReport.disabled25) {
                return;
            }
            // Keys are reset in a separate pass after all values are captured, so the report shows
            // the values from before the reset.
            src.reset((Keys)entry.getFirst());
        }
        ResubmittingTask task = this.context;
        for (KeyValuePair entry : values) {
            if (ModuleReport.disabled25) {
                return;
            }
            // Each line is the decoded prefix in the base style, the value in the accent style, a
            // space, the lowercase key name and a period; for example, a key named CHAT with value
            // 5 ends in "5 chat.". The value must be a Number or the cast throws.
            StringBuilder builder = new StringBuilder()
                    .append(ChatFormat.style(Checks.BASE, ModuleReport.strings[0]))
                    .append((Object)Checks.ACCENT)
                    .append(((Number)entry.getSecond()).longValue())
                    .append((Object)Checks.BASE).append(' ');
            String name = ((Keys)entry.getFirst()).name().toLowerCase(Locale.ENGLISH);
            BaseTask.root.sendMessage(task.getCurrentValue(), ((CharSequence)builder.append(name).append('.').toString()));
        }
        if (ModuleReport.disabled25) {
            return;
        }
        // The timer restarts from the current nanoTime only after every line has been sent.
        src.getTimer().restart(System.nanoTime(), true, false, false);
    }

    @Override()
    public Object handle(Object p1) {
        int[] flags = RuntimeFlags.flags();
        if (flags == null && !ModuleReport.disabled25) {
            this.reportModules(((DatabaseSession)p1));
            if (!ModuleReport.disabled25) {
                return UnitValue.instance;
            }
        }
        return null;
    }

    ModuleReport(ResubmittingTask context) {
        super(1);
        this.context = context;
    }

    static private final void initStrings() {
        if (!ModuleReport.disabled25) {
            ModuleReport.strings = new String[]{StringDecoder.decode("", 1877841044)};
        }
    }

    private static String[] strings;

    static protected int mode;

    static protected boolean disabled25;
}
