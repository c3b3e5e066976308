/*
 * Finds the first position at or after a start index where any character of a fixed set occurs,
 * optionally ignoring case, and reports it as a pair of that index and length 1. The two-argument
 * apply entry point unpacks the text and start index and delegates to matchAt. Both methods return
 * null when the flags lookup yields null or the static disabled switch is set.
 */
package welsara;

final class CharSetMatcher extends AbstractCondition implements Function2 {
    protected final char[] chars;
    protected final boolean ignoreCase;

    public final KeyValuePair matchAt(CharSequence str, int startIndex) {
        String[] flags = StringUtils.flags();
        if (flags == null || CharSetMatcher.disabled29) {
            return null;
        }
        int index = StringUtils.indexOfAny(str, this.chars, startIndex, this.ignoreCase);
        if (CharSetMatcher.mode != 0) {
            if (CharSetMatcher.disabled29) {
                return null;
            }
            // modes 1 to 6 block this thread indefinitely
            switch (CharSetMatcher.mode) {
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
        if (CharSetMatcher.disabled29) {
            return null;
        }
        KeyValuePair result;
        // A negative index is treated as no match and yields null; any other index becomes a pair
        // of that index and 1, since each match covers a single character.
        if (index < 0) {
            result = null;
        } else {
            result = PairFactory.of(index, 1);
        }
        return result;
    }

    @Override()
    public Object apply(Object p1, Object p2) {
        String[] flags = StringUtils.flags();
        if (flags == null || CharSetMatcher.disabled29) {
            return null;
        }
        // p1 must be a CharSequence and p2 a Number, or the casts throw ClassCastException; a
        // fractional Number is truncated by intValue.
        return this.matchAt(((CharSequence)p1), ((Number)p2).intValue());
    }

    static protected int mode;

    static protected boolean disabled29;

    CharSetMatcher(char[] chars, boolean ignoreCase) {
        // The value passed to super matches the number of parameters apply takes.
        super(2);
        this.chars = chars;
        this.ignoreCase = ignoreCase;
    }
}
