/*
 * Handles an event carrying a DatabaseSession by looking up a ban for one player and updating the
 * session cache to match. If a punishment is found it is stored under the player's uuid; if not,
 * any cache entry for that UUID is removed. handle performs this and returns UnitValue.instance.
 * It returns null, doing nothing, when Bridge.getMarker() is null or halted is set. The three
 * message strings are the fixed pieces of a debug log line.
 */
package welsara;

import java.util.UUID;

final class UuidMessageHandler extends AbstractCondition implements Event {
    /**
     * Supplies uuid, name and scope. When getScope returns null, this object must also be a
     * BaseTask, because of the cast in processRequest.
     */
    protected final PlayerRequest player;
    private static String[] messages;
    protected static int mode;
    protected static boolean halted;

    static {
        initMessages();
    }

    UuidMessageHandler(PlayerRequest player) {
        super(1);
        this.player = player;
    }

    private static final void initMessages() {
        boolean halted = UuidMessageHandler.halted;
        if (!halted) {
            messages = new String[]{StringDecoder.decode("", -57987367),
                    StringDecoder.decode("", -1815860991),
                    StringDecoder.decode("", 656277754)
            };
        }
    }

    public final void processRequest(DatabaseSession c) {
        int[] flags = Bridge.getMarker();
        boolean halted = UuidMessageHandler.halted;
        if (flags == null || halted) {
            return;
        }

        int mode = UuidMessageHandler.mode;
        if (mode >= 1 && mode <= 4) {
            // These mode values never leave this loop.
            while (true) {
            }
        }

        String scope = this.player.getScope();
        String resolvedScope;
        // A null scope falls back to the default server scope from settings; a player that is not
        // a BaseTask throws ClassCastException here.
        if (scope == null) {
            BaseTask task = (BaseTask) this.player;
            resolvedScope = task.getFieldAccess().getSettings().defaultServerScope();
        } else {
            resolvedScope = scope;
        }

        // This is a BAN lookup by uuid and name within resolvedScope; every other argument is
        // fixed in this call.
        Punishment punishment = DatabaseSession.findPunishment(c, this.player.getUuid(), this.player.getName(),
                PunishmentType.BAN, resolvedScope, false, false, 48, null);
        LoggingModule logger = c.getLogger();
        // The level check skips building the string when the logger is off. The line joins
        // messages[0], uuid, messages[1], scope, messages[2] and the punishment, which prints as
        // "null" when none is found.
        if (logger.isEnabled((byte) 3)) {
            logger.log((Object) (messages[0] + this.player.getUuid() + messages[1] + resolvedScope + messages[2] + punishment));
        }

        if (punishment != null) {
            c.getCache().store(this.player.getUuid(), punishment);
            return;
        }

        // Removal uses a parsed UUID, so a malformed uuid string throws IllegalArgumentException
        // at this point.
        c.getCache().getEntries().remove(UUID.fromString(this.player.getUuid()));
    }

    @Override
    public Object handle(Object what) {
        int[] flags = Bridge.getMarker();
        if (flags != null && !halted &&
                !halted) {
            // A non-DatabaseSession argument throws ClassCastException.
            this.processRequest((DatabaseSession) what);
            if (!halted) {
                return UnitValue.instance;
            }
        }

        return null;
    }
}
