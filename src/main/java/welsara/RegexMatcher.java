package welsara;

import java.util.regex.Pattern;

final class RegexMatcher {
    private final Pattern pattern;

    RegexMatcher(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    boolean matches(CharSequence input) {
        return this.pattern.matcher(input).matches();
    }
}
