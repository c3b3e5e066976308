/*
 * Lists a page of punishment entries to the sender of a command. resolveCount picks how many
 * entries to show, dispatchCommand hands the call on to the handler, and sendFormattedMessages
 * sends a header line followed by one line per visible entry, plus an optional server line. Each
 * of these three methods does its work only while cache is null and disabled is false, and each
 * reads state once when it starts. The messages array is filled once in the static block and is
 * read by index for placeholder keys, log formats and an exception text.
 */
package welsara;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ServerSettings {
    /**
     * Each method copies this flag into a local once, so a change made during a call is not seen
     * by that call.
     */
    protected static boolean disabled;
    protected static int state = 0;
    /**
     * Any non-null value turns every public working method into a no-op, or makes resolveCount
     * return 111026994.
     */
    private static String[] cache;
    private static String[] messages;

    /**
     * Takes the count from index 1 of args through ArgumentReader, falling back to the logging
     * module's page size, then caps it at the number of entries. For example, a page size of 10,
     * no argument and 4 entries gives min(10, 4) = 4. While cache is set or disabled is true, the
     * result is 111026994.
     */
    public static int resolveCount(CommandHandler handler, BaseCommand command, String[] args, Collection entries) {
        boolean disabled = ServerSettings.disabled;
        if (cache == null && !disabled) {
            int currentState = state;
            // States 1 to 5 park the calling thread for good.
            if (currentState >= 1 && currentState <= 5) {
                while (true) {
                }
            }

            if (disabled) {
                return 111026994;
            }

            LoggingModule playerContext = command.getContainer().getService(LoggingModule.class);
            if (disabled) {
                return 111026994;
            }

            int count = ArgumentReader.getIntOrDefault(args, 1, playerContext.getSettings().getPageSize());
            if (disabled) {
                return 111026994;
            }

            // An empty collection leaves the count uncapped, so the caller gets the full page size
            // rather than zero.
            if (!entries.isEmpty()) {
                return Math.min(count, entries.size());
            }

            return count;
        } else {
            return 111026994;
        }
    }

    /**
     * Forwards to handler.dispatch once the marker and mask rules below have been applied.
     */
    public static void dispatchCommand(CommandHandler handler, CommandContext context, String[] args, List entries, BaseCommand command, int mask, Object marker) {
        boolean disabled = ServerSettings.disabled;
        if (cache == null && !disabled) {
            int currentState = state;
            // The marker must be null; any other value throws with messages[6] as its text.
            if (marker != null) {
                throw new UnsupportedOperationException(messages[6]);
            }

            // Bit 8 of the mask makes the handler itself the command.
            if ((mask & 8) != 0) {
                // The cast throws ClassCastException when the handler is not a BaseCommand.
                command = (BaseCommand) handler;
            }

            // States 1 to 4 park the calling thread for good.
            if (currentState >= 1 && currentState <= 4) {
                while (true) {
                }
            }

            if (disabled) {
                return;
            }

            handler.dispatch(context, args, entries, command);
        }
    }

    /**
     * Sends the header, then walks the entries that follow the skipped ones, showing each one or
     * logging why it was left out.
     */
    public static void sendFormattedMessages(CommandHandler handler, CommandContext context, String[] args, List entries, BaseCommand command) {
        boolean disabled = ServerSettings.disabled;
        if (cache == null && !disabled) {
            int currentState = state;

            PluginContext api = command.getContainer();
            if (disabled) {
                return;
            }

            LoggingModule playerContext = api.getService(LoggingModule.class);
            if (disabled) {
                return;
            }

            MessageSender settings = api.getService(MessageSender.class);
            if (disabled) {
                return;
            }

            ConfigService buffer = api.getService(ConfigService.class);
            if (disabled) {
                return;
            }

            // The config holder must hold a DatabaseSession, which supplies the clock and the
            // per-uuid contexts.
            Object holder = buffer.getHolder().get();
            Checks.checkNotNull(holder);
            DatabaseSession connection = (DatabaseSession) holder;
            if (disabled) {
                return;
            }

            int skipped = handler.resolveCode(command, args, entries);
            if (disabled) {
                return;
            }

            // Header: the description gets the context placeholders, then messages[0] is filled
            // with the skip count and messages[1] with the total. With 25 entries and 10 skipped,
            // these become 10 and 25.
            Dispatcher.sendMessage((BaseTask) command, (CharSequence) MessageFormatter.replaceWithObject((CharSequence) MessageFormatter.replaceWithObject(MessageFormatter.applyPlaceholders(handler.getDescription(), context), messages[0], skipped), messages[1], entries.size()));
            if (disabled) {
                return;
            }

            // Read once, so every entry's expiry is checked against the same instant.
            long now = connection.currentTime();
            if (disabled) {
                return;
            }

            // Caches the context for each uuid, so a repeated uuid does not call contextFor again
            // once a non-null context has been found.
            Map<String, CommandContext> contexts = new HashMap<>();

            // States 1 to 27 park the calling thread for good.
            if (currentState >= 1 && currentState <= 27) {
                while (true) {
                }
            }

            Iterator iterator = ArgumentList.skip((Iterable) entries, skipped).iterator();
            while (iterator.hasNext()) {
                Punishment entry = (Punishment) iterator.next();
                String uuid = entry.getUuid();
                // An entry whose uuid is null or fails the '#' check falls through to the
                // messages[2] log instead of being shown.
                if (uuid != null && !TextUtil.contains((CharSequence) uuid, '#', false, 2, (Object) null)) {
                    // Wildcard entries of other players whose target is a hashed value stay hidden.
                    boolean hidden;
                    // Hidden only when all three hold: the entry is a wildcard, its uuid differs
                    // from context.getReason(), and its target passes the '#' check.
                    if (entry.isWildcard() && !Checks.areEqual((Object) entry.getUuid(), (Object) context.getReason())) {
                        String target = entry.getTarget();
                        hidden = target != null && TextUtil.contains((CharSequence) target, '#', false, 2, (Object) null);
                    } else {
                        hidden = false;
                    }

                    if (!hidden) {
                        CharSequence line = Message.typeLabel(entry.getType());
                        CommandContext entryContext = contexts.get(uuid);
                        if (entryContext == null) {
                            entryContext = connection.contextFor(uuid);
                            contexts.put(uuid, entryContext);
                        }

                        // When no context is found, the entry is logged with messages[3] at level
                        // 100 and no line is sent for it.
                        if (entryContext == null) {
                            if (playerContext.isEnabled((byte) 100)) {
                                playerContext.log((Object) Checks.format(messages[3], entry));
                            }
                            continue;
                        }

                        // A temporary entry gets the expired marker when isEnabled is false, and
                        // the active marker otherwise.
                        boolean accessible = entry.isTemporary();
                        if (accessible) {
                            CharSequence marker = (CharSequence) (!entry.isEnabled() ? Message.expiredMarker : Message.activeMarker);
                            line = new StringBuilder().append(line).append(marker).toString();
                        }

                        String name = entry.getName();
                        // The inactive marker is added when the name equals messages[4], or when a
                        // permanent entry has expired by now. A temporary entry that has been
                        // disabled therefore gets only the expired marker, unless its name
                        // matches.
                        if (Checks.areEqual((Object) messages[4], (Object) name) || !accessible && entry.isExpired(now)) {
                            line = new StringBuilder().append(line).append((CharSequence) Message.inactiveMarker).toString();
                        }

                        CharSequence formatted = MessageFormatter.applyPlaceholders(MessageFormatter.resolveTemplate(line, entry), entryContext);
                        CharSequence serverLine = null;
                        // A server line is built only for a non-empty name that passes the '#'
                        // check and for which lookupName returns a name.
                        if (name != null && !name.isEmpty() && !TextUtil.contains((CharSequence) name, '#', false, 2, (Object) null)) {
                            String serverName = settings.lookupName(connection, entry);
                            if (serverName != null) {
                                CharSequence template;
                                // Types mapped to 1 use the primary template and types mapped to 2
                                // the secondary one; any other type gets no server line.
                                switch (SwitchMapHolder.$SwitchMap$welsara$PunishmentType[entry.getType().ordinal()]) {
                                    case 1:
                                        template = (CharSequence) Message.primaryServerTemplate;
                                        break;
                                    case 2:
                                        template = (CharSequence) Message.secondaryServerTemplate;
                                        break;
                                    default:
                                        template = null;
                                        break;
                                }

                                serverLine = template;
                                if (serverLine != null) {
                                    // Fills the template with the looked-up name and the entry's
                                    // own server name, then replaces messages[5] with the
                                    // looked-up name.
                                    CharSequence filled = (CharSequence) MessageFormatter.replaceWithObject((CharSequence) settings.fillTemplate(serverLine.toString(), serverName, entry.getServerName()), (CharSequence) messages[5], serverName);
                                    serverLine = MessageFormatter.applyPlaceholders(MessageFormatter.resolveTemplate(filled, entry), entryContext);
                                }
                            }
                        }

                        // The entry line is always sent before its server line.
                        Dispatcher.sendMessage((BaseTask) command, formatted);
                        if (serverLine != null) {
                            Dispatcher.sendMessage((BaseTask) command, serverLine);
                        }
                        continue;
                    }
                }

                // Reached by entries whose uuid is null or fails the '#' check, and by hidden
                // entries; these are logged with messages[2] at level 100.
                if (playerContext.isEnabled((byte) 100)) {
                    playerContext.log((Object) Checks.format(messages[2], entry));
                }
            }
        }
    }

    public static void setCache(String[] values) {
        cache = values;
    }

    public static String[] getCache() {
        return cache;
    }

    static {
        if (getCache() != null) {
            setCache(new String[5]);
        }

        // The index order matters: 0 and 1 are header keys, 2 and 3 are log formats, 4 is the name
        // that marks an entry inactive, 5 is the server key and 6 is the exception text.
        messages = new String[]{StringDecoder.decode("", 1673725928), StringDecoder.decode("", -328131001), StringDecoder.decode("", 2078627210), StringDecoder.decode("", -1748565117), StringDecoder.decode("", -829731281), StringDecoder.decode("", 1714744711), StringDecoder.decode("", -415719167)};
    }
}
