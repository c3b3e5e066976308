package welsara;

class BaseConstants {
    private static final int FIVE = 5;
    private static final int FOUR = 4;
    private static final int THREE = 3;
    private static final int TWO = 2;
    private static final int ONE = 1;
    private static final int ZERO = 0;
    private static String[] strings;
    protected static boolean disabled;

    static {
        loadStrings();
    }

    private static final void loadStrings() {
        boolean disabled = BaseConstants.disabled;
        if (!disabled) {
            strings = new String[]{
                    StringDecoder.decode("", 998816445),
                    StringDecoder.decode("", -2048762174)
            };
        }
    }
}
