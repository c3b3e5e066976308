package welsara;

final class Guard2 {
    Guard2(Object marker) {
    }
}
