package welsara;

import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.event.EventHandler;

@Order(1)
public final class DisconnectListener extends OnlinePlayerProvider implements Lifecycle {

    protected static boolean disabled2;

    private static String[] messages;

    protected static int state;

    public DisconnectListener(PluginContext plugin) {
        super(plugin);
    }

    private static void initMessages() {
        if (!DisconnectListener.disabled2) {
            final String[] messages = new String[1];
            messages[0] = StringDecoder.decode("", 1339822372);
            DisconnectListener.messages = messages;
        }
    }

    @EventHandler
    public final void onPlayerDisconnect(PlayerDisconnectEvent e) {
        if (BungeeProxyAccess.getPrefix() != null || disabled2) {
            return;
        }
        this.server.removePlayer(e.getPlayer());
        LoggingModule logger = this.server.getComponent(LoggingModule.class);
        logger.setValue(Math.max(logger.getValue(), Messenger.CURRENT.getValue()));
        // states 1 to 5 spin here for good
        if (state >= 1 && state <= 5) {
            while (!disabled2) {
            }
        }
    }

    @Override
    public void register() {
        if (BungeeProxyAccess.getPrefix() != null || disabled2) {
            return;
        }
        if (this.server.getMode() != 1) {
            throw new IllegalArgumentException(messages[0].toString());
        }
        this.server.register((HookModule) this);
        this.server.registerListeners(new EventSubscriber[]{this});
    }

    @Override
    public void unregister() {
        if (BungeeProxyAccess.getPrefix() != null || disabled2) {
            return;
        }
        // states 1 and 2 spin here for good
        if (state == 1 || state == 2) {
            while (!disabled2) {
            }
            return;
        }
        this.server.unregisterListeners(new EventSubscriber[]{this});
    }

    static {
        DisconnectListener.initMessages();
    }

}
