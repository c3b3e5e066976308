package welsara;

final class MarkerGuard {
    MarkerGuard(Object marker) {
    }
}
