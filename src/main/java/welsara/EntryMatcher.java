/*
 * Decides whether a Map entry's Punishment value refers to the same target as one fixed
 * Punishment. A UUID match is tried first. If that fails, the IP addresses are compared, but only
 * when the target is a wildcard with a non-null IP. apply casts its argument to Map.Entry and
 * forwards it to matchesEntry. It returns null when PunishmentService has no senders array or the
 * class is flagged disabled.
 */
package welsara;

import java.util.Map;

final class EntryMatcher extends AbstractCondition implements Event {
    /**
     * Every entry is compared against this Punishment. Its UUID and IP are read on each call, not
     * at construction.
     */
    protected final Punishment target;
    protected static int state4;
    protected static boolean disabled6;

    EntryMatcher(Punishment target) {
        super(1);
        this.target = target;
    }

    @Override
    public Object apply(Object o) {
        MessageSender[] senders = PunishmentService.getSenders();
        boolean disabled = EntryMatcher.disabled6;
        // The senders array serves only as a presence check. When it is absent, apply returns null
        // rather than false.
        int disabled2 = senders == null ? 1 : 0;
        if (!disabled) {
            if (disabled2 != 0) {
                return null;
            }
            if (disabled) {
                return null;
            }
            // Throws ClassCastException if the argument is not a Map.Entry. The entry's value is
            // cast to Punishment later, on first use.
            return this.matchesEntry((Map.Entry) o);
        }
        return null;
    }

    /**
     * Returns true in either of two cases. First, the target's UUID is non-null and
     * Checks.areEqual finds it equal to the entry value's UUID. Second, the UUIDs do not match,
     * the target is a wildcard, its IP is non-null, and that IP equals the entry value's IP. Every
     * other path returns false, as does a missing senders array or the disabled flag.
     */
    public final boolean matchesEntry(Map.Entry entry) {
        MessageSender[] senders = PunishmentService.getSenders();
        boolean _disabled = EntryMatcher.disabled6;
        if (senders != null && !_disabled) {
            int state = EntryMatcher.state4;
            if (!_disabled && !_disabled) {
                String uuid = this.target.getUuid();
                l1: {
                    l2: {
                        // a missing UUID skips straight to the IP comparison
                        try {
                            // Calling getClass on a null reference throws NullPointerException,
                            // which acts as the null test here. The catch then leaves the block
                            // through break l2.
                            uuid.getClass();
                        } catch (NullPointerException unused) {
                            if (senders != null) {
                                break l2;
                            }
                        }
                        if (_disabled) {
                            return false;
                        }
                        // A UUID match goes straight to the final return true. The IP test is
                        // skipped, so a matching UUID succeeds whatever the IPs are.
                        if (Checks.areEqual((Object) this.target.getUuid(), (Object) ((Punishment) entry.getValue()).getUuid())) {
                            break l1;
                        }
                        if (_disabled) {
                            return false;
                        }
                    }
                    if (!_disabled) {
                        l3: {
                            if (state != 0) {
                                if (!_disabled && !_disabled) {
                                    int step;
                                    l4: {
                                        switch (state) {
                                            case 0:
                                                step = 0;
                                                break l4;
                                            case 1:
                                                if (!_disabled) {
                                                    if (!_disabled) {
                                                        step = 0;
                                                        break l4;
                                                    }
                                                }
                                                return false;
                                            case 2:
                                                step = 1;
                                                break l4;
                                            case 3:
                                                break;
                                            case 4:
                                                step = 2;
                                                break l4;
                                            case 5:
                                                if (!_disabled) {
                                                    if (!_disabled) {
                                                        break;
                                                    }
                                                }
                                                return false;
                                            default:
                                                break l3;
                                        }
                                        if (_disabled) {
                                            return false;
                                        }
                                        if (_disabled) {
                                            return false;
                                        }
                                        step = 0;
                                    }
                                    while (true) {
                                        switch (step) {
                                            case 0:
                                                if (!_disabled) {
                                                    if (!_disabled) {
                                                        step = 1;
                                                        continue;
                                                    }
                                                }
                                                return false;
                                            case 1:
                                                if (!_disabled) {
                                                    if (!_disabled) {
                                                        step = 2;
                                                        continue;
                                                    }
                                                }
                                                return false;
                                            default:
                                                if (!_disabled) {
                                                    if (!_disabled) {
                                                        step = 0;
                                                        continue;
                                                    }
                                                }
                                                return false;
                                        }
                                    }
                                }
                                return false;
                            }
                        }
                        if (!_disabled) {
                            l7: {
                                // A non-wildcard target never matches by IP: once the UUIDs
                                // differ, the result is false even when the IPs are equal.
                                if (this.target.isWildcard()) {
                                    if (_disabled) {
                                        return false;
                                    }
                                    String string = this.target.getIp();
                                    try {
                                        // A null target IP breaks out of l7 to the return false
                                        // below, so a wildcard target needs a stored IP to match
                                        // by address.
                                        string.getClass();
                                    } catch (NullPointerException unused2) {
                                        if (senders != null) {
                                            break l7;
                                        }
                                    }
                                    if (_disabled) {
                                        return false;
                                    }
                                    // Example: a wildcard target with a different UUID but the
                                    // same IP as the entry reaches this point and returns true via
                                    // break l1.
                                    if (Checks.areEqual((Object) this.target.getIp(), (Object) ((Punishment) entry.getValue()).getIp())) {
                                        if (!_disabled) {
                                            break l1;
                                        }
                                        return false;
                                    }
                                }
                            }
                            if (!_disabled) {
                                return false;
                            }
                            return false;
                        }
                    }
                    return false;
                }
                // Reached only through break l1, after a UUID match or an IP match.
                if (!_disabled) {
                    return true;
                }
            }
        }
        return false;
    }
}
