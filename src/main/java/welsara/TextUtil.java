package welsara;

final class TextUtil {
    private TextUtil() {
    }

    static String replace(CharSequence text, CharSequence key, Object value) {
        return text.toString().replace(key, String.valueOf(value));
    }

    static boolean equals(String a, String b, boolean ignoreCase) {
        return a == null ? b == null : ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    static boolean contains(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
        return text.toString().indexOf(c) >= 0;
    }
}
