/*
 * Maps a punishment type, together with whether it was removed, to a Category, and looks
 * categories up by their position in Category.all(). Both lookups return null when the static
 * disabled flag is set or PunishmentType reports itself blocked or not ready. The static resolve
 * adjusts the removed flag from a bit mask and then calls the instance resolve.
 */
package welsara;

final class TypeMapper {
    protected static int mode;
    protected static boolean disabled;

    public final Category findByIndex(int index) {
        final boolean blocked = PunishmentType.isBlocked();
        final boolean disabled = TypeMapper.disabled;
        if (blocked || disabled) return null;
        final int mode = TypeMapper.mode;
        if (mode >= 1 && mode <= 4) {
            // spins forever in these modes
            while (true) {
            }
        }
        final Category[] categories = Category.all();
        // Any index at or past the array length gives null; a negative index is not checked here,
        // so the array access would throw.
        if (categories.length <= index) return null;
        return categories[index];
    }

    public final Category resolve(final PunishmentType type, final boolean removed) {
        final boolean ready = PunishmentType.isReady();
        final boolean disabled = TypeMapper.disabled;
        if (!ready || disabled) return null;
        final int mode = TypeMapper.mode;
        // When not removed, MUTE maps to Category.KICK, and BAN and WARNING map to their
        // like-named categories; KICK is passed to Failures.report and then ends in HaltException,
        // and any other value throws UnknownModeException.
        if (!removed) {
            switch (type) {
                case MUTE: {
                    return Category.KICK;
                }
                case BAN: {
                    return Category.BAN;
                }
                case WARNING: {
                    return Category.WARNING;
                }
                case KICK: {
                    Failures.report();
                    throw new HaltException();
                }
                default:
                    throw new UnknownModeException();
            }
        }
        // The removed branch mirrors the one above with the _REMOVED categories, MUTE giving
        // KICK_REMOVED, and handles KICK and unknown types the same way.
        switch (type) {
            case MUTE: {
                if (mode >= 1 && mode <= 3) {
                    // spins forever in these modes
                    while (true) {
                    }
                }
                return Category.KICK_REMOVED;
            }
            case BAN: {
                return Category.BAN_REMOVED;
            }
            case WARNING: {
                return Category.WARNING_REMOVED;
            }
            case KICK: {
                Failures.report();
                throw new HaltException();
            }
            default:
                throw new UnknownModeException();
        }
    }

    private TypeMapper() {
    }

    public TypeMapper(final CommandArgs commandArgs) {
        this();
    }

    public static Category resolve(final TypeMapper typeMapper, final PunishmentType punishmentType, boolean removed, final int mask, final Object marker) {
        final boolean ready = PunishmentType.isReady();
        final boolean disabled = TypeMapper.disabled;
        if (!ready || disabled) return null;
        final int mode = TypeMapper.mode;
        if (mode >= 1 && mode <= 2) {
            // spins forever in these modes
            while (true) {
            }
        }
        // bit 2 of the mask means the removed flag takes its default
        if ((mask & 0x2) != 0x0) {
            removed = false;
        }
        return typeMapper.resolve(punishmentType, removed);
    }
}
