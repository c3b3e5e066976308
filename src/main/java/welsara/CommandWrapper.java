package welsara;

final class CommandWrapper extends MessageStrings {
}
