/*
 * Accepts a Punishment whose start is no later than a fixed threshold and at most 80000 below it.
 * apply casts its argument to Punishment and forwards it to matches. It returns null when
 * DatabaseSession is not ready or the class is flagged disabled.
 */
package welsara;

final class TimestampMatcher extends AbstractCondition implements Event {
    /**
     * Serves as both upper bound and reference point: a punishment starting after threshold never
     * matches.
     */
    protected final long threshold;
    protected static int state5;
    protected static boolean disabled7;

    TimestampMatcher(long threshold) {
        super(1);
        this.threshold = threshold;
    }

    @Override
    public Object apply(Object o) {
        boolean p = DatabaseSession.isReady();
        boolean disabled = TimestampMatcher.disabled7;
        if (p) {
            if (disabled) {
                return null;
            }
            if (disabled) {
                return null;
            }
            // An argument that is not a Punishment throws ClassCastException here.
            return this.matches((Punishment) o);
        }
        return null;
    }

    /**
     * matches is gated on DatabaseSession.isDisabled, whereas apply checks isReady. When either
     * check fails, the result is false from matches or null from apply.
     */
    public final boolean matches(Punishment punishment) {
        boolean c = DatabaseSession.isDisabled();
        boolean disabled = TimestampMatcher.disabled7;
        if (!c && !disabled) {
            int state = TimestampMatcher.state5;
            if (!disabled && !disabled) {
                // This test rules out starts after threshold before the distance is measured
                // below.
                if (this.threshold >= punishment.getStart()) {
                    if (disabled) {
                        return false;
                    }
                    l1: {
                        if (state != 0) {
                            if (!disabled && !disabled) {
                                l2: {
                                    switch (state) {
                                        case 0:
                                            if (!disabled) {
                                                if (!disabled) {
                                                    break;
                                                }
                                            }
                                            return false;
                                        case 1:
                                            while (!disabled) {
                                                if (disabled) {
                                                    return false;
                                                }
                                            }
                                            return false;
                                        case 2:
                                            break;
                                        case 3:
                                            break l2;
                                        default:
                                            break l1;
                                    }
                                    if (disabled) {
                                        return false;
                                    }
                                    if (disabled) {
                                        return false;
                                    }
                                }
                                while (!disabled) {
                                    if (disabled) {
                                        return false;
                                    }
                                }
                            }
                            return false;
                        }
                    }
                    if (disabled) {
                        return false;
                    }
                    // Accepts when threshold - start is between 0 and 80000 inclusive. Example:
                    // with threshold 100000, starts from 20000 to 100000 match. A start of 19999
                    // gives a gap of 80001 and returns false, and a start of 100001 already failed
                    // the test above.
                    if (this.threshold - punishment.getStart() <= 80000L) {
                        if (!disabled) {
                            return true;
                        }
                        return false;
                    }
                }
                if (!disabled) {
                    return false;
                }
            }
        }
        return false;
    }
}
