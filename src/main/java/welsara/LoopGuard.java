package welsara;

final class LoopGuard {
    static boolean stop() {
        return false;
    }
}
