package welsara;

final class StateEntry {
}
