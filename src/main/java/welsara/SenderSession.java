package welsara;

import java.net.InetSocketAddress;
import java.util.UUID;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;

// A CommandSender2 over the proxy's CommandSender.
final class SenderSession implements CommandSender2 {
    private final CommandSender sender;

    SenderSession(PluginApi plugin, CommandSender sender) {
        this.sender = sender;
    }

    private ProxiedPlayer player() {
        return sender instanceof ProxiedPlayer ? (ProxiedPlayer) sender : null;
    }

    @Override
    public String getName() {
        return sender.getName();
    }

    @Override
    public UUID getUuid() {
        return player() == null ? null : player().getUniqueId();
    }

    @Override
    public String getAddress() {
        return player() == null ? null : ((InetSocketAddress) player().getSocketAddress()).getAddress().getHostAddress();
    }

    @Override
    public String getDisplayName() {
        return player() == null ? getName() : player().getDisplayName();
    }

    @Override
    public String getServer() {
        return player() == null || player().getServer() == null ? null : player().getServer().getInfo().getName();
    }

    @Override
    public boolean isPlayer() {
        return player() != null;
    }

    @Override
    public boolean isOnline() {
        return player() == null || player().isConnected();
    }

    @Override
    public boolean isSilenced() {
        return false;
    }

    @Override
    public boolean hasPermission(String permission) {
        return sender.hasPermission(permission);
    }

    @Override
    public void sendMessage(String message) {
        sender.sendMessage(message);
    }

    @Override
    public CommandSender getSender() {
        return sender;
    }
}
