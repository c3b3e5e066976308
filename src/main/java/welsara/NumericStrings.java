/*
 * Turns text into a Double after a pattern check and returns null for input that the pattern
 * rejects or that Double.parseDouble cannot read. The static initialiser fills an eleven-entry
 * strings table through StringCipher. parseNumber uses the sixth entry as the label passed to
 * Checks.requireParameter. parseNumber also returns null at once when Markers.current() is null or
 * guard is set.
 */
package welsara;

class NumericStrings extends NumericStringsBase {
    static {
        initStrings();
    }

    private static String[] strings;
    protected static boolean guard;
    protected static int mode;

    private static final void initStrings() {
        if (guard) return;

        strings = new String[] {
            StringCipher.decrypt("", 1951726490),
            StringCipher.decrypt("", 1571056072),
            StringCipher.decrypt("", -1819138943),
            StringCipher.decrypt("", -1434385048),
            StringCipher.decrypt("", 999947186),
            StringCipher.decrypt("", 1154176408),
            StringCipher.decrypt("", 1170828629),
            StringCipher.decrypt("", 943889623),
            StringCipher.decrypt("", -2070174539),
            StringCipher.decrypt("", -1093035805),
            StringCipher.decrypt("", 2068047298),
        };

    }

    @Since(version = "1.1")
    public static final Double parseNumber(final String s) {
        if (Markers.current() == null || guard) return null;

        // mode is read once on entry, so a later change to it does not affect this call. A value
        // of 1 to 11 never returns for matching input.
        final int currentMode = mode;
        Checks.requireParameter(s, strings[5]);

        Double result;
        try {
            // The pattern test runs before parsing, so rejected text yields null without calling
            // parseDouble. The catch still covers text the pattern accepts but parseDouble
            // refuses.
            if (NumberPattern.regex.matches((CharSequence) s)) {

                // Modes 1 to 11 never leave this branch.
                if (currentMode >= 1 && currentMode <= 11) {
                    while (true) {
                    }
                }

                result = Double.parseDouble(s);
            } else {
                result = null;
            }
        } catch (final NumberFormatException ignore) {
            result = null;
        }

        return result;
    }
}
