package welsara;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Replacer extends BaseModule
{
    public Replacer(final PluginContext plugin) {
        super(plugin);
    }
    
    public static final String lookup(final String s, final String s2, final Object o) {
        final int[] codes = Message.codes();
        final boolean disabled19 = Replacer.disabled19;
        if (codes == null || disabled19 || disabled19) {
            return null;
        }
        return Replacer.defaultInstance.lookup(s, s2, o);
    }
    
    @Override
    public void register() {
        final int[] codes = Message.codes();
        final boolean disabled19 = Replacer.disabled19;
        if (codes == null || disabled19 || disabled19) {
            return;
        }
    }
    
    public static final Map getEntries() {
        final boolean disabled = Replacer.disabled19;
        if (!disabled && !disabled) {
            return Replacer.entries;
        }
        return null;
    }
    
    protected static MessageLookup defaultInstance;
    protected static final boolean enabled;
    private static Map entries;
    protected static boolean disabled19;
    
    static {
        enabled = false;
        final boolean disabled = Replacer.disabled19;
        if (!disabled) {
            defaultInstance = new MessageLookup(null);
            if (!disabled && !disabled) {
                entries = new ConcurrentHashMap();
            }
        }
    }
}
