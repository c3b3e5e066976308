/*
 * Runs the ban check for one player against a database session and applies any punishment it
 * finds. handle first looks up an existing BAN by name and path and may log the result. If it
 * finds one that the resolver does not report as already handled, it passes it to
 * LoginListener.applyPunishment and sets the shared flag. If the flag is still false afterwards,
 * it asks the resolver for a BAN by source key, name and current time, and applies that result the
 * same way. apply casts its argument to DatabaseSession, runs handle and returns
 * UnitValue.instance. It returns null instead when SentinelHolder has no markers or the class is
 * flagged disabled.
 */
package welsara;

import org.bukkit.entity.Player;

final class PlayerEventHandler extends AbstractCondition implements Event {
    protected final Player player;
    protected final String name;
    protected final String path;
    /**
     * isLoggable is called at level 4 before the lookup result is logged.
     */
    protected final LoggingModule logger;
    /**
     * Used twice: isHandled decides whether a found punishment is skipped, and resolvePunishment
     * supplies the fallback punishment.
     */
    protected final MessageSender resolver;
    /**
     * Passed to isHandled, resolvePunishment and applyPunishment.
     */
    protected final String sourceKey;
    protected final LoginListener dispatcher;
    /**
     * Holder shared with whoever built this handler. It is set to true once a punishment is
     * applied, and it is read before the fallback lookup, so a true value on entry skips that
     * lookup.
     */
    protected final BooleanHolder flag;
    /**
     * Only getTimeMillis is called on it, and that supplies the timestamp for the fallback
     * resolvePunishment.
     */
    protected final ConfigService clock;
    /**
     * Two message fragments that surround the logged punishment and the found/not-found flag.
     */
    private static String[] labels;
    protected static int state6;
    protected static boolean disabled8;

    static {
        initLabels();
    }

    @Override
    public Object apply(Object o) {
        int[] iArr = SentinelHolder.getMarkers();
        boolean disabled = PlayerEventHandler.disabled8;
        // With no markers array, apply does nothing and returns null. The constructor installs one
        // when Dispatcher has no state.
        if (iArr != null) {
            if (disabled) {
                return null;
            }
            if (disabled) {
                return null;
            }
            // An argument that is not a DatabaseSession throws ClassCastException here.
            this.handle((DatabaseSession) o);
            if (!disabled) {
                // handle returns nothing, so UnitValue.instance stands for completion.
                return UnitValue.instance;
            }
        }
        return null;
    }

    /**
     * Called once from the static initializer, so labels is filled before any instance writes to
     * the log.
     */
    private static final void initLabels() {
        boolean disabled = PlayerEventHandler.disabled8;
        if (!disabled) {
            labels = new String[2];
            int n = 0;
            labels[n] = StringDecoder.decode("", -135010936);
            n = 1;
            labels[n] = StringDecoder.decode("", 1020328128);
            if (disabled) {
                return;
            }
        }
    }

    /**
     * Returns at once, without touching the session or the flag, when the markers array is missing
     * or the class is flagged disabled.
     */
    public final void handle(DatabaseSession session) {
        int[] iArr = SentinelHolder.getMarkers();
        boolean disabled = PlayerEventHandler.disabled8;
        if (iArr != null && !disabled) {
            int state = PlayerEventHandler.state6;
            if (!disabled && !disabled) {
                if (!disabled && !disabled) {
                    // The sender is built first because both apply paths pass it to
                    // applyPunishment.
                    SenderSession sender = session.getSenderFactory().toSender(this.player);
                    if (!disabled && !disabled) {
                        // Looks up an existing BAN for this name and path. The trailing arguments
                        // are passed as fixed constants.
                        Punishment punishment = DatabaseSession.lookupPunishment(session, this.name, this.path, PunishmentType.BAN, null, false, false, 56, null);
                        if (!disabled && !disabled) {
                            // Logging is optional and depends on level 4 being loggable.
                            // punishment may be null at this point and is then concatenated as the
                            // text null.
                            if (this.logger.isLoggable((byte) 4)) {
                                if (disabled || disabled) {
                                    return;
                                }
                                l1: {
                                    if (state != 0) {
                                        if (!disabled && !disabled) {
                                            int step;
                                            l2: {
                                                switch (state) {
                                                    case 0:
                                                        {
                                                            if (iArr == null) {
                                                                break;
                                                            }
                                                            step = 4;
                                                            break l2;
                                                        }
                                                    case 1:
                                                        break;
                                                    case 2:
                                                        step = 0;
                                                        break l2;
                                                    case 3:
                                                        step = 1;
                                                        break l2;
                                                    case 4:
                                                        step = 2;
                                                        break l2;
                                                    case 5:
                                                        step = 3;
                                                        break l2;
                                                    case 6:
                                                        step = 4;
                                                        break l2;
                                                    default:
                                                        break l1;
                                                }
                                                if (iArr == null) {
                                                    step = 0;
                                                } else {
                                                    step = 3;
                                                }
                                            }
                                            while (true) {
                                                switch (step) {
                                                    case 0:
                                                        {
                                                            if (iArr == null) {
                                                                step = 1;
                                                                continue;
                                                            }
                                                            step = 2;
                                                            continue;
                                                        }
                                                    case 1:
                                                        {
                                                            if (iArr == null) {
                                                                step = 2;
                                                                continue;
                                                            }
                                                            step = 0;
                                                            continue;
                                                        }
                                                    case 2:
                                                        {
                                                            step = 3;
                                                            continue;
                                                        }
                                                    case 3:
                                                        {
                                                            if (iArr == null) {
                                                                step = 4;
                                                                continue;
                                                            }
                                                            step = 1;
                                                            continue;
                                                        }
                                                    default:
                                                        {
                                                            step = 2;
                                                            continue;
                                                        }
                                                }
                                            }
                                        }
                                        return;
                                    }
                                }
                                if (disabled) {
                                    return;
                                }
                                // The message is built as labels[0], the punishment, labels[1],
                                // then whether one was found, then a closing parenthesis. Example:
                                // with no ban found it becomes labels[0] + "null" + labels[1] +
                                // "false)".
                                this.logger.log((Object) (labels[0] + punishment + labels[1] + (punishment != null) + ')'));
                            }
                            if (punishment != null) {
                                // An already-handled punishment ends handle immediately. The
                                // fallback lookup is skipped too, and the flag stays unchanged.
                                if (this.resolver.isHandled(session, punishment, this.sourceKey)) {
                                    return;
                                }
                                LoginListener.applyPunishment(this.dispatcher, sender, this.name, this.sourceKey, this.path, punishment, this.resolver, this.logger, session);
                                // Setting the flag here makes the next check skip the fallback, so
                                // each call applies at most one punishment.
                                this.flag.value = true;
                            }
                            if (!this.flag.value) {
                                // Fallback: the resolver is asked for a BAN at the current time
                                // from clock. A null result leaves the flag as it was.
                                punishment = this.resolver.resolvePunishment(session, this.sourceKey, this.name, this.clock.getTimeMillis(), PunishmentType.BAN);
                                if (punishment != null) {
                                    LoginListener.applyPunishment(this.dispatcher, sender, this.name, this.sourceKey, this.path, punishment, this.resolver, this.logger, session);
                                    this.flag.value = true;
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the collaborators. When Dispatcher reports no state, it also installs a fresh
     * four-element markers array, after which apply and handle no longer exit early on a missing
     * array.
     */
    PlayerEventHandler(Player player, String name, String path, LoggingModule logger, MessageSender resolver, String sourceKey, LoginListener dispatcher, BooleanHolder flag, ConfigService clock) {
        super(1);
        int[] iArr = SentinelHolder.getMarkers();
        int state = PlayerEventHandler.state6;
        l1: {
            if (state != 0) {
                int n;
                switch (state) {
                    case 0:
                        {
                            if (iArr == null) {
                                n = 0;
                                break;
                            }
                            n = 1;
                            break;
                        }
                    case 1:
                        n = 0;
                        break;
                    case 2:
                        n = 1;
                        break;
                    case 3:
                        n = 2;
                        break;
                    case 4:
                        n = 3;
                        break;
                    case 5:
                        n = 4;
                        break;
                    default:
                        break l1;
                }
                while (true) {
                    switch (n) {
                        case 0:
                            {
                                if (iArr == null) {
                                    n = 1;
                                    continue;
                                }
                                n = 2;
                                continue;
                            }
                        case 1:
                            {
                                if (iArr == null) {
                                    n = 2;
                                    continue;
                                }
                                n = 0;
                                continue;
                            }
                        case 2:
                            {
                                n = 3;
                                continue;
                            }
                        case 3:
                            {
                                if (iArr == null) {
                                    n = 4;
                                    continue;
                                }
                                n = 3;
                                continue;
                            }
                        default:
                            {
                                n = 1;
                                continue;
                            }
                    }
                }
            }
        }
        this.player = player;
        this.name = name;
        this.path = path;
        this.logger = logger;
        this.resolver = resolver;
        this.sourceKey = sourceKey;
        this.dispatcher = dispatcher;
        this.flag = flag;
        this.clock = clock;
        if (Dispatcher.getState() == null) {
            SentinelHolder.setMarkers(new int[4]);
        }
    }
}
