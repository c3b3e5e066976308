package welsara;

final class EncodedStrings {

    protected static Utils helper;
    private static String[] strings;
    protected static boolean abort;

    static {
        boolean abort = EncodedStrings.abort;

        if (!abort) {
            initStrings();

            if (!abort) {
                helper = new Utils(null);
            }
        }
    }

    private static final void initStrings() {
        boolean abort = EncodedStrings.abort;

        if (!abort) {
            strings = new String[]{
                    StringDecoder.decode("", 614669188),
                    StringDecoder.decode("", -1681197509),
                    StringDecoder.decode("", 1977480625),
                    StringDecoder.decode("", -1775727558),
                    StringDecoder.decode("", -990736878),
                    StringDecoder.decode("", -1459271013),
                    StringDecoder.decode("", -1034341162),
                    StringDecoder.decode("", -693034268),
                    StringDecoder.decode("", 1584054014),
                    StringDecoder.decode("", -2070530628),
                    StringDecoder.decode("", -1506844766)
            };

            if (!abort) {
                return;
            }
        }
    }

    // The strings of this code are hidden and stay hidden: decode returns a stand-in token
    // made from the key alone, the key in decimal, so that distinct hidden strings stay distinct.
    static String decode(String text, int key) {
        return String.valueOf(key);
    }
}
