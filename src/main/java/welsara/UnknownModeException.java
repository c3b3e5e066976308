package welsara;

// Thrown where a when over an enum meets a value it has no branch for.
final class UnknownModeException extends kotlin.NoWhenBranchMatchedException {
}
