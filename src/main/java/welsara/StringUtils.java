package welsara;

import kotlin.text.StringsKt;

// Kotlin's string functions, called the way compiled Kotlin calls them with default arguments (a bit of
// the mask set means that argument takes its default), and the guard arrays that their callers run with.
final class StringUtils {
    private static final String[] GUARD = new String[0];

    private StringUtils() {
    }

    static String[] flags() {
        return GUARD;
    }

    static String[] state() {
        return GUARD;
    }

    static String[] markers() {
        return GUARD;
    }

    static String[] current() {
        return GUARD;
    }

    static String[] getValues() {
        return GUARD;
    }

    static char charAt(CharSequence text, int index) {
        return text.charAt(index);
    }

    static String render(CharSequence text, Input range) {
        return text.subSequence(range.major(), range.minor() + 1).toString();
    }

    static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, ignoreCase && (mask & 2) == 0);
    }

    static boolean contains(CharSequence text, char other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, ignoreCase && (mask & 2) == 0);
    }

    static boolean contains$default(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return contains(text, other, ignoreCase, mask, marker);
    }

    static boolean containsChar$default(CharSequence text, char other, boolean ignoreCase, int mask, Object marker) {
        return contains(text, other, ignoreCase, mask, marker);
    }

    static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, ignoreCase && (mask & 2) == 0);
    }

    static boolean startsWith$default(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return startsWith(text, prefix, ignoreCase, mask, marker);
    }

    static boolean startsWith(CharSequence text, char prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, ignoreCase && (mask & 2) == 0);
    }

    static java.util.List split(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, ignoreCase && (mask & 2) == 0, (mask & 4) == 0 ? limit : 0);
    }

    static String replace(String text, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldChar, newChar, ignoreCase && (mask & 4) == 0);
    }

    static int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    static boolean isEmpty(String text) {
        return text.isEmpty();
    }

    static boolean sameNameIgnoreCase(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }

    static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    static Double toDoubleOrNull(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
