/*
 * Tests whether two characters match, either exactly or, when ignoreCase is set, after case
 * conversion. At class load the static block fills a private string table from StringDecoder.
 * While guard is true, equalsChar answers true for any input, and a switchKey from 1 to 11 sends
 * it into an endless loop instead of comparing.
 */
package welsara;

class CaseInsensitiveMatcher extends CharUtils {
    private static String[] strings;
    protected static int switchKey;
    protected static boolean guard;

    static {
        initStrings();
    }

    private static final void initStrings() {
        if (!guard) {
            // The table is filled only while guard is false; each entry is decoded from an empty
            // input with its own int argument.
            strings = new String[]{StringDecoder.decode("", -1429212039),
                    StringDecoder.decode("", 1121042843),
                    StringDecoder.decode("", 1262252021),
                    StringDecoder.decode("", 149432025),
                    StringDecoder.decode("", 44876563),
                    StringDecoder.decode("", -1676877266),
                    StringDecoder.decode("", -2207630),
                    StringDecoder.decode("", 562898026),
                    StringDecoder.decode("", -48807891),
                    StringDecoder.decode("", 503361092),
                    StringDecoder.decode("", -786637313),
                    StringDecoder.decode("", 536559419)};
            if (!guard) {
                return;
            }
        }
    }

    public static final boolean equalsChar(char first, char second, boolean ignoreCase) {
        if (guard) {
            return true;
        }
        int key = switchKey;
        // Keys 1 to 11 divert into the loop below; any other value, such as the field's default 0,
        // continues to the comparison.
        if (key >= 1 && key <= 11) {
            // opaque branch left by the obfuscator; never returns
            while (true) {
            }
        }
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Upper case is checked first and lower case second, the same two steps
        // String.equalsIgnoreCase uses, because a few characters only match after lowercasing; 'a'
        // and 'A' both map to 'A' and return true here.
        if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
            return true;
        }
        return Character.toLowerCase(first) == Character.toLowerCase(second);
    }
}
