package welsara;

// The int progression from first to last that Input (an int range) stands on, and the guard token its methods run with.
abstract class VersionBase extends kotlin.ranges.IntProgression {
    VersionBase(int first, int last, int step) {
        super(first, last, step);
    }

    static String currentTag() {
        return "";
    }

    final int major() {
        return getFirst();
    }

    final int minor() {
        return getLast();
    }
}
