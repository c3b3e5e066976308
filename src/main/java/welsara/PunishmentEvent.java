/*
 * Broadcasts a punishment notice built from a label, permission and template through the session's
 * broadcaster, passing the permission alongside the text. The constructor sets the shared Bridge
 * marker when it is null. broadcast and apply run only while that marker is non-null and flag is
 * false. In that case apply returns UnitValue.instance, and otherwise it returns null.
 */
package welsara;

final class PunishmentEvent extends AbstractCondition implements Event {
    protected final Punishment plugin;
    protected final String label;
    protected final String permission, template;
    private static String[] messages;
    protected static int state15;
    protected static boolean flag;


    PunishmentEvent(final Punishment plugin, final String label, final String permission, final String template) {
        super(1);
        this.plugin = plugin;
        this.label = label;
        this.permission = permission;
        this.template = template;

        // Guard states 1 to 3 never let the constructor return.
        if (state15 >= 1 && state15 <= 3) {
            while (true) {
            }
        }

        if (Bridge.getMarker() == null) {
            Bridge.setMarker(new int[1]);
        }
    }


    public final void broadcast(final DatabaseSession connection) {
        if ((Bridge.getMarker() != null) && !flag)
        {
            // Guard states 1 to 4 never return.
            if (state15 >= 1 && state15 <= 4) {
                while (true) {
                }
            }
            // The notice template is resolved against the plugin first, then filled with the label
            // twice, the permission and the template.
            final CharSequence rendered = MessageFormatter.withTarget(MessageFormatter.resolveTemplate(Message.punishmentNotice, plugin), label, label, permission, template);
            // messages[0] and the label are passed to replacePairs as one pair, applied to the
            // rendered text.
            final String msg = TextUtils.replacePairs(rendered, new CharSequence[] {messages[0], label});
            connection.getBroadcaster().broadcast(permission, msg, true);
        }
    }

    @Override
    public Object apply(final Object obj) {
        if ((Bridge.getMarker() != null) && !flag) {
            broadcast((DatabaseSession) obj);
            return UnitValue.instance;
        }
        return null;
    }

    private static final void initMessages() {
        if (!flag) {
            messages = new String[] {StringDecoder.decode("", -729052066)};
            if (!flag) return;
        }
    }

    static {
        initMessages();
    }
}
