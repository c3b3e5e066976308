package welsara;

// The Platform that PlatformFactory picks on the system that it names: the same clock as SystemClock's.
final class IoUringLoop extends SystemClock {
}
