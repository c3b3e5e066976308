/*
 * Implements Platform's time arithmetic on System.nanoTime readings, using TimeUnit to convert
 * between nanoseconds and milliseconds.
 */
package welsara;

import java.util.concurrent.TimeUnit;

class SystemClock implements Platform {
    public SystemClock() {
    }

    @Override
    public long elapsedTime() {
        return System.nanoTime();
    }

    @Override
    public long millis(long since) {
        // TimeUnit truncates, so a gap of 1,999,999 ns gives 1 ms.
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - since);
    }

    @Override
    public long addTime(long base, long millis) {
        return base + TimeUnit.MILLISECONDS.toNanos(millis);
    }

    @Override
    public long subtractTime(long start, long end) {
        // Unlike subtractNanos, this returns the raw difference in nanoseconds.
        return end - start;
    }

    @Override
    public long subtractNanos(long start, long end) {
        return TimeUnit.NANOSECONDS.toMillis(end - start);
    }

    @Override
    public long toNanos(long since) {
        return System.nanoTime() - since;
    }
}
