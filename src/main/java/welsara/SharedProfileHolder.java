/*
 * Keeps one shared Profile, built at class load from a null first argument and a UUID computed
 * from constant expressions, so the same id results on every run. getSharedProfile hands it out
 * only while ArgumentReader.isReady() is false and guard is not set, and returns null otherwise.
 */
package welsara;

import java.util.UUID;

final class SharedProfileHolder {
    /**
     * Fixed id from the initializer; the profile is built from it, so it must be assigned first.
     */
    private static UUID SERVER_UUID;
    private static Profile DEFAULT_PROFILE;
    // flags steering the branching below
    protected static int mode;
    protected static boolean guard;

    SharedProfileHolder() {
    }

    /**
     * Null here is a normal result, not only an error case: it comes whenever isReady() is true,
     * or when the initializer assigned nothing.
     */
    public static final Profile getSharedProfile() {
        boolean ready = ArgumentReader.isReady();
        boolean guarded = guard;
        if (ready || guarded || guarded) {
            return null;
        }
        return DEFAULT_PROFILE;
    }

    static {
        // With guard already true on class load, the whole block is skipped and both fields stay
        // null, so getSharedProfile returns null even when isReady() is false.
        boolean guarded = guard;
        outer: {
            if (!guarded) {
                int branch = mode;
                if (!guarded) {
                    direct: {
                        // Mode 0 skips the switch and assigns both fields. Mode 1 or 2 never
                        // reaches the assignments, and any other value breaks out at the default
                        // and assigns them as mode 0 does.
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
                                        while (!guarded) {
                                            if (guarded) {
                                                break;
                                            }
                                        }
                                        break outer;
                                    default:
                                        break direct;
                                }
                                while (true) {
                                    if (state != 0) {
                                        if (!guarded) {
                                            if (!guarded) {
                                                state = 0;
                                                continue;
                                            }
                                        }
                                        break;
                                    }
                                    if (guarded) {
                                        break;
                                    }
                                    if (guarded) {
                                        break;
                                    }
                                    state = 1;
                                }
                            }
                            break outer;
                        }
                    }
                    if (!guarded && !guarded) {
                        SERVER_UUID = new UUID((0x52f1c5f4e95b0178L & 0x391b0d2fb9d6ded6L | 0x8f990fd9ed19058L) >> 22
                                ^ 0x31e50dc45dL ^ 0x52035a32a2L,
                                0x5ff50d5aa4c113L ^ 4897355737916431024L >>> 6 ^ 0x1502e9138002a79L);
                        if (!guarded && !guarded) {
                            // Built after SERVER_UUID so that it receives the computed id rather
                            // than null.
                            DEFAULT_PROFILE = new Profile(null, SharedProfileHolder.SERVER_UUID);
                        }
                    }
                }
            }
        }
    }
}
