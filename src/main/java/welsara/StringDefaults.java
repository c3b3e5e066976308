package welsara;

final class StringDefaults {
    protected static String defaultValue;

    static {
        defaultValue = "";
    }

    public StringDefaults() {
    }
}
