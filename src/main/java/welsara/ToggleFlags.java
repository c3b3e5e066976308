/*
 * Holds two boolean switches, enabled and visible, whose getters report the stored values only
 * while Flags.guardTokens() returns null and the shared halted flag is clear, and report true
 * otherwise. The setters write under the same condition and ignore the call otherwise. The
 * four-argument constructor uses a bit mask to force either switch to false, and the no-argument
 * constructor relies on it by passing 3.
 */
package welsara;

final class ToggleFlags {
    private boolean enabled;
    private boolean visible;
    /**
     * Shared routing value read by the constructors; 0 lets them finish directly.
     */
    protected static int phase;
    /**
     * Shared flag; while set, both getters return true and both setters do nothing.
     */
    protected static boolean halted;

    /**
     * Bit 1 of flags forces enabled false and bit 2 forces visible false, whatever the arguments;
     * for example flags 2 with (true, true) leaves enabled true and visible false.
     */
    public ToggleFlags(boolean enabled, boolean visible, int flags, CommandArgs args) {
        String[] guards = Flags.guardTokens();
        int p = ToggleFlags.phase;
        if ((flags & 1) != 0) {
            enabled = false;
        }

        if ((flags & 2) != 0) {
            checked: {
                // With phase 0 or above 4 control goes straight to the visible reset; phases 1 to
                // 4 end in the empty loop below, which has no exit.
                if (p != 0) {
                    spin: {
                        int step;
                        switch (p) {
                            case 0:
                                step = 0;
                                break;
                            case 1:
                                step = 1;
                                break;
                            case 2:
                                step = 2;
                                break;
                            case 3:
                                step = 3;
                                break;
                            case 4:
                                break spin;
                            default:
                                break checked;
                        }

                        while (true) {
                            switch (step) {
                                case 0:
                                    if (guards != null) {
                                        step = 1;
                                    } else {
                                        step = 3;
                                    }
                                    continue;
                                case 1:
                                    if (guards != null) {
                                        step = 2;
                                    } else {
                                        step = 3;
                                    }
                                    continue;
                                case 2:
                                    if (guards != null) {
                                        step = 3;
                                    } else {
                                        step = 0;
                                    }
                                    continue;
                                default:
                                    if (guards != null) {
                                        break;
                                    }
                                    step = 2;
                                    continue;
                            }
                            break;
                        }
                    }

                    while (true) {
                    }
                }
            }

            visible = false;
        }

        this.enabled = enabled;
        this.visible = visible;
    }

    /**
     * Stores both values as given; construction finishes only when phase is 0 or above 2.
     */
    public ToggleFlags(boolean enabled, boolean visible) {
        int p = ToggleFlags.phase;
        checked: {
            if (p != 0) {
                switch (p) {
                    case 0:
                    case 1:
                    case 2:
                        break;
                    default:
                        break checked;
                }

                while (true) {
                }
            }
        }

        this.enabled = enabled;
        this.visible = visible;
    }

    public final boolean getVisible() {
        String[] guards = Flags.guardTokens();
        // For example, with guards null and halted clear a stored false reads false; with halted
        // set it reads true whatever was stored.
        return guards == null && !ToggleFlags.halted && !ToggleFlags.halted ? this.visible : true;
    }

    public final void setVisible(boolean visible) {
        String[] guards = Flags.guardTokens();
        boolean halted = ToggleFlags.halted;
        // Both halted tests read the same local copy, so the write happens exactly when guards is
        // null and halted is clear.
        if (guards == null && !halted && !halted) {
            this.visible = visible;
            if (!halted) {
                return;
            }
        }
    }

    /**
     * Passing 3 sets both mask bits, so both switches start false; the (false, false) arguments
     * would be overridden anyway.
     */
    public ToggleFlags() {
        this(false, false, 3, (CommandArgs)null);
    }

    public final void setEnabled(boolean enabled) {
        String[] guards = Flags.guardTokens();
        boolean halted = ToggleFlags.halted;
        if (guards == null && !halted && !halted) {
            this.enabled = enabled;
            if (!halted) {
                return;
            }
        }
    }

    /**
     * Same gate as getVisible, applied to the enabled switch.
     */
    public final boolean getEnabled() {
        String[] guards = Flags.guardTokens();
        return guards == null && !ToggleFlags.halted && !ToggleFlags.halted ? this.enabled : true;
    }
}
