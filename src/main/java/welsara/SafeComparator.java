/*
 * Gives a comparison that tolerates null, and loads a private table of fifteen decoded strings
 * when the class initializes. compareSafely first checks a guard. If Guard.check() returns
 * non-null or halted is set, it returns 2029493651. Otherwise identical references give 0, a null
 * first argument gives -1, a null second argument gives 1, and anything else uses a's compareTo.
 * The sentinel is positive, so a caller can't tell it apart from an ordinary "greater" result.
 */
package welsara;

class SafeComparator {
    private static String[] strings;
    protected static int state;
    protected static boolean halted;

    static {
        initStrings();
    }

    // Orders null before any non-null value; identical references compare equal.
    @SuppressWarnings("unchecked")
    public static final int compareSafely(Comparable a, Comparable b) {
        // The labelled block only lets execution continue when Guard.check() is null and halted is
        // false. Any other case returns the sentinel before either argument is touched.
        label20: {
            if (Guard.check() == null && !halted) {
                break label20;
            }

            return 2029493651;
        }

        if (halted) {
            return 2029493651;
        } else if (a == b) {
            return 0;
        }

        if (!halted) {
            try {
                // getClass serves as a null probe: it throws only when a is null. So
                // compareSafely(null, "x") returns -1 and nulls sort first.
                a.getClass();
            } catch (NullPointerException e) {
                return halted ? 2029493651 : -1;
            }
        }

        if (!halted) {
            try {
                // This is reached only when a is non-null, so compareSafely("x", null) returns 1.
                b.getClass();
            } catch (NullPointerException e) {
                return halted ? 2029493651 : 1;
            }

            if (!halted) {
                // Any exception from compareTo, such as one from mismatched types, propagates to
                // the caller.
                return a.compareTo(b);
            }
        }

        return 2029493651;
    }

    private static final void initStrings() {
        boolean halted = SafeComparator.halted;
        if (!halted) {
            // Entry order sets each decoded string's array index.
            strings = new String[]{StringDecoder.decode("", 2101182910),
                    StringDecoder.decode("", 59936717),
                    StringDecoder.decode("", -1971125544),
                    StringDecoder.decode("", -56029032),
                    StringDecoder.decode("", -329228606),
                    StringDecoder.decode("", 530008029),
                    StringDecoder.decode("", -650544810),
                    StringDecoder.decode("", -996748907),
                    StringDecoder.decode("", 1826373099),
                    StringDecoder.decode("", 1848940540),
                    StringDecoder.decode("", -1453087444),
                    StringDecoder.decode("", 1549483748),
                    StringDecoder.decode("", -302746405),
                    StringDecoder.decode("", 472138092),
                    StringDecoder.decode("", -58755550)
            };
        }
    }
}
