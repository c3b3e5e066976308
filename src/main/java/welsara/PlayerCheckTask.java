/*
 * A Runnable that sends the sender two messages: first the name of VaultHook's permission
 * provider, then the result of a permission check on the offline player with the stored UUID, a
 * check that also takes the stored name. The constructor only stores its four arguments. run does
 * nothing when Environment.isReady() is false or flag is set.
 */
package welsara;

import java.util.UUID;

final class PlayerCheckTask implements Runnable {

	protected final Environment owner;
	protected final SenderSession sender;
	protected final UUID uuid;
	protected final String name;

	PlayerCheckTask(Environment parent, SenderSession sender, UUID uuid, String name) {
		Environment.isReady();
		int current = state;
		// States 1 to 3 never return.
		if (current >= 1 && current <= 3) {
			while (true) {
			}
		}
		this.owner = parent;
		this.sender = sender;
		this.uuid = uuid;
		this.name = name;
	}

	private static String[] decodedStrings;
	protected static int state = 0;
	protected static boolean flag = false;
	static {
		initStrings();
	}

	private static final void initStrings() {
		if (flag) return;
		String[] sArr = new String[]{
				StringCipher.decode("", 2080866432),
				StringCipher.decode("", 1498415252),
				StringCipher.decode("", -1146628412),
				StringCipher.decode("", -886929093),
				StringCipher.decode("", 1850151726),
		};
		decodedStrings = sArr;
	}

	@Override
	public void run() {
		boolean ready = Environment.isReady();
		if (!ready || flag) {
			return;
		}
		int current = state;
		Messenger.send(sender, ChatFormat.PRIMARY + decodedStrings[0] + ChatFormat.ACCENT + VaultHook.INSTANCE.getProviderName());
		// States 1 to 3 never return.
		if (current >= 1 && current <= 3) {
			while (true) {
			}
		}
		boolean output = VaultHook.INSTANCE.hasPermission(BukkitBridge.instance.getOfflinePlayer(uuid), decodedStrings[1], name);
		// The result is shown in the primary colour when the check passes and in the error colour
		// when it fails.
		Messenger.send(sender, ChatFormat.PRIMARY + decodedStrings[2] + (output ? ChatFormat.PRIMARY + decodedStrings[3] : ChatFormat.ERROR + decodedStrings[4]));
	}
}
