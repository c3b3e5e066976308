package welsara;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ModuleReport extends welsara.AbstractCondition implements welsara.Function1, welsara.Event {
    protected final welsara.ResubmittingTask context;

    static {
        welsara.ModuleReport.initStrings();
    }

    public final void reportModules(welsara.DatabaseSession src) {
        int[] flags = welsara.RuntimeFlags.flags();
        if (flags != null || welsara.ModuleReport.disabled25) {
            return;
        }
        if (src.isUnavailable()) {
            welsara.BaseTask.root.sendMessage(this.context.getCurrentValue(), ((CharSequence)welsara.Message.UNAVAILABLE));
            return;
        }
        welsara.Keys[] keys = welsara.Keys.all();
        List<welsara.Keys> enabled = new ArrayList<>();
        for (welsara.Keys key : keys) {
            if (welsara.ModuleReport.disabled25) {
                return;
            }
            if (key.isEnabled()) {
                enabled.add(key);
            }
        }
        if (welsara.ModuleReport.disabled25) {
            return;
        }
        List<welsara.KeyValuePair> values = new ArrayList<>(welsara.ArgumentList.collectionSizeOrDefault(enabled, 10));
        for (welsara.Keys key : enabled) {
            if (welsara.ModuleReport.disabled25) {
                return;
            }
            values.add(welsara.PairFactory.of(key, welsara.DatabaseSession.resolve(src, key, false, 2, null)));
        }
        for (welsara.KeyValuePair entry : values) {
            if (welsara.ModuleReport.disabled25) {
                return;
            }
            src.reset((welsara.Keys)entry.getFirst());
        }
        welsara.ResubmittingTask task = this.context;
        for (welsara.KeyValuePair entry : values) {
            if (welsara.ModuleReport.disabled25) {
                return;
            }
            StringBuilder builder = new StringBuilder()
                    .append(welsara.ChatFormat.style(welsara.Checks.BASE, welsara.ModuleReport.strings[0]))
                    .append((Object)welsara.Checks.ACCENT)
                    .append(((Number)entry.getSecond()).longValue())
                    .append((Object)welsara.Checks.BASE).append(' ');
            String name = ((welsara.Keys)entry.getFirst()).name().toLowerCase(Locale.ENGLISH);
            welsara.BaseTask.root.sendMessage(task.getCurrentValue(), ((CharSequence)builder.append(name).append('.').toString()));
        }
        if (welsara.ModuleReport.disabled25) {
            return;
        }
        src.getTimer().restart(System.nanoTime(), true, false, false);
    }

    @Override()
    public Object handle(Object p1) {
        int[] flags = welsara.RuntimeFlags.flags();
        if (flags == null && !welsara.ModuleReport.disabled25) {
            this.reportModules(((welsara.DatabaseSession)p1));
            if (!welsara.ModuleReport.disabled25) {
                return welsara.UnitValue.instance;
            }
        }
        return null;
    }

    ModuleReport(welsara.ResubmittingTask context) {
        super(1);
        this.context = context;
    }

    static private final void initStrings() {
        if (!welsara.ModuleReport.disabled25) {
            welsara.ModuleReport.strings = new String[]{welsara.StringDecoder.decode("", 1877841044)};
        }
    }

    private static String[] strings;

    static protected int mode;

    static protected boolean disabled25;
}
