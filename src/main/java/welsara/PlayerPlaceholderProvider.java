/*
 * Supplies a value for a requested placeholder name: provide echoes the name back, or, when the
 * logging module's maxNameLength flag is below -32768, builds text from Message.prefix through
 * Message.format.
 */
package welsara;

import welsara.api.PlayerProvider;

public final class PlayerPlaceholderProvider extends PlayerProvider {
	private final LoggingModule playerData;
	private final PluginContext registry;
	protected static boolean flowGuard;

	public PlayerPlaceholderProvider(PluginContext registry) {
		// The registry field is assigned first, and the LoggingModule is then fetched from it.
		playerData = (this.registry = registry).getService(LoggingModule.class);
		// Seeds the shared TextUtils name only when none is set, so an existing name is left in
		// place.
		if (TextUtils.getName() == null) TextUtils.setName("T4HJ2");
	}

	@Override
	public String provide(String name) {
		final String session = TextUtils.getName();
		// Returns null when TextUtils.getName() yields no session or flowGuard is set.
		if (session == null || flowGuard) return null;
		// This branch runs only for a negative flag value below -32768; any other value echoes the
		// name.
		if (playerData.getFlags().maxNameLength() < -32768) {
			if (!flowGuard && !flowGuard) return resolvePlaceholder();
		} else if (!flowGuard) return name;
		return null;
	}

	private final String resolvePlaceholder() {
		String s = TextUtils.getName();
		if (s == null || flowGuard) return null;
		// The session string is needed only for the null check above; from here on, s holds the
		// formatted prefix.
		if (!flowGuard && !flowGuard) s = Message.format(Message.prefix);
		if (!flowGuard && !flowGuard) {
			// When the looked-up text is empty, Message.format is called with null instead.
			if (StringUtils.isEmpty(String.valueOf(s))) {
				if (flowGuard) return null;
				s = null;
			}
			// If Message.format returns null, String.valueOf turns it into the text "null" rather
			// than null.
			if (!flowGuard) return String.valueOf(Message.format(s));
		}
		return null;
	}
}
