/*
 * Looks up a Profile for a remote identifier through a UuidFetcher and treats a missing result as
 * fatal. resolve returns null without any lookup when UnsupportedGuard.isEnabled() is false or
 * guard is set. Otherwise a null profile is reported through BaseTask.root.throwError with a
 * message formatted from strings[0] and the identifier, and HaltException follows. The static
 * initialiser may reset the handlers array and loads the single message string.
 */
package welsara;

final class ProfileResolver {
    static {
        if (getHandlers() != null) setHandlers(new Dispatcher[3]);
        initStrings();
    }

    private static final void initStrings() {
        if (guard) return;

        strings = new String[] {
            StringCipher.decrypt("", -1237207751),
        };

    }

    public static void setHandlers(final Dispatcher[] handlers) {
        ProfileResolver.handlers = handlers;
    }

    public static Dispatcher[] getHandlers() {
        return handlers;
    }

    public static final Profile resolve(final UuidFetcher fetcher,
                                             final String remote) {
        if (!UnsupportedGuard.isEnabled() || guard) return null;

        final int currentMode = mode;
        final Profile pair = fetcher.lookupProfile(remote);

        try {
            // getClass() acts as the null test: on a null profile it throws NullPointerException,
            // which leads into the failure path.
            pair.getClass();
        } catch (final NullPointerException ignore) {
            // Modes 1 to 5 never leave this branch.
            if (currentMode >= 1 && currentMode <= 5) {
                while (true) {
                }
            }

            BaseTask.root.throwError((Object) Message.FORMATTER.format(strings[0], remote));
            // Throwing after throwError means a failed lookup never returns null to the caller,
            // even if throwError itself returns.
            throw new HaltException();
        }

        return pair;
    }

    private static Dispatcher[] handlers;

    protected static boolean guard;
    protected static int mode;
    private static String[] strings;
}
