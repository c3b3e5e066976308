package welsara;

final class ControlFlags {
    static boolean isActive() {
        return true;
    }

    static boolean isPassive() {
        return false;
    }
}
