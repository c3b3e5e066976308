package welsara;

final class StringReplacer {
    static final StringReplacer INSTANCE = new StringReplacer();

    static String replace(CharSequence text, CharSequence target, CharSequence replacement) {
        return text.toString().replace(target, replacement);
    }
}
