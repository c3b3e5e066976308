package welsara;

import java.util.UUID;

interface SenderSession {
    SenderSession[] EMPTY = new SenderSession[0];
    SenderSession[] EMPTY_ARRAY = EMPTY;

    String getName();

    UUID getUuid();

    String getAddress();

    String getDisplayName();

    String getServer();

    boolean isPlayer();

    boolean isOnline();

    boolean isSilenced();

    boolean hasPermission(String permission);

    void sendMessage(String message);

    Object getSender();

    default void sendPluginMessage(String channel, byte[] data) {
        throw new UnsupportedOperationException(channel);
    }

    default String name() {
        return getName();
    }

    default UUID uuid() {
        return getUuid();
    }

    default String getUniqueId() {
        return String.valueOf(getUuid());
    }

    default String ip() {
        return getAddress();
    }

    default String getIp() {
        return getAddress();
    }

    default String displayName() {
        return getDisplayName();
    }

    default String server() {
        return getServer();
    }

    default boolean has(String permission) {
        return hasPermission(permission);
    }

    default void sendRaw(String message) {
        sendMessage(message);
    }

    default boolean hasAccess() {
        return true;
    }

    default boolean isConsole() {
        return !isPlayer();
    }

    // Runs a command as this sender on the proxy; the Bukkit sender runs it on its server.
    default void dispatchCommand(String command) {
        net.md_5.bungee.api.ProxyServer.getInstance().getPluginManager().dispatchCommand((net.md_5.bungee.api.CommandSender) getSender(), command);
    }
}
