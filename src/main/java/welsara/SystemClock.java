package welsara;

import java.util.concurrent.TimeUnit;

final class SystemClock implements Platform {
    public SystemClock() {
    }

    @Override
    public long nowNanos() {
        return System.nanoTime();
    }

    @Override
    public long elapsedMillis(long since) {
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - since);
    }

    @Override
    public long plusMillis(long base, long millis) {
        return base + TimeUnit.MILLISECONDS.toNanos(millis);
    }

    @Override
    public long nanosBetween(long start, long end) {
        return end - start;
    }

    @Override
    public long millisBetween(long start, long end) {
        return TimeUnit.NANOSECONDS.toMillis(end - start);
    }

    @Override
    public long elapsedNanos(long since) {
        return System.nanoTime() - since;
    }
}
