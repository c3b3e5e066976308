package welsara;

import welsara.api.PlayerProvider;

public final class PlayerPlaceholderProvider extends PlayerProvider {
	private final cK playerData;
	private final iK registry;
	protected static boolean flowGuard;

	public PlayerPlaceholderProvider(iK registry) {
		playerData = (cK) (this.registry = registry).a(cK.class);
		if (gE.b() == null) dI.b("T4HJ2");
	}

	@Override
	public String provide(String name) {
		final String session = dI.b();
		// Returns null when dI.b() yields no session or flowGuard is set.
		if (session == null || flowGuard) return null;
		// Values below -32768 resolve the placeholder; any other value returns the requested name
		// unchanged.
		if (playerData.q().aG() < -32768) {
			if (!flowGuard && !flowGuard) return resolvePlaceholder();
		} else if (!flowGuard) return name;
		return null;
	}

	private final String resolvePlaceholder() {
		String s = dI.b();
		if (s == null || flowGuard) return null;
		if (!flowGuard && !flowGuard) s = gO.a(U.A, false, true);
		if (!flowGuard && !flowGuard) {
			// When ho.a accepts the looked-up text, gO.a is called with null instead.
			if (ho.a(String.valueOf(s))) {
				if (flowGuard) return null;
				s = null;
			}
			if (!flowGuard) return String.valueOf(gO.a(s, false, true));
		}
		return null;
	}
}
