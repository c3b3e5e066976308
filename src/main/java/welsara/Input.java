/*
 * Holds a two-part version number and compares on it, but every public method first reads
 * VersionBase.currentTag() and the static guard flag. A null tag or a true guard makes the getters
 * and toString return null, and makes isSatisfied, equals and hashCode return fixed fallbacks.
 * With a tag present, the static mode value picks a path, and mode 0 reaches the version
 * comparison. isSatisfied is the core test, and equals and hashCode both build on it so that
 * satisfied instances compare equal and share one hash. The static initializer prepares the label,
 * EMPTY and the shared INSTANCE, in that order.
 */
package welsara;

public final class Input
extends VersionBase implements BooleanCheck {
    /**
     * Shared Input(1, 0), assigned in the static initializer only when guard is false and mode is
     * neither 1 nor 2; otherwise it stays null.
     */
    private static Input INSTANCE;
    /**
     * Built once in the static initializer with a null argument, after LABELS is filled and before
     * INSTANCE is created.
     */
    protected static SessionProvider EMPTY;
    /**
     * One-element array whose only entry sits between major and minor in toString, so initLabels
     * must fill it before any toString call.
     */
    private static String[] LABELS;
    // flags steering the branching in this class
    protected static int mode;
    /**
     * When true, the guarded methods skip their logic and return fallbacks: null for the getters
     * and toString, true for isSatisfied and equals, and -987432949 for hashCode.
     */
    protected static boolean guard;

    /**
     * Boxes minor() so the fallback can answer null; a caller that unboxes the result directly
     * gets a NullPointerException in that case.
     */
    public Integer getMinor() {
        String tag = VersionBase.currentTag();
        boolean guarded = guard;
        if (tag == null || guarded || guarded) {
            return null;
        }
        return this.minor();
    }

    /**
     * Returns null when the tag is missing or guard is set, and also returns null when the
     * initializer left INSTANCE unassigned.
     */
    public static final Input getInstance() {
        String tag = VersionBase.currentTag();
        boolean guarded = guard;
        if (tag == null || guarded || guarded) {
            return null;
        }
        return INSTANCE;
    }

    /**
     * Without a tag, or with guard set, the answer is true. Otherwise mode 0, or any mode other
     * than 1 and 2, falls through to the major and minor comparison below, while modes 1 and 2
     * never reach it.
     */
    @Override
    public boolean isSatisfied() {
        String tag = VersionBase.currentTag();
        boolean guarded = guard;
        if (tag != null && !guarded) {
            int branch = mode;
            if (!guarded && !guarded) {
                direct: {
                    if (branch != 0) {
                        if (!guarded && !guarded) {
                            switch (branch) {
                                case 0:
                                    while (!guarded) {
                                        if (guarded) {
                                            return true;
                                        }
                                    }
                                    return true;
                                case 1:
                                    break;
                                case 2:
                                    if (!guarded) {
                                        if (!guarded) {
                                            break;
                                        }
                                    }
                                    return true;
                                default:
                                    // Modes above 2 or below 0 leave the switch here and join mode
                                    // 0 at the comparison.
                                    break direct;
                            }
                            while (!guarded) {
                                if (guarded) {
                                    return true;
                                }
                            }
                        }
                        return true;
                    }
                }
                if (!guarded) {
                    // Strict test: Input(2, 1) and Input(1, 0) are satisfied, while Input(3, 3)
                    // and Input(1, 3) return false.
                    if (this.major() > this.minor()) {
                        if (!guarded) {
                            return true;
                        }
                    } else if (!guarded) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Two satisfied instances are equal whatever their numbers, for example Input(3, 1) and
     * Input(5, 2). Otherwise both parts must match: Input(1, 2) equals Input(1, 2), but Input(2,
     * 1) does not equal Input(1, 3) because the majors differ. A missing tag or a set guard
     * returns true for any argument, null included.
     */
    @Override
    public boolean equals(Object object) {
        String tag = VersionBase.currentTag();
        boolean guarded = guard;
        if (tag != null && !guarded) {
            int branch = mode;
            if (!guarded && !guarded) {
                // Only Input arguments pass this test; anything else, null included, returns false
                // at the end.
                if (object instanceof Input) {
                    if (!guarded) {
                        direct: {
                            if (branch != 0) {
                                if (!guarded && !guarded) {
                                    int state;
                                    switch (branch) {
                                        case 0:
                                            {
                                                if (tag == null) {
                                                    state = 0;
                                                    break;
                                                }
                                                state = 2;
                                                break;
                                            }
                                        case 1:
                                            state = 0;
                                            break;
                                        case 2:
                                            state = 1;
                                            break;
                                        case 3:
                                            state = 2;
                                            break;
                                        case 4:
                                            state = 3;
                                            break;
                                        case 5:
                                            state = 4;
                                            break;
                                        default:
                                            // Modes outside 1 to 5 leave here and use the
                                            // comparison below, as mode 0 does.
                                            break direct;
                                    }
                                    while (true) {
                                        switch (state) {
                                            case 0:
                                                {
                                                    if (tag == null) {
                                                        state = 1;
                                                        continue;
                                                    }
                                                    state = 0;
                                                    continue;
                                                }
                                            case 1:
                                                {
                                                    if (tag == null) {
                                                        state = 2;
                                                        continue;
                                                    }
                                                    state = 4;
                                                    continue;
                                                }
                                            case 2:
                                                {
                                                    if (tag == null) {
                                                        state = 3;
                                                        continue;
                                                    }
                                                    state = 0;
                                                    continue;
                                                }
                                            case 3:
                                                {
                                                    if (tag == null) {
                                                        state = 4;
                                                        continue;
                                                    }
                                                    state = 3;
                                                    continue;
                                                }
                                            default:
                                                {
                                                    state = 1;
                                                    continue;
                                                }
                                        }
                                    }
                                }
                                return true;
                            }
                        }
                        if (!guarded) {
                            compare: {
                                // Both sides satisfied ends the block and yields true; any other
                                // mix falls through to the part-by-part check.
                                if (this.isSatisfied()) {
                                    if (guarded) {
                                        return true;
                                    }
                                    if (((Input)object).isSatisfied()) {
                                        break compare;
                                    }
                                    if (guarded) {
                                        return true;
                                    }
                                }
                                if (guarded) {
                                    return true;
                                }
                                // Reached when this side is unsatisfied or only this side is
                                // satisfied; a mismatch in either part returns false.
                                if (this.major() != ((Input)object).major()) {
                                    return false;
                                }
                                if (guarded) {
                                    return true;
                                }
                                if (this.minor() != ((Input)object).minor()) {
                                    return false;
                                }
                                if (guarded) {
                                    return true;
                                }
                            }
                            if (!guarded) {
                                return true;
                            }
                            return true;
                        }
                    }
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the one entry from StringCipher.decode. The static initializer calls this before
     * INSTANCE exists, so toString on INSTANCE can index LABELS[0].
     */
    private static final void initLabels() {
        boolean guarded = guard;
        if (!guarded) {
            LABELS = new String[]{StringCipher.decode("", 477114084)};
            if (!guarded) {
                return;
            }
        }
    }

    /**
     * Matches equals on the comparison path: every satisfied instance hashes to -1, in line with
     * satisfied instances being equal. Any other instance gives 31 * major + minor, so Input(1, 2)
     * gives 33 and Input(1, 3) gives 34. Modes 1 and 2 never reach that value, and a missing tag
     * or a set guard returns -987432949.
     */
    @Override
    public int hashCode() {
        String tag = VersionBase.currentTag();
        boolean guarded = guard;
        if (tag != null && !guarded) {
            int branch = mode;
            if (!guarded && !guarded) {
                direct: {
                    if (branch != 0) {
                        if (!guarded && !guarded) {
                            int state;
                            switch (branch) {
                                case 0:
                                    state = 0;
                                    break;
                                case 1:
                                    state = 1;
                                    break;
                                case 2:
                                    state = 2;
                                    break;
                                default:
                                    break direct;
                            }
                            while (true) {
                                switch (state) {
                                    case 0:
                                        if (!guarded) {
                                            if (!guarded) {
                                                state = 1;
                                                continue;
                                            }
                                        }
                                        return -987432949;
                                    case 1:
                                        if (!guarded) {
                                            if (!guarded) {
                                                state = 2;
                                                continue;
                                            }
                                        }
                                        return -987432949;
                                    default:
                                        if (!guarded) {
                                            if (!guarded) {
                                                state = 0;
                                                continue;
                                            }
                                        }
                                        return -987432949;
                                }
                            }
                        }
                        return -987432949;
                    }
                }
                if (!guarded) {
                    if (this.isSatisfied()) {
                        if (!guarded) {
                            return -1;
                        }
                    } else if (!guarded) {
                        return 31 * this.major() + this.minor();
                    }
                }
            }
        }
        return -987432949;
    }

    /**
     * Hands both parts and a constant 1 to VersionBase; this class keeps no per-instance fields of
     * its own.
     */
    public Input(int major, int minor) {
        super(major, minor, 1);
    }

    /**
     * Like getMinor, boxes the value so the fallback can be null.
     */
    public Integer getMajor() {
        String tag = VersionBase.currentTag();
        boolean guarded = guard;
        if (tag == null || guarded || guarded) {
            return null;
        }
        return this.major();
    }

    /**
     * Joins major, the LABELS entry and minor, so Input(1, 0) prints 1, then the label, then 0.
     */
    @Override
    public String toString() {
        String tag = VersionBase.currentTag();
        boolean guarded = guard;
        if (tag == null || guarded || guarded) {
            return null;
        }
        return this.major() + LABELS[0] + this.minor();
    }

    static {
        // Runs once on class load. With guard already set, nothing here is assigned, and LABELS,
        // EMPTY and INSTANCE all stay null.
        boolean guarded = guard;
        outer: {
            if (!guarded) {
                int branch = mode;
                if (!guarded) {
                    Input.initLabels();
                    if (!guarded) {
                        EMPTY = new SessionProvider(null);
                        if (!guarded && !guarded) {
                            direct: {
                                // Mode 0 skips the switch and goes straight to creating INSTANCE.
                                // Modes 1 and 2 never reach it, and any other value breaks out at
                                // the default and creates it too.
                                if (branch != 0) {
                                    if (!guarded && !guarded) {
                                        spin: {
                                            switch (branch) {
                                                case 0:
                                                    break;
                                                case 1:
                                                    if (!guarded) {
                                                        if (!guarded) {
                                                            break;
                                                        }
                                                    }
                                                    break outer;
                                                case 2:
                                                    break spin;
                                                default:
                                                    break direct;
                                            }
                                            if (guarded) {
                                                break outer;
                                            }
                                            if (guarded) {
                                                break outer;
                                            }
                                        }
                                        while (!guarded) {
                                            if (guarded) {
                                                break;
                                            }
                                        }
                                    }
                                    break outer;
                                }
                            }
                            if (!guarded) {
                                INSTANCE = new Input(1, 0);
                            }
                        }
                    }
                }
            }
        }
    }
}
