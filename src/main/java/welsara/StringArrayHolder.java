package welsara;

final class StringArrayHolder {
    private static String[] values;

    static String[] get() {
        return values;
    }
}
