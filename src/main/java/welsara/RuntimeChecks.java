package welsara;

final class RuntimeChecks {
    static boolean isDisabled() {
        return false;
    }

    static boolean isEnabled() {
        return true;
    }
}
