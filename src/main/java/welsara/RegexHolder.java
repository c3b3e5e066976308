package welsara;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RegexHolder {
    private final Pattern pattern;

    RegexHolder(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    Pattern getPattern() {
        return this.pattern;
    }

    boolean matches(CharSequence input) {
        return this.pattern.matcher(input).matches();
    }

    String replace(CharSequence input, String replacement) {
        return this.pattern.matcher(input).replaceAll(replacement);
    }

    String replaceAll(CharSequence input, String replacement) {
        return replace(input, replacement);
    }

    String find(CharSequence input, String fallback) {
        Matcher matcher = this.pattern.matcher(input);
        return matcher.find() ? matcher.group() : fallback;
    }
}
