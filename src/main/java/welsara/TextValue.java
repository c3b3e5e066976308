package welsara;

// Query strings: a parameter's name must hold none of their delimiters; a key=value pair goes after '?' or '&'.
final class TextValue {
    private TextValue() {
    }

    static void requireNoDelimiters(String base, CharSequence name) {
        if (StringUtils.indexOfAny(name, new char[]{'?', '&', '='}, 0, false) >= 0) {
            throw new IllegalArgumentException(name.toString());
        }
    }

    static String joinKeyValue(String base, CharSequence pair) {
        return base + (base.indexOf('?') < 0 ? '?' : '&') + pair;
    }
}
