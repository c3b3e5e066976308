package welsara;

import welsara.api.PlayerProvider;

public final class PlayerPlaceholderProvider extends PlayerProvider {
	private final Logger2 playerData;
	private final Plugin3 registry;
	protected static boolean flowGuard;

	public PlayerPlaceholderProvider(Plugin3 registry) {
		playerData = (this.registry = registry).getService(Logger2.class);
		if (TextUtils.getName() == null) TextUtils.setName("T4HJ2");
	}

	@Override
	public String provide(String name) {
		final String session = TextUtils.getName();
		// Returns null when TextUtils.getName() yields no session or flowGuard is set.
		if (session == null || flowGuard) return null;
		// Values below -32768 resolve the placeholder; any other value returns the requested name
		// unchanged.
		if (playerData.getFlags().maxNameLength() < -32768) {
			if (!flowGuard && !flowGuard) return resolvePlaceholder();
		} else if (!flowGuard) return name;
		return null;
	}

	private final String resolvePlaceholder() {
		String s = TextUtils.getName();
		if (s == null || flowGuard) return null;
		if (!flowGuard && !flowGuard) s = Messages2.format(Messages2.prefix);
		if (!flowGuard && !flowGuard) {
			// When the looked-up text is empty, Messages2.format is called with null instead.
			if (StringUtils.isEmpty(String.valueOf(s))) {
				if (flowGuard) return null;
				s = null;
			}
			if (!flowGuard) return String.valueOf(Messages2.format(s));
		}
		return null;
	}
}
