/*
 * Checks a joining player against a country filter and stored punishments, and refuses the login
 * with a message when one applies. run() uses the platform bridge chosen by the container's order
 * value (0 or 1) to get the player's name, id and address and the server name, and rejects names
 * that are too long. It then opens a database session and keeps it in the database's
 * current-connection slot while the checks run. A blocked country takes precedence over an active
 * punishment, and an active punishment over an on-join punishment; announcePunishment and
 * notifyPlayer deny the login through dispatchMessage.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.Locale;
import kotlin.NoWhenBranchMatchedException;

public final class PunishmentNotifier extends BaseTask {
    /**
     * The platform's login or player object; it is passed unchanged to the bridge calls, which
     * read it according to the order value.
     */
    private final Object payload;

    /**
     * Message fragments used by position, so each call site's index picks its text and reordering
     * entries changes the messages shown.
     */
    private static String[] messages;
    static {
        String[] t;
        t = new String[]{StringDecoder.decode("", 1695190111), StringDecoder.decode("", -1602781795), StringDecoder.decode("", 741990869), StringDecoder.decode("", -597216971), StringDecoder.decode("", 770049492), StringDecoder.decode("", -1038371600), StringDecoder.decode("", 1214295107), StringDecoder.decode("", 1891721858), StringDecoder.decode("", -987543320), StringDecoder.decode("", -2061957910), StringDecoder.decode("", -430165673), StringDecoder.decode("", -27359007), StringDecoder.decode("", -2044539062), StringDecoder.decode("", 537629785), StringDecoder.decode("", 1797693373), StringDecoder.decode("", -1979154383), StringDecoder.decode("", -1029435797), StringDecoder.decode("", -1831891771)};
        messages = t;
    }

    public PunishmentNotifier(final Object payload, final PluginContext plugin) {
        super(plugin);
        this.payload = payload;
    }

    public final Object getPayload() {
        return this.payload;
    }

    /**
     * Denies the login with the kick text built for this punishment and session. When
     * notifications are enabled it also queues a PunishmentEvent, and on order 1 it queues a
     * MessageAction for the same player.
     */
    private final void announcePunishment(final Object player, final String uuid, final String name, final String ip, final Punishment punishment, final DatabaseSession connection) {
        this.dispatchMessage(player, this.getTaskLogger().kickMessage(punishment, name, uuid, ip, connection), messages[14]);
        if (this.getFieldAccess().config().isNotificationEnabled()) {
            this.database().submit(new PunishmentEvent(punishment, name, uuid, ip));
        }
        if (this.getContainer().getOrder() == 1) {
            this.database().submit(new MessageAction(player, punishment));
        }
    }

    /**
     * Denies the login with the country-blocked message, filling its placeholder with the country.
     * When notifications are enabled it also broadcasts the country and name.
     */
    private final void notifyPlayer(final String country, final String uuid, final String name) {
        this.dispatchMessage(this.payload, Message.countryBlocked.replace(messages[15], country).toString(), messages[14]);
        if (this.getFieldAccess().config().isNotificationEnabled()) {
            this.getTaskLogger().broadcast(uuid, Message.prefix + messages[16] + country + messages[17] + name, true);
        }
    }

    @Override
    public void run() {
        try {
            try {
                final LoggingModule logger = this.getFieldAccess();
                // Counted before any check, so logins rejected for name length or failing later
                // still add to the total.
                this.getTaskLogger().getLoginCount().incrementAndGet();
                PlayerInfo playerInfo;
                // Order 0 resolves through BukkitBridge using the configured lookup mode, and
                // order 1 through Messenger; any other value reports a failure and throws.
                switch (this.getContainer().getOrder()) {
                    case 0: {
                        playerInfo = BukkitBridge.instance.toPlayerInfo(this.payload, this.getFieldAccess().config().lookupMode());
                        break;
                    }
                    case 1: {
                        playerInfo = Messenger.instance.toPlayerInfo(this.payload);
                        break;
                    }
                    default: {
                        Failures.report();
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // The three getters map to name, uuid and ip in this order, and every later
                // lookup, log line and finishCheck call depends on that mapping.
                final String name = playerInfo.getOwner();
                final String uuid = playerInfo.getName();
                final String ip = playerInfo.getSignature();
                final byte maxLength = logger.config().maxNameLength();
                // The comparison is strict: with a maximum of 16, a 16-character name passes and a
                // 17-character name is warned about and refused.
                if (Integer.compare(name.length(), maxLength) > 0) {
                    this.getContainer().getLogger().warning(messages[0] + name + messages[1] + String.valueOf(maxLength) + messages[2]);
                    this.dispatchMessage(this.payload, TextUtils.joinWith(ChatFormat.primary, messages[3] + ChatFormat.highlight + String.valueOf(maxLength) + ' ' + ChatFormat.primary + messages[4] + ChatFormat.muted + ChatFormat.value + name.length()), messages[5]);
                    // Returning here skips the database check and finishCheck entirely.
                    return;
                }
                String server;
                switch (this.getContainer().getOrder()) {
                    case 0: {
                        server = this.database().serverName();
                        break;
                    }
                    case 1: {
                        server = Messenger.instance.serverName(this.payload);
                        break;
                    }
                    default: {
                        Failures.report();
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // Stays false unless a country block or an active punishment was announced; the
                // on-join branch below leaves it false.
                boolean handled = false;
                final Database database = this.database();
                try {
                    final DatabaseSession connection = database.openConnection(false);
                    // Publishes the session for code reached during the check; the finally block
                    // below clears it whether the check succeeds or throws.
                    database.currentConnection().set(connection);
                    try (Closeable closeable = connection) {
                        boolean shouldCheck;
                        // Order 0 follows one global toggle. Orders 1 and 2 skip servers in
                        // excludedServers, and the name is lowercased with Locale.ENGLISH first,
                        // so "Lobby" is looked up as "lobby" whatever the default locale is.
                        switch (this.getContainer().getOrder()) {
                            case 0: {
                                shouldCheck = !this.getFieldAccess().config().joinChecksDisabled();
                                break;
                            }
                            case 1:
                            case 2: {
                                shouldCheck = !this.getFieldAccess().config().excludedServers().contains(server.toLowerCase(Locale.ENGLISH));
                                break;
                            }
                            default: {
                                Failures.report();
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                        if (shouldCheck) {
                            final Punishment punishment = DatabaseSession.findActive(connection, uuid, ip, null, server, false, false, 52, null);
                            if (logger.isLevelEnabled((byte) 3)) {
                                logger.debug(messages[8] + name + messages[9] + uuid + messages[10] + punishment);
                            }
                            if (logger.isLevelEnabled((byte) 10)) {
                                logger.debug(messages[11] + connection.getId());
                            }
                            final GeoLookup filter = this.getFieldAccess().countryFilter();
                            // With no filter configured, checkCountry stays null and only
                            // punishments are considered.
                            final String checkCountry = filter == null ? null : filter.checkCountry(ip);
                            // a blocked country is reported before any stored punishment
                            if (checkCountry != null) {
                                this.notifyPlayer(checkCountry, uuid, name);
                                handled = true;
                            } else if (punishment != null && !this.getTaskLogger().isHandled(connection, punishment, name)) {
                                this.announcePunishment(this.getPayload(), uuid, name, ip, punishment, connection);
                                handled = true;
                            } else {
                                // Falls back to an on-join punishment for this name, uuid and
                                // server when there is no country block and no unhandled active
                                // punishment.
                                final Punishment joinPunishment = this.getTaskLogger().findPunishment(connection, name, uuid, server, PunishmentType.onJoin);
                                if (joinPunishment != null) {
                                    this.announcePunishment(this.getPayload(), uuid, name, ip, joinPunishment, connection);
                                }
                            }
                        }
                    }
                } catch (final Exception e) {
                    // only SQL errors the database reports as recoverable are swallowed
                    if (!(e instanceof SQLException) || !database.isRecoverable(e)) {
                        throw e;
                    }
                } finally {
                    database.currentConnection().remove();
                }
                // Also runs after a recoverable SQL error was swallowed, in which case handled is
                // false unless it was set before the failure.
                this.getTaskLogger().finishCheck(name, ip, uuid, server, handled);
            } catch (final AbortSignal e) {
                // An abort is logged instead of propagated.
                LoggingModule.logError(this.getFieldAccess(), e, 0, 2, null);
            } catch (final NullPointerException e) {
                final PluginContext plugin = this.getContainer();
                // A null pointer while the plugin is disabled or shutting down is logged and
                // dropped; at any other time it is rethrown.
                if (!plugin.isEnabled() || plugin.isDisabling()) {
                    LoggingModule.logError(this.getFieldAccess(), e, 0, 2, null);
                    return;
                }
                throw e;
            }
        } catch (final Throwable t) {
            // Anything that escapes, including checked exceptions, is rethrown unchanged.
            throw sneakyThrow(t);
        }
    }

    /**
     * Order 0 calls disallowLogin and passes internalRole; order 1 calls deny, which does not take
     * the role. Any other order reports a failure and throws.
     */
    private final void dispatchMessage(final Object player, final CharSequence message, final String internalRole) {
        final byte platform;
        switch (platform = this.getContainer().getOrder()) {
            case 0: {
                BukkitBridge.disallowLogin(BukkitBridge.instance, player, message, null, false, internalRole, 12, null);
                return;
            }
            case 1: {
                Messenger.deny(Messenger.instance, player, message, null, false, 12, null);
                return;
            }
            default: {
                Failures.report();
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    // rethrows checked exceptions from run() without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(t), so the
        // compiler treats the call site as ending the method.
        throw (T) thrown;
    }
}
