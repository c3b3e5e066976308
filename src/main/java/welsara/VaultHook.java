/*
 * Connects a plugin to Vault's Permission and Chat services for permission checks, chat prefix and
 * suffix lookups, the permission provider's name and generic service lookups. Each lookup or check
 * method first returns a fixed fallback when the static providers array is null or disabled is
 * set. Most of them then fetch the MessageSender service through PluginLocator, read its
 * permissionProvider and chatProvider fields, and narrow each with instanceof, so a missing
 * provider yields false or a fallback string instead of a cast failure. The static initializer
 * must fill strings before any method runs, because every fallback and message is read from that
 * array by index.
 */
package welsara;

import java.util.Locale;
import java.util.UUID;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * A single shared instance is built in the static block, and the private constructor stops other
 * code from creating more.
 */
@Order(value = 0)
final class VaultHook {
    /**
     * Null marks the hook as inactive, since every guarded method tests providers() first; the
     * static block installs a one-slot array when nothing is set yet.
     */
    private static BukkitBridge[] providers;
    /**
     * The same object as the instance field below; that field's initializer runs after the static
     * block in text order, so it never sees null.
     */
    protected static final VaultHook INSTANCE;
    /**
     * When true, guarded methods return their inactive result: false, null, or true for
     * hasGroupPermission.
     */
    protected static boolean disabled;
    /**
     * Each method compares this against its own range; zero or any value above that range lets
     * normal processing go on.
     */
    protected static int mode;

    static {
        if (providers() == null) {
            setProviders(new BukkitBridge[1]);
        }
        // Must run before construction and before any method call, because methods index strings
        // without checking it.
        initStrings();
        INSTANCE = new VaultHook();
    }

    private VaultHook() {}

    static final VaultHook instance = INSTANCE;

    /**
     * Delegates to getPrefix, so it has the same fallbacks and casting rules.
     */
    public final String lookup(Object player) {
        return getPrefix(player);
    }

    /**
     * Vault's playerHas takes the world first, so perm is passed as the world and permission as
     * the node.
     */
    public final boolean hasPermission(Object _player, String permission, String perm) {
        if (providers() == null || disabled) {
            return false;
        }
        MessageSender ms = PluginLocator.instance.getPlugin().getService(MessageSender.class);
        // modes 1-4 never return
        if (mode >= 1 && mode <= 4) {
            while (true) {
            }
        }
        Object provider = ms.permissionProvider;
        Permission perms = provider instanceof Permission ? (Permission) provider : null;
        if (perms == null) {
            return false;
        }
        if (_player == null) {
            // A null player only raises this error after a Permission provider is found; without
            // one, the method returns false first.
            throw new NullPointerException(strings[6]);
        }
        return perms.playerHas(perm, (OfflinePlayer) _player, permission);
    }

    /**
     * The fallbacks come in this order: inactive gives null, a null player gives strings[8], a
     * missing Permission gives strings[9], and a missing Chat gives strings[10].
     */
    public final String getPrefix(Object _player) {
        if (providers() == null || disabled) {
            return null;
        }
        if (_player == null) {
            return strings[8];
        }
        MessageSender ms = PluginLocator.instance.getPlugin().getService(MessageSender.class);
        // modes 1-5 never return
        if (mode >= 1 && mode <= 5) {
            while (true) {
            }
        }
        Object provider = ms.permissionProvider;
        Permission perms = provider instanceof Permission ? (Permission) provider : null;
        if (perms == null) {
            return strings[9];
        }
        Object chatProvider = ms.chatProvider;
        Chat chat = chatProvider instanceof Chat ? (Chat) chatProvider : null;
        if (chat == null) {
            return strings[10];
        }
        // A UUID is resolved to an OfflinePlayer, and the prefix is read with a null world.
        if (_player instanceof UUID) {
            Object found = BukkitBridge.instance.getOfflinePlayer((UUID) _player);
            OfflinePlayer op = found instanceof OfflinePlayer ? (OfflinePlayer) found : null;
            if (op == null) {
                return strings[11];
            }
            String prefix = chat.getPlayerPrefix(null, op);
            if (prefix == null) {
                return strings[12];
            }
            return prefix;
        }
        // Any other non-null object is cast to Player, so a wrong type raises ClassCastException.
        String prefix = chat.getPlayerPrefix((Player) _player);
        if (prefix == null) {
            // With no personal prefix, the group prefix is used: for example, a player in world
            // "nether" whose primary group is "vip" gets the prefix of group "vip" in "nether".
            return chat.getGroupPrefix(((Player) _player).getWorld().getName(),
                    perms.getPrimaryGroup((Player) _player));
        }
        return prefix;
    }

    /**
     * Mirrors getPrefix with fallbacks strings[13] to strings[17], but tests mode before fetching
     * the MessageSender.
     */
    public final String getSuffix(Object _player) {
        if (providers() == null || disabled) {
            return null;
        }
        if (_player == null) {
            return strings[13];
        }
        // modes 1-5 never return
        if (mode >= 1 && mode <= 5) {
            while (true) {
            }
        }
        MessageSender ms = PluginLocator.instance.getPlugin().getService(MessageSender.class);
        Object provider = ms.permissionProvider;
        Permission perms = provider instanceof Permission ? (Permission) provider : null;
        if (perms == null) {
            return strings[14];
        }
        Object chatProvider = ms.chatProvider;
        Chat chat = chatProvider instanceof Chat ? (Chat) chatProvider : null;
        if (chat == null) {
            return strings[15];
        }
        if (_player instanceof UUID) {
            Object found = BukkitBridge.instance.getOfflinePlayer((UUID) _player);
            OfflinePlayer op = found instanceof OfflinePlayer ? (OfflinePlayer) found : null;
            if (op == null) {
                return strings[16];
            }
            String suffix = chat.getPlayerSuffix(null, op);
            if (suffix == null) {
                return strings[17];
            }
            return suffix;
        }
        String suffix = chat.getPlayerSuffix((Player) _player);
        if (suffix == null) {
            return chat.getGroupSuffix(((Player) _player).getWorld().getName(),
                    perms.getPrimaryGroup((Player) _player));
        }
        return suffix;
    }

    /**
     * Returns strings[7] when no Permission provider is registered, and otherwise Vault's provider
     * name.
     */
    public final String getProviderName() {
        if (providers() == null || disabled) {
            return null;
        }
        // modes 1-4 never return
        if (mode >= 1 && mode <= 4) {
            while (true) {
            }
        }
        MessageSender ms = PluginLocator.instance.getPlugin().getService(MessageSender.class);
        Object provider = ms.permissionProvider;
        Permission perms = provider instanceof Permission ? (Permission) provider : null;
        if (perms == null) {
            return strings[7];
        }
        return perms.getName();
    }

    /**
     * Unlike the other checks, an inactive hook grants access here. A configured group match, or
     * holding node strings[1], or holding strings[2] plus the lowercased group, each grants
     * access.
     */
    public final boolean hasGroupPermission(PluginContext plugin, String permission, UUID identifier, String group, Object permissionService, LoggingModule prof) {
        if (providers() == null || disabled) {
            return true;
        }
        // The mode is captured at entry, so the NoSuchMethodError branch acts on the value from
        // the start of the call.
        int currentMode = mode;
        if (TextUtil.contains(permission, '#', false, 2, null)) {
            return false;
        }
        Permission perms = permissionService instanceof Permission ? (Permission) permissionService : null;
        if (perms == null) {
            return false;
        }
        Object found = BukkitBridge.instance.getOfflinePlayer(identifier);
        OfflinePlayer player = found instanceof OfflinePlayer ? (OfflinePlayer) found : null;
        if (player == null) {
            return false;
        }
        try {
            String configuredWorld = prof.getConfig().getWorld();
            // A configured world equal to strings[0] becomes null, which Vault treats as a check
            // with no world.
            String world = Checks.areEqual(configuredWorld, strings[0]) ? null : configuredWorld;
            String[] groups = prof.getConfig().getGroups();
            // Group matching is skipped when no groups are configured or the provider lacks group
            // support, and the node checks follow.
            if (groups.length != 0 && perms.hasGroupSupport()) {
                String[] playerGroups = perms.getPlayerGroups(world, player);
                for (String configuredGroup : groups) {
                    for (String playerGroup : playerGroups) {
                        if (TextUtil.equals(configuredGroup, playerGroup, true)) {
                            return true;
                        }
                    }
                }
            }
            if (!perms.playerHas(world, player, strings[1])) {
                String prefix = strings[2];
                // A null group only fails here, after the strings[1] node check has already come
                // back false.
                if (group == null) {
                    throw new NullPointerException(strings[3]);
                }
                // Locale.ENGLISH keeps case mapping independent of the server locale: "Admin"
                // becomes "admin", so the node checked is strings[2] followed by "admin".
                String lowerGroup = group.toLowerCase(Locale.ENGLISH);
                Checks.checkNotNull(lowerGroup, strings[4]);
                if (!perms.playerHas(world, player, Checks.concat(prefix, lowerGroup))) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            LoggingModule.error(prof, e, 0, 2, null);
            return false;
        } catch (NoSuchMethodError e) {
            prof.log((byte) 1, e);
            plugin.getLogger().warning(strings[5]);
            // modes 1-12 never return
            if (currentMode >= 1 && currentMode <= 12) {
                while (true) {
                }
            }
            prof.getStatus().setFailed(true);
            return false;
        }
    }

    public static BukkitBridge[] providers() {
        return providers;
    }

    /**
     * Passing null here turns every guarded method to its inactive result.
     */
    public static void setProviders(BukkitBridge[] providers) {
        VaultHook.providers = providers;
    }

    /**
     * Loads the named class and asks Bukkit's ServicesManager for its registration. An unknown or
     * unloadable class, or no registration, returns null.
     */
    public final Object getServiceProvider(String className) {
        if (providers() == null || disabled) {
            return null;
        }
        int currentMode = mode;
        try {
            RegisteredServiceProvider registration = BukkitBridge.instance.asPlugin(PluginLocator.instance.getPlugin())
                    .getServer().getServicesManager().getRegistration(Class.forName(className));
            if (registration == null) {
                return null;
            }
            // modes 1-7 never return
            if (currentMode >= 1 && currentMode <= 7) {
                while (true) {
                }
            }
            return registration.getProvider();
        } catch (NoClassDefFoundError e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Fills 18 entries, which matches indices 0 to 17 read by the methods above.
     */
    private static final void initStrings() {
        strings = new String[] {
                StringDecoder.decode("", -1743415308),
                StringDecoder.decode("", 739735258),
                StringDecoder.decode("", -417188022),
                StringDecoder.decode("", -2079611113),
                StringDecoder.decode("", -1976893023),
                StringDecoder.decode("", 1203679894),
                StringDecoder.decode("", -39861819),
                StringDecoder.decode("", 1448668730),
                StringDecoder.decode("", -240957673),
                StringDecoder.decode("", -1539196192),
                StringDecoder.decode("", 1090184601),
                StringDecoder.decode("", 1557802695),
                StringDecoder.decode("", 777049055),
                StringDecoder.decode("", 349498370),
                StringDecoder.decode("", 1613659434),
                StringDecoder.decode("", 1763870041),
                StringDecoder.decode("", 530991523),
                StringDecoder.decode("", -2006597485)
        };
    }

    /**
     * The field is declared without an initializer, so the array assigned during the earlier
     * static block is not reset when this later declaration is reached.
     */
    private static String[] strings;

}
