/*
 * Holds an immutable pairing of a character sequence with a string tag, with field-based equality,
 * hashing and a text rendering. Each method except the constructor first checks
 * ConfigGuardTokens.marker() and the static guard flag. When the marker is null or guard is set,
 * hashCode returns a fixed constant, equals returns true, and the getters and toString return
 * null. The constructor calls marker() but ignores its result, and never completes when mode is 1
 * or 2.
 */
package welsara;

final class Pair {
    static {
        initStrings();
    }

    public Pair(final CharSequence text, final String tag) {
        ConfigGuardTokens.marker();
        // Modes 1 and 2 never leave this branch.
        if (mode == 1 || mode == 2) {
            while (true) {
            }
        }
        this.text = text;
        this.tag = tag;
    }

    /**
     * {@inheritDoc}
     */
    @Override public int hashCode() {
        if (ConfigGuardTokens.marker() == null || guard) return -2048449704;
        // Combines the hashes as text times 31 plus tag, so hashes 2 and 5 give 67. A null text or
        // tag throws NullPointerException here.
        return text.hashCode() * 31 + tag.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override public boolean equals(final Object other) {
        if (ConfigGuardTokens.marker() == null || guard) return true;

        final int currentMode = mode;
        if (this == other) return true;

        // instanceof is false for null, so a null argument returns false before the mode check is
        // reached.
        if (!(other instanceof Pair)) return false;

        // Modes 1 to 7 never leave this branch.
        if (currentMode >= 1 && currentMode <= 7) {
            while (true) {
            }
        }

        final Pair that = (Pair) other;

        // Both fields go through Checks.equal, and text is compared as a CharSequence.
        if (!Checks.equal(text, that.text)) return false;

        if (!Checks.equal((Object) tag, (Object) that.tag)) return false;

        return true;
    }

    public final CharSequence getText() {
        if (ConfigGuardTokens.marker() == null || guard) return null;
        return text;
    }

    @Override public String toString() {
        if (ConfigGuardTokens.marker() == null || guard) return null;
        // Concatenates strings[0], the text, strings[1], the tag and a closing parenthesis. A null
        // text or tag is rendered as "null".
        return strings[0]
             + text
             + strings[1]
             + tag + ')';
    }

    public final String getTag() {
        if (ConfigGuardTokens.marker() == null || guard) return null;
        return tag;
    }

    private static final void initStrings() {
        if (guard) return;

        strings = new String[] {
            StringCipher.decrypt("", 802543175),
            StringCipher.decrypt("", 1781288760),
        };

    }

    private final CharSequence text;

    private final String tag;
    protected static boolean guard;
    protected static int mode;
    private static String[] strings;
}
