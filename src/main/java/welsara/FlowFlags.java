package welsara;

final class FlowFlags {
    private FlowFlags() {
    }

    static boolean isSet() {
        return false;
    }
}
