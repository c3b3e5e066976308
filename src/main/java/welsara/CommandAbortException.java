package welsara;

final class CommandAbortException extends RuntimeException {
}
