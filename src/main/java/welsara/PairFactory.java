package welsara;

final class PairFactory {

    private static String[] messages;

    protected static boolean disabled;

    public static final KeyValuePair of(Object key, Object value) {
        if (!disabled) {
            return new KeyValuePair(key, value);
        }
        return null;
    }

    static {
        initMessages();
    }

    private static void initMessages() {
        if (disabled) {
            return;
        }
        PairFactory.messages = new String[]{
            StringDecoder.decode("", -1006463605),
            StringDecoder.decode("", -1903320549)
        };
    }

}
