package welsara;

final class PrefixStripper extends AbstractCondition implements CompiledLambda, Event {
    protected final ValueRef holder;
    protected final String prefix;
    private static String[] messages;

    static {
        initMessages();
    }

    @Override
    public Object apply(Object obj) {
        return Boolean.valueOf(matchAndStrip((String) obj));
    }

    private static final void initMessages() {
        messages = new String[]{StringCipher.decode("", 235376060), StringCipher.decode("", 1971056631)};
    }

    // Stores the remainder after the prefix in the holder; returns false on a match.
    public final boolean matchAndStrip(String key) {
        if (!StringUtils.startsWith(key, this.prefix, false, 2, null)) {
            return true;
        }
        ValueRef valueRef = this.holder;
        if (key == null) {
            throw new NullPointerException(messages[0]);
        }
        String substring = key.substring(this.prefix.length());
        Checks.checkNotNullExpressionValue(substring, messages[1]);
        valueRef.value = substring;
        return false;
    }

    PrefixStripper(String str, ValueRef valueRef) {
        super(1);
        this.prefix = str;
        this.holder = valueRef;
    }
}
