package welsara;

final class Failures {
    private Failures() {
    }

    // Callers throw HaltException right after it.
    static void report() {
    }
}
