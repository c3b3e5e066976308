/*
 * Adapts a CommandHandler into a command with a fixed name and permission, forwarding execution to
 * the delegate with this command's name. Both the permission and the forwarding apply only while
 * BungeeProxyAccess.getPrefix() returns null and guard is unset.
 */
package welsara;

@PluginMarker
final class WrappedCommand extends BaseCommand {
    private final String permission;
    private final CommandHandler delegate;

    @Override
    public String getPermission() {
        // Returns the permission given at construction instead of the one BaseCommand formats from
        // the name.
        if (BungeeProxyAccess.getPrefix() == null && !guard) return this.permission;
        return null;
    }

    @Override
    public void execute(SenderSession commandSender, String[] args) {
        if (BungeeProxyAccess.getPrefix() == null) {
            if (guard) return;
            // getName() can be null when Environment is blocked or flag is set, and the delegate
            // receives it as is.
            this.delegate.execute(commandSender, args, this.getName());
        }
    }

    protected static int index;

    protected static boolean guard;

    public WrappedCommand(String name, String permission, CommandHandler delegate) {
        super(name, delegate.getContainer());
        BungeeProxyAccess.getPrefix();
        this.permission = permission;
        this.delegate = delegate;
        if (Messenger.getCachedStrings() == null) {
            BungeeProxyAccess.setPrefix("");
        }
    }
}
