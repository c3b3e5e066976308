package welsara;

// The punish command's companion: its usage line and the server a sender is on.
final class DefaultHolder {
	DefaultHolder(final CommandArgs marker) {
	}
	
	CharSequence usage(final boolean unban, final PunishmentType type, final CharSequence text) {
		return text == null ? Message.usageMessage : text;
	}
	
	static CharSequence usageDefault(final DefaultHolder holder, final boolean unban, final PunishmentType type, final CharSequence text, final int mask,
		final Object marker) {
		return holder.usage(unban, type, (mask & 4) != 0 ? null : text);
	}
	
	String serverOf(final SenderSession sender, final PluginContext plugin) {
		return sender.server();
	}
}
