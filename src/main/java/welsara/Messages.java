/*
 * Holds a table of eight prepared strings, filled once in the static initializer. state() returns
 * a new empty int array on each call.
 */
package welsara;

class Messages extends LiteralTable {
    private static String[] strings = null;
    protected static boolean halted = false;

    static {
        initStrings();
    }

    static int[] state() {
        // Returns a fresh zero-length array, so callers get a non-null result with no entries.
        return new int[0];
    }

    private static final void initStrings() {
        boolean halted2 = halted;
        if (!halted2) {
            strings = new String[]{StringDecoder.decode("", -2037186551), StringDecoder.decode("", -339135791), StringDecoder.decode("", 1517531787), StringDecoder.decode("", 292978815), StringDecoder.decode("", -882749013), StringDecoder.decode("", 2086778276), StringDecoder.decode("", 391190133), StringDecoder.decode("", 645128353)};
            if (!halted2) {
                return;
            }
        }
    }
}
