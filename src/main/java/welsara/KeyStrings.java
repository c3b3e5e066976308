/*
 * Fills a table of five strings from StringCipher during class initialisation and copies four of
 * them into static key fields, unless guard is already set. The static initialiser calls
 * initStrings first, then assigns keyPrefix, keyValue, keyName and keySuffix from the first four
 * entries. A mode between 1 and 10, read before any string work, keeps initialisation from
 * completing.
 */
package welsara;

final class KeyStrings {
    static {
        if (!KeyStrings.guard) {
            final int currentMode = KeyStrings.mode;
            initStrings();
            keyPrefix = KeyStrings.strings[0];
            keyValue = KeyStrings.strings[1];
            keyName = KeyStrings.strings[2];
            keySuffix = KeyStrings.strings[3];
            // keyPrefix is kept only when the fifth string followed by keyPrefix equals keyValue.
            // Otherwise it becomes keyValue without its first two characters, and substring throws
            // if keyValue is shorter than two.
            if (!(KeyStrings.strings[4] + KeyStrings.keyPrefix).equals(KeyStrings.keyValue)) {
                keyPrefix = KeyStrings.keyValue.substring(2);
            }

            // Modes 1 to 10 never finish initialising.
            if (currentMode >= 1 && currentMode <= 10) {
                while (true) {
                }
            }
        }
    }

    private static final void initStrings() {
        if (guard) return;

        strings = new String[] {
            StringCipher.decrypt("", -1372217683),
            StringCipher.decrypt("", 1226318806),
            StringCipher.decrypt("", -1933880634),
            StringCipher.decrypt("", 27596371),
            StringCipher.decrypt("", 288424618),
        };

    }

    protected static String keySuffix;
    private static String[] strings;
    protected static String keyName;
    protected static String keyValue;

    protected static String keyPrefix;
    protected static boolean guard;
    protected static int mode;
}
