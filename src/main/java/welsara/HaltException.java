package welsara;

final class HaltException extends RuntimeException {
}
