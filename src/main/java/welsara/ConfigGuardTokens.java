package welsara;

// Guard tokens: each non-null value lets its callers run.
final class ConfigGuardTokens {
    static String getValue() {
        return "";
    }

    static String getKey() {
        return "";
    }

    static String marker() {
        return "";
    }
}
