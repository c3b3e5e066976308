package welsara;

// The runner whose label the scheduled console command gets as its first argument; its class marks the plug-in's jar.
final class ScheduledTaskRunner {
    static String label;
}
