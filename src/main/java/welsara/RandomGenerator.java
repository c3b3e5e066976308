/*
 * Generates pseudo-random numbers from a two-long state, seeded with a value and its bitwise
 * complement. nextLong mixes the state with shifts and XORs, stores the new value, and returns its
 * sum with the previous second word. nextInt reduces that to a bounded value, and nextBoolean uses
 * nextInt(2). While guard is true, several methods return fixed constants instead.
 */
package welsara;

class RandomGenerator {
    /**
     * Holds the one message nextInt passes to its exception when the result is negative.
     */
    private static String[] messages;
    /**
     * Holds the two words that nextLong reads and rewrites; setSeed and the seed constructor both
     * write seed and ~seed into it.
     */
    private final long[] state;
    protected static int switchKey;
    private static String[] cachedStrings;
    protected static boolean guard;

    static {
        if (getCachedStrings() != null) {
            setCachedStrings(new String[5]);
        }
        initStrings();
    }

    public RandomGenerator() {
        // bit 0 of the mask makes the seed come from System.nanoTime()
        this(0L, 1, null);
    }

    public final long nextLong() {
        if (guard) {
            return -4593901057673638761L;
        }
        int key = switchKey;
        long s0 = this.state[0];
        if (key >= 1 && key <= 10) {
            // opaque branch left by the obfuscator; never returns
            while (true) {
            }
        }
        long s1 = this.state[1];
        // The old second word becomes the first. Example with seed 0: the state {0, -1} gives
        // mixed 0 and next -1 ^ (-1 >> 26) = 0, so the state becomes {-1, 0} and the call returns
        // 0 + -1 = -1.
        this.state[0] = s1;
        long mixed = s0 ^ (s0 << 23);
        long next = mixed ^ s1 ^ ((mixed >> 17) ^ (s1 >> 26));
        this.state[1] = next;
        return next + s1;
    }

    public final long[] getState() {
        // Returns the live array rather than a copy, so writes to it change later output; returns
        // null when AbortSignal reports a marker or guard is set.
        if (AbortSignal.getMarker() != null || guard || guard) {
            return null;
        }
        return this.state;
    }

    public RandomGenerator(long seed) {
        int key = switchKey;
        if (key >= 1 && key <= 4) {
            // opaque branch left by the obfuscator; never returns
            while (true) {
            }
        }
        long[] initial = new long[2];
        initial[0] = seed;
        // Seed and its complement XOR to -1, so the two words are never both zero; seed 0, for
        // example, gives {0, -1}.
        initial[1] = ~seed;
        this.state = initial;
    }

    public RandomGenerator(long seed, int mask, CommandArgs commandArgs) {
        // A mask with bit 0 set seeds from System.nanoTime(); a mask of 0 or 2 keeps the given
        // seed.
        this((mask & 1) != 0 ? System.nanoTime() : seed);
        String marker = AbortSignal.getMarker();
        int key = switchKey;
        if (key >= 1 && key <= 3) {
            // opaque branch left by the obfuscator; never returns
            int step;
            if (key == 1) {
                step = marker != null ? 0 : 1;
            } else {
                step = key == 2 ? 0 : 1;
            }
            while (true) {
                if (step != 0) {
                    step = 0;
                } else {
                    step = marker != null ? 1 : 0;
                }
            }
        }
    }

    public final void setSeed(long seed) {
        if (AbortSignal.getMarker() != null || guard) {
            return;
        }
        int key = switchKey;
        // The state is rewritten before the switchKey check, so keys 1 to 4 loop only after
        // reseeding.
        this.state[0] = seed;
        this.state[1] = ~seed;
        if (key >= 1 && key <= 4) {
            // opaque branch left by the obfuscator; never returns
            while (true) {
            }
        }
    }

    public final boolean nextBoolean() {
        if (AbortSignal.getMarker() != null || guard) {
            return true;
        }
        int key = switchKey;
        // Residue 0 maps to true and residue 1 to false.
        if (nextInt(2) == 0) {
            if (key >= 1 && key <= 2) {
                // opaque branch left by the obfuscator; never returns
                while (true) {
                }
            }
            return true;
        }
        return false;
    }

    public int nextInt(int bound) {
        if (guard) {
            return 316990848;
        }
        boolean positive = bound > 0;
        if (!positive) {
            String valueOf = String.valueOf(bound);
            throw new IllegalArgumentException(valueOf.toString());
        }
        // The cast binds before %, so only the low 32 bits are reduced; a remainder lies strictly
        // between -bound and bound, and Math.abs folds it into 0 to bound-1. Example: nextLong -1
        // and bound 10 give -1 % 10 = -1, so the method returns 1.
        int remainder = (int) nextLong() % bound;
        int abs = Math.abs(remainder);
        boolean nonNegative = abs >= 0;
        if (!nonNegative) {
            String str = messages[0];
            throw new IllegalArgumentException(str.toString());
        }
        return abs;
    }

    private static final void initStrings() {
        if (!guard) {
            // Filled only while guard is false, like the other table.
            messages = new String[]{StringDecoder.decode("", -1697476105)};
            if (!guard) {
                return;
            }
        }
    }

    public static void setCachedStrings(String[] strings) {
        cachedStrings = strings;
    }

    public static String[] getCachedStrings() {
        return cachedStrings;
    }
}
