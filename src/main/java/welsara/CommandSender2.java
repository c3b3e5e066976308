package welsara;

import java.util.UUID;

interface CommandSender2 {
    CommandSender2[] EMPTY = new CommandSender2[0];
    CommandSender2[] EMPTY_ARRAY = EMPTY;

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

    default UUID getUniqueId() {
        return getUuid();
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

    default boolean isConsole() {
        return !isPlayer();
    }
}
