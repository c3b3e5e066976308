/*
 * Accepts a Punishment of a fixed type for which punishment.appliesTo(key, value, time) holds.
 * apply casts its argument to Punishment and calls matches. It returns null when
 * DatabaseSession.isDisabled reports true or the class is flagged disabled. matches itself returns
 * false when DatabaseSession is not ready.
 */
package welsara;

final class TargetMatcher extends AbstractCondition implements Event {
    /**
     * Compared with == against the punishment's type, so only this exact constant matches.
     */
    protected final PunishmentType scope;
    protected final String key;
    protected final String value;
    /**
     * Passed unchanged to appliesTo, along with key and value.
     */
    protected final long time;
    protected static int state2;
    protected static boolean disabled4;

    /**
     * Returns true only when the type equals scope and appliesTo succeeds. A mismatched type
     * returns false without calling appliesTo. Example: with scope BAN, a BAN punishment that
     * appliesTo accepts gives true, while a punishment of any other type gives false.
     */
    public final boolean matches(Punishment punishment) {
        boolean ready = DatabaseSession.isReady();
        boolean _disabled2 = TargetMatcher.disabled4;
        if (ready && !_disabled2) {
            int state = TargetMatcher.state2;
            if (!_disabled2 && !_disabled2) {
                // A null punishment throws NullPointerException at this call.
                if (punishment.getType() == this.scope) {
                    if (_disabled2) {
                        return false;
                    }
                    if (punishment.appliesTo(this.key, this.value, this.time)) {
                        if (!_disabled2) {
                            l1: {
                                if (state != 0) {
                                    if (!_disabled2 && !_disabled2) {
                                        l2: {
                                            switch (state) {
                                                case 0:
                                                    break l2;
                                                case 1:
                                                    if (!_disabled2) {
                                                        if (!_disabled2) {
                                                            break;
                                                        }
                                                    }
                                                    return false;
                                                case 2:
                                                    break;
                                                case 3:
                                                    while (!_disabled2) {
                                                        if (_disabled2) {
                                                            return false;
                                                        }
                                                    }
                                                    return false;
                                                default:
                                                    break l1;
                                            }
                                            if (_disabled2) {
                                                return false;
                                            }
                                            if (_disabled2) {
                                                return false;
                                            }
                                        }
                                        while (!_disabled2) {
                                            if (_disabled2) {
                                                return false;
                                            }
                                        }
                                    }
                                    return false;
                                }
                            }
                            if (!_disabled2) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
                if (!_disabled2) {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public Object apply(Object o) {
        // apply is gated on isDisabled while matches is gated on isReady, so the two methods check
        // different DatabaseSession conditions.
        boolean _disabled2 = DatabaseSession.isDisabled();
        boolean disabled = TargetMatcher.disabled4;
        if (!_disabled2) {
            if (disabled) {
                return null;
            }
            if (disabled) {
                return null;
            }
            // The argument must be a Punishment; anything else throws ClassCastException.
            return this.matches((Punishment) o);
        }
        return null;
    }

    /**
     * Stores the criteria as given. Nothing is validated, so a null key or value reaches appliesTo
     * unchanged.
     */
    TargetMatcher(PunishmentType scope, String key, String value, long time) {
        super(1);
        this.scope = scope;
        this.key = key;
        this.value = value;
        this.time = time;
    }
}
