/*
 * Checks each proxy connection attempt against a configured target server and keeps players
 * without a permission out of it, either by denying the connect with a text built from a template
 * or by redirecting them to the listener's default or fallback server. The constructor resolves
 * ConfigService and MessageSender from the PluginContext once. The handler reads the current
 * MessageDispatch from the sender's flags field on every event. The static messages array is
 * filled when the class loads and supplies the permission node and the template tokens, and the
 * shared flowState and disabled fields are copied into locals at each entry.
 */
package welsara;

import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.event.EventHandler;

public final class ServerConnectListener implements Lifecycle {
    /**
     * Source of the service lookups and of the sender wrapper created for each event.
     */
    private final PluginContext services;
    private final ConfigService configService;
    /**
     * Holder of the flags field that the handler reads on every event, so a new value there
     * applies from the next connect on.
     */
    private final MessageSender proxyService;
    /**
     * Four strings: index 0 is the permission checked in onServerConnect, and 1 to 3 go into the
     * replacement array for the connect template.
     */
    private static String[] messages;
    /**
     * Shared routing value; 0 keeps both the constructor and the handler on their direct paths.
     */
    protected static int flowState;
    /**
     * Checked when the class loads, where a set value leaves messages unassigned, and on each
     * event, where it makes the handler return before messages is indexed.
     */
    protected static boolean disabled;

    static {
        initMessages();
    }

    /**
     * Both exits assign proxyService, in the default case and at the end, because a final field
     * must be set on every path that completes; for flowState 1 to 6 the step loop below has no
     * exit.
     */
    public ServerConnectListener(PluginContext services) {
        Messenger[] guards = AdapterHolder.guards();
        int flowState = ServerConnectListener.flowState;
        this.services = services;
        // Services are resolved once here, so every event reuses the same instances.
        this.configService = this.services.getService(ConfigService.class);
        if (flowState != 0) {
            int step;
            switch (flowState) {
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
                    step = 4;
                    break;
                case 5:
                    step = 5;
                    break;
                case 6:
                    step = 6;
                    break;
                default:
                    this.proxyService = this.services.getService(MessageSender.class);
                    return;
            }

            while (true) {
                switch (step) {
                    case 0:
                        if (guards == null) {
                            step = 1;
                        } else {
                            step = 0;
                        }
                        continue;
                    case 1:
                        if (guards == null) {
                            step = 2;
                        } else {
                            step = 1;
                        }
                        continue;
                    case 2:
                        if (guards == null) {
                            step = 3;
                        } else {
                            step = 6;
                        }
                        continue;
                    case 3:
                        if (guards == null) {
                            step = 4;
                        } else {
                            step = 5;
                        }
                        continue;
                    case 4:
                        if (guards == null) {
                            step = 5;
                        } else {
                            step = 2;
                        }
                        continue;
                    case 5:
                        if (guards == null) {
                            step = 6;
                        } else {
                            step = 2;
                        }
                        continue;
                    default:
                        step = 0;
                        continue;
                }
            }
        }
        this.proxyService = this.services.getService(MessageSender.class);
    }

    /**
     * Runs from the static initializer, so messages holds all four entries before any event can
     * index 0 to 3.
     */
    private static final void initMessages() {
        boolean disabled = ServerConnectListener.disabled;
        if (!disabled) {
            messages = new String[]{StringDecoder.decode("", -293554693), StringDecoder.decode("", 350143995),
                    StringDecoder.decode("", -93162202), StringDecoder.decode("", 1693839873)};
            if (!disabled) {
                return;
            }
        }
    }

    /**
     * Priority -64 is BungeeCord's lowest, so this handler runs before handlers at default
     * priority, which then see any denial or new target set here.
     */
    @EventHandler(
            priority = -64
    )
    public final void onServerConnect(ServerConnectEvent event) {
        // A null guards array or a set disabled flag skips the event; past this point guards is
        // non-null, so every guards test further down takes its non-null branch.
        Messenger[] guards = AdapterHolder.guards();
        boolean disabled = ServerConnectListener.disabled;
        if (guards == null || disabled) {
            return;
        }

        int flowState = ServerConnectListener.flowState;
        // Connects already cancelled by an earlier handler are left as they are.
        if (event.isCancelled()) {
            return;
        }

        SenderSession sender = this.services.wrapCommandSender(event.getPlayer());
        // Read on each event so the current dispatch settings apply to this connect.
        MessageDispatch dispatch = this.proxyService.flags;
        // Only flowState 0 or a value above 17 leaves this block; the step loop for 0 to 17 never
        // breaks out.
        checked: {
            if (flowState != 0) {
                int step;
                switch (flowState) {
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
                        step = 4;
                        break;
                    case 5:
                        step = 5;
                        break;
                    case 6:
                        step = 6;
                        break;
                    case 7:
                        step = 7;
                        break;
                    case 8:
                        step = 8;
                        break;
                    case 9:
                        step = 9;
                        break;
                    case 10:
                        step = 10;
                        break;
                    case 11:
                        step = 11;
                        break;
                    case 12:
                        step = 12;
                        break;
                    case 13:
                        step = 13;
                        break;
                    case 14:
                        step = 14;
                        break;
                    case 15:
                        step = 15;
                        break;
                    case 16:
                        step = 16;
                        break;
                    case 17:
                        step = 17;
                        break;
                    default:
                        break checked;
                }

                while (true) {
                    switch (step) {
                        case 0:
                            if (guards == null) {
                                step = 1;
                            } else {
                                step = 10;
                            }
                            continue;
                        case 1:
                            if (guards == null) {
                                step = 2;
                            } else {
                                step = 11;
                            }
                            continue;
                        case 2:
                            if (guards == null) {
                                step = 3;
                            } else {
                                step = 4;
                            }
                            continue;
                        case 3:
                            if (guards == null) {
                                step = 4;
                            } else {
                                step = 13;
                            }
                            continue;
                        case 4:
                            if (guards == null) {
                                step = 5;
                            } else {
                                step = 1;
                            }
                            continue;
                        case 5:
                            if (guards == null) {
                                step = 6;
                            } else {
                                step = 15;
                            }
                            continue;
                        case 6:
                            if (guards == null) {
                                step = 7;
                            } else {
                                step = 0;
                            }
                            continue;
                        case 7:
                            if (guards == null) {
                                step = 8;
                            } else {
                                step = 3;
                            }
                            continue;
                        case 8:
                            if (guards == null) {
                                step = 9;
                            } else {
                                step = 12;
                            }
                            continue;
                        case 9:
                            if (guards == null) {
                                step = 10;
                            } else {
                                step = 4;
                            }
                            continue;
                        case 10:
                            if (guards == null) {
                                step = 11;
                            } else {
                                step = 1;
                            }
                            continue;
                        case 11:
                            if (guards == null) {
                                step = 12;
                            } else {
                                step = 10;
                            }
                            continue;
                        case 12:
                            if (guards == null) {
                                step = 13;
                            } else {
                                step = 0;
                            }
                            continue;
                        case 13:
                            step = 14;
                            continue;
                        case 14:
                            if (guards == null) {
                                step = 15;
                            } else {
                                step = 14;
                            }
                            continue;
                        case 15:
                            if (guards == null) {
                                step = 16;
                            } else {
                                step = 15;
                            }
                            continue;
                        case 16:
                            if (guards == null) {
                                step = 17;
                            } else {
                                step = 8;
                            }
                            continue;
                        default:
                            step = 0;
                            continue;
                    }
                }
            }
        }

        // getClass() throws on a null dispatch, so a missing dispatch ends handling with the
        // connect untouched.
        try {
            dispatch.getClass();
        } catch (NullPointerException e) {
            return;
        }

        // Players holding the permission in messages[0] connect normally; everything below applies
        // only to those without it.
        if (!sender.hasPermission(messages[0])) {
            String name = event.getTarget().getName();
            // Replacement array for TextUtils.replacePairs: messages[1] followed by the dispatch
            // message (or messages[2] when that is null), then messages[3] followed by the
            // requested server's name.
            CharSequence[] replacements = new CharSequence[4];
            replacements[0] = messages[1];
            CharSequence message = dispatch.getMessage();
            replacements[1] = message == null ? messages[2] : message;
            replacements[2] = messages[3];
            replacements[3] = name;
            String text = TextUtils.replacePairs(Message.connectTemplate, replacements);

            // matched decides the first denial: a target accepted by DatabaseConfig.isMysqlType
            // always matches, otherwise the target is compared with the player's current server
            // through StringUtils.sameNameIgnoreCase.
            boolean matched;
            if (!DatabaseConfig.isMysqlType(dispatch.getTarget())) {
                String identifier = sender.getServer();
                matched = StringUtils.sameNameIgnoreCase(dispatch.getTarget(), identifier, true);
            } else {
                matched = true;
            }

            if (matched) {
                // Denial with code 12 and the built text; the same call is used below when neither
                // the default nor the fallback server can take the player.
                Messenger.deny(Messenger.instance, event, text, null, false, 12, null);
            }

            // A connect aimed at the configured target itself is handled according to where the
            // player is coming from.
            if (StringUtils.sameNameIgnoreCase(dispatch.getTarget(), name, true)) {
                // With no current server a replacement is chosen from the listener's default
                // server first, then its fallback.
                if (sender.getServer() == null) {
                    String defaultServer = event.getPlayer().getPendingConnection().getListener().getDefaultServer();
                    if (StringUtils.sameNameIgnoreCase(dispatch.getTarget(), defaultServer, true)) {
                        String fallbackServer = event.getPlayer().getPendingConnection().getListener().getFallbackServer();
                        // Default and fallback both equal the target, leaving no other server to
                        // send the player to, so the connect is denied; guards is non-null here,
                        // so the method returns.
                        if (StringUtils.sameNameIgnoreCase(dispatch.getTarget(), fallbackServer, true)) {
                            Messenger.deny(Messenger.instance, event, text, null, false, 12, null);
                            if (guards != null) {
                                return;
                            }
                        }

                        // The fallback differs from the target: the connect is pointed at it and
                        // the player is sent the text.
                        event.setTarget(BungeeProxyAccess.getProxy(dispatch.getContainer()).getServerInfo(fallbackServer));
                        Messenger.instance.send(sender, text);
                    } else {
                        // The default differs from the target, so it is used without consulting
                        // the fallback.
                        event.setTarget(BungeeProxyAccess.getProxy(dispatch.getContainer()).getServerInfo(defaultServer));
                        Messenger.instance.send(sender, text);
                    }
                } else {
                    // The player already has a server: denial with code 6 and no text, after which
                    // the text is sent to the player directly.
                    Messenger.deny(Messenger.instance, event, null, null, false, 6, null);
                    Messenger.instance.send(sender, text);
                }
            }
        }
    }
}
