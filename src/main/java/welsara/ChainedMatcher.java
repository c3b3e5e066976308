/*
 * Accepts a Punishment only if its type is the one held in the left holder and
 * Punishments.isDuplicate finds it a duplicate of the Punishment held in the right holder within
 * the given limit. apply is the untyped entry point: it casts its argument to Punishment and
 * forwards it to matches. It returns null when Environment reports inactive or the class is
 * flagged disabled. The holders' value fields are read on each call to matches, not copied at
 * construction.
 */
package welsara;

final class ChainedMatcher extends AbstractCondition implements Event {
    protected final SerializableHolder left;
    protected final SerializableHolder right;
    /**
     * Passed unchanged as the third argument to Punishments.isDuplicate, which defines its unit.
     */
    protected final long limit;
    protected static int state3;
    protected static boolean disabled5;

    ChainedMatcher(SerializableHolder left, SerializableHolder right, long limit) {
        super(1);
        boolean active = Environment.isActive();
        int state = ChainedMatcher.state3;
        l1: {
            if (state != 0) {
                switch (state) {
                    case 0:
                        {
                            if (!active) {
                            }
                            break;
                        }
                    case 1:
                        {
                            break;
                        }
                    case 2:
                        break;
                    default:
                        break l1;
                }
                while (true) {
                }
            }
        }
        this.left = left;
        this.right = right;
        this.limit = limit;
    }

    @Override
    public Object apply(Object o) {
        boolean active = Environment.isActive();
        boolean disabled = ChainedMatcher.disabled5;
        if (active) {
            if (disabled) {
                return null;
            }
            if (disabled) {
                return null;
            }
            // An argument that is not a Punishment makes this cast throw ClassCastException.
            return this.matches((Punishment) o);
        }
        return null;
    }

    /**
     * Returns false when the type differs or isDuplicate says no, and true on a match. It also
     * returns true when Environment reports halted or the class is flagged disabled, so a halted
     * environment makes every punishment match.
     */
    public final boolean matches(Punishment punishment) {
        boolean halted = Environment.isHalted();
        boolean disabled = ChainedMatcher.disabled5;
        if (!halted && !disabled) {
            int state = ChainedMatcher.state3;
            if (!disabled && !disabled) {
                l1: {
                    if (state != 0) {
                        if (!disabled && !disabled) {
                            l2: {
                                l3: {
                                    switch (state) {
                                        case 0:
                                            break l3;
                                        case 1:
                                            break;
                                        case 2:
                                            if (!disabled) {
                                                if (!disabled) {
                                                    break;
                                                }
                                            }
                                            return true;
                                        case 3:
                                            break l2;
                                        default:
                                            break l1;
                                    }
                                    if (disabled) {
                                        return true;
                                    }
                                    if (disabled) {
                                        return true;
                                    }
                                }
                                if (disabled) {
                                    return true;
                                }
                                if (disabled) {
                                    return true;
                                }
                            }
                            while (!disabled) {
                                if (disabled) {
                                    return true;
                                }
                            }
                        }
                        return true;
                    }
                }
                if (!disabled) {
                    // The types are compared by identity with ==. right.value is then cast to
                    // Punishment, so a holder of any other type throws ClassCastException.
                    if (punishment.getType() == this.left.value) {
                        if (disabled) {
                            return true;
                        }
                        // Example: with left holding BAN, a BAN punishment that isDuplicate
                        // reports as a duplicate of right.value returns true. A punishment of any
                        // other type returns false before isDuplicate is ever called.
                        if (Punishments.isDuplicate(punishment, (Punishment) this.right.value, this.limit)) {
                            if (!disabled) {
                                return true;
                            }
                            return true;
                        }
                    }
                    if (!disabled) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
