package welsara;

import fr.xephi.authme.events.LoginEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public final class LoginListener implements PluginListener {
    private final PluginContext plugin;
    private static String[] messages;
    protected static int state;
    protected static boolean flag;
    private static int seed;
    private static int counter;

    static {
        setCounter(0);
        if (checkSeed() != 0) {
            setSeed(9);
        }
        initMessages();
    }

    public LoginListener(PluginContext plugin) {
        int counterCheck = checkCounter();
        int state = LoginListener.state;
        guard: {
            if (state != 0) {
                // Any set state ends in a loop that never returns.
                switch (state) {
                    case 0:
                        {
                            do {
                            } while (counterCheck != 0);
                            int nextSeed = getSeed();
                            nextSeed++;
                            setSeed(nextSeed);
                        }
                    case 1:
                        {
                            break;
                        }
                    case 2:
                        break;
                    default:
                        break guard;
                }
                while (true) {
                }
            }
        }
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public final void onLogin(LoginEvent event) {
        int counter = getCounter();
        boolean flag = LoginListener.flag;
        if (counter == 0 && !flag) {
            int state = LoginListener.state;
            if (!flag && !flag) {
                ConfigService configService = this.plugin.getService(ConfigService.class);
                if (!flag) {
                    try {
                        if (flag || flag) {
                            return;
                        }
                        Player player = event.getPlayer();
                        if (flag) {
                            return;
                        }
                        try {
                            player.getClass();
                        } catch (NullPointerException e) {
                            return;
                        }
                        if (flag || flag) {
                            return;
                        }
                        SenderSession sender = this.plugin.wrapCommandSender(player);
                        if (flag || flag) {
                            return;
                        }
                        String name = sender.getName();
                        if (flag || flag) {
                            return;
                        }
                        String uuid = sender.getUuid().toString();
                        if (flag || flag) {
                            return;
                        }
                        String address = sender.getAddress();
                        if (flag || flag) {
                            return;
                        }
                        // the check reads its fields by use: the uuid, the address, then the name
                        BooleanHolder kicked = new BooleanHolder();
                        try (DatabaseSession connection = configService.openConnection(true)) {
                            new PlayerEventHandler(player, uuid, address, this.plugin.getService(LoggingModule.class),
                                    this.plugin.getService(MessageSender.class), name, this, kicked, configService).apply(connection);
                        }
                        if (!kicked.value) {
                            new Bridge(this.plugin, name, uuid, address).run();
                        }
                        if (flag || flag) {
                            return;
                        }
                    } catch (Throwable e) {
                        if (flag || flag) {
                            return;
                        }
                        guard: {
                            if (state != 0) {
                                // Any set state leads into a loop that never ends.
                                if (!flag && !flag) {
                                    int executed;
                                    dispatch: {
                                        setSeven: {
                                            checkThenSeven: {
                                                setFive: {
                                                    jumpToCheck: {
                                                        setNine: {
                                                            switch (state) {
                                                                case 0:
                                                                    executed = 0;
                                                                    break dispatch;
                                                                case 1:
                                                                    executed = 1;
                                                                    break dispatch;
                                                                case 2:
                                                                    break checkThenSeven;
                                                                case 3:
                                                                    if (!flag) {
                                                                        if (!flag) {
                                                                            executed = 5;
                                                                            break dispatch;
                                                                        }
                                                                    }
                                                                    return;
                                                                case 4:
                                                                    if (!flag) {
                                                                        if (!flag) {
                                                                            executed = 0;
                                                                            break dispatch;
                                                                        }
                                                                    }
                                                                    return;
                                                                case 5:
                                                                    if (!flag) {
                                                                        if (!flag) {
                                                                            break setFive;
                                                                        }
                                                                    }
                                                                    return;
                                                                case 6:
                                                                    executed = 2;
                                                                    break dispatch;
                                                                case 7:
                                                                    executed = 3;
                                                                    break dispatch;
                                                                case 8:
                                                                    if (!flag) {
                                                                        if (!flag) {
                                                                            executed = 9;
                                                                            break dispatch;
                                                                        }
                                                                    }
                                                                    return;
                                                                case 9:
                                                                    break jumpToCheck;
                                                                case 10:
                                                                    executed = 4;
                                                                    break dispatch;
                                                                case 11:
                                                                    break setNine;
                                                                case 12:
                                                                    if (!flag) {
                                                                        if (!flag) {
                                                                            break setNine;
                                                                        }
                                                                    }
                                                                    return;
                                                                case 13:
                                                                    executed = 5;
                                                                    break dispatch;
                                                                case 14:
                                                                    break;
                                                                case 15:
                                                                    if (!flag) {
                                                                        if (!flag) {
                                                                            executed = 4;
                                                                            break dispatch;
                                                                        }
                                                                    }
                                                                    return;
                                                                case 16:
                                                                    executed = 6;
                                                                    break dispatch;
                                                                case 17:
                                                                    executed = 7;
                                                                    break dispatch;
                                                                case 18:
                                                                    break setFive;
                                                                case 19:
                                                                    executed = 8;
                                                                    break dispatch;
                                                                case 20:
                                                                    executed = 9;
                                                                    break dispatch;
                                                                case 21:
                                                                    if (!flag) {
                                                                        if (!flag) {
                                                                            break setFive;
                                                                        }
                                                                    }
                                                                    return;
                                                                case 22:
                                                                    if (!flag) {
                                                                        if (!flag) {
                                                                            break;
                                                                        }
                                                                    }
                                                                    return;
                                                                case 23:
                                                                    break setSeven;
                                                                case 24:
                                                                    while (!flag) {
                                                                        if (flag) {
                                                                            return;
                                                                        }
                                                                    }
                                                                    return;
                                                                default:
                                                                    break guard;
                                                            }
                                                            if (!flag) {
                                                                if (!flag) {
                                                                    break jumpToCheck;
                                                                }
                                                            }
                                                            return;
                                                        }
                                                        if (!flag) {
                                                            if (!flag) {
                                                                executed = 9;
                                                                break dispatch;
                                                            }
                                                        }
                                                        return;
                                                    }
                                                    if (!flag) {
                                                        if (!flag) {
                                                            break checkThenSeven;
                                                        }
                                                    }
                                                    return;
                                                }
                                                if (!flag) {
                                                    if (!flag) {
                                                        executed = 5;
                                                        break dispatch;
                                                    }
                                                }
                                                return;
                                            }
                                            if (flag) {
                                                return;
                                            }
                                            if (flag) {
                                                return;
                                            }
                                        }
                                        if (flag) {
                                            return;
                                        }
                                        if (flag) {
                                            return;
                                        }
                                        executed = 7;
                                    }
                                    while (true) {
                                        switch (executed) {
                                            case 0:
                                                if (!flag) {
                                                    if (!flag) {
                                                        executed = 5;
                                                        continue;
                                                    }
                                                }
                                                return;
                                            case 1:
                                                if (!flag) {
                                                    if (!flag) {
                                                        executed = 3;
                                                        continue;
                                                    }
                                                }
                                                return;
                                            case 2:
                                                if (!flag) {
                                                    if (!flag) {
                                                        executed = 8;
                                                        continue;
                                                    }
                                                }
                                                return;
                                            case 3:
                                                if (!flag) {
                                                    if (!flag) {
                                                        executed = 4;
                                                        continue;
                                                    }
                                                }
                                                return;
                                            case 4:
                                                if (!flag) {
                                                    if (!flag) {
                                                        executed = 6;
                                                        continue;
                                                    }
                                                }
                                                return;
                                            case 5:
                                                if (!flag) {
                                                    if (!flag) {
                                                        executed = 2;
                                                        continue;
                                                    }
                                                }
                                                return;
                                            case 6:
                                                if (!flag) {
                                                    if (!flag) {
                                                        executed = 0;
                                                        continue;
                                                    }
                                                }
                                                return;
                                            case 7:
                                                if (!flag) {
                                                    if (!flag) {
                                                        executed = 1;
                                                        continue;
                                                    }
                                                }
                                                return;
                                            case 8:
                                                if (!flag) {
                                                    if (!flag) {
                                                        executed = 9;
                                                        continue;
                                                    }
                                                }
                                                return;
                                            default:
                                                if (!flag) {
                                                    if (!flag) {
                                                        executed = 7;
                                                        continue;
                                                    }
                                                }
                                                return;
                                        }
                                    }
                                }
                                return;
                            }
                        }
                        if (flag) {
                            return;
                        }
                        this.plugin.getLogger().severe(messages[0]);
                        if (flag || flag) {
                            return;
                        }
                        LoggingModule l2 = this.plugin.getService(LoggingModule.class);
                        if (flag || flag) {
                            return;
                        }
                        configService.apply(e);
                        if (flag || flag) {
                            return;
                        }
                        EventSubscriber[] subscribers = new EventSubscriber[1];
                        subscribers[0] = (EventSubscriber) this;
                        this.plugin.registerCommands(subscribers);
                        if (flag || flag) {
                            return;
                        }
                        l2.getSettings().setEnabled(true);
                        if (flag) {
                            return;
                        }
                    }
                    if (!flag) {
                        return;
                    }
                }
            }
        }
    }

    // Refuses the player who logged in with a punishment that holds: the ban screen, as a kick.
    static void applyPunishment(LoginListener listener, SenderSession player, String name, String ip, String path, Punishment punishment,
            MessageSender resolver, LoggingModule logger, DatabaseSession connection) {
        resolver.kick(player, resolver.kickMessage(punishment, name, player.getUniqueId(), ip, connection));
    }

    private static final void initMessages() {
        boolean flag = LoginListener.flag;
        if (!flag) {
            messages = new String[] {
                StringDecoder.decode("", 1723239583)
            };
            if (!flag) {
                return;
            }
        }
    }

    public static void setSeed(int seed) {
        LoginListener.seed = seed;
    }

    public static int getSeed() {
        return seed;
    }

    public static int checkSeed() {
        if (getSeed() == 0) {
            return 91;
        }
        return 0;
    }

    public static void setCounter(int counter) {
        LoginListener.counter = counter;
    }

    public static int getCounter() {
        return counter;
    }

    public static int checkCounter() {
        if (getCounter() == 0) {
            return 15;
        }
        return 0;
    }
}
