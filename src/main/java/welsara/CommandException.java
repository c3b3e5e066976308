package welsara;

class CommandException extends RuntimeException {
}
