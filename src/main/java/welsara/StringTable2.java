package welsara;

final class StringTable2 {
    static {
        if (!StringTable2.guard) {
            final int currentMode = StringTable2.mode;
            initStrings();
            keyPrefix = StringTable2.strings[0];
            keyValue = StringTable2.strings[1];
            keyName = StringTable2.strings[2];
            keySuffix = StringTable2.strings[3];
            if (!(StringTable2.strings[4] + StringTable2.keyPrefix).equals(StringTable2.keyValue)) {
                keyPrefix = StringTable2.keyValue.substring(2);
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
