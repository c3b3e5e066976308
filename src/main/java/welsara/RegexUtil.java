package welsara;

final class RegexUtil {

    private static boolean disabled;

    static {
        if (!isActive())
            setDisabled(true);
    }

    public static final String replaceRegex(RegexHolder pattern, CharSequence input, String replacement) {
        if (UnsupportedGuard.isDisabled() || paused) {
            return null;
        }
        return pattern.getPattern().matcher(input).replaceAll(replacement);
    }

    public static void setDisabled(boolean disabled) {
        RegexUtil.disabled = disabled;
    }

    public static boolean isDisabled() {
        return disabled;
    }

    public static boolean isActive() {
        if (!isDisabled())
            return true;

        return false;
    }

    protected static boolean paused;
}
