package welsara;

final class CharSetMatcher extends welsara.AbstractCondition implements welsara.Function2 {
    protected final char[] chars;
    protected final boolean ignoreCase;

    public final welsara.KeyValuePair matchAt(CharSequence str, int startIndex) {
        String[] flags = welsara.StringUtils.flags();
        if (flags == null || welsara.CharSetMatcher.disabled29) {
            return null;
        }
        int index = welsara.StringUtils.indexOfAny(str, this.chars, startIndex, this.ignoreCase);
        if (welsara.CharSetMatcher.mode != 0) {
            if (welsara.CharSetMatcher.disabled29) {
                return null;
            }
            // modes 1 to 6 block this thread indefinitely
            switch (welsara.CharSetMatcher.mode) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    while (true) {
                    }
                default:
                    break;
            }
        }
        if (welsara.CharSetMatcher.disabled29) {
            return null;
        }
        welsara.KeyValuePair result;
        if (index < 0) {
            result = null;
        } else {
            result = welsara.PairFactory.of(index, 1);
        }
        return result;
    }

    @Override()
    public Object apply(Object p1, Object p2) {
        String[] flags = welsara.StringUtils.flags();
        if (flags == null || welsara.CharSetMatcher.disabled29) {
            return null;
        }
        return this.matchAt(((CharSequence)p1), ((Number)p2).intValue());
    }

    static protected int mode;

    static protected boolean disabled29;

    CharSetMatcher(char[] chars, boolean ignoreCase) {
        super(2);
        this.chars = chars;
        this.ignoreCase = ignoreCase;
    }
}
