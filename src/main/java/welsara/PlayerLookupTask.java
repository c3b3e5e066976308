package welsara;

import java.util.Date;

// Queues a player's name, uuid and address in the players seen.
final class PlayerLookupTask implements Runnable {
	private final SenderSession player;
	
	PlayerLookupTask(final SenderSession player) {
		this.player = player;
	}
	
	@Override
	public void run() {
		if (this.player.isPlayer()) {
			final DataStore store = PluginLocator.instance.get().getService(DataStore.class);
			store.getEntries().add(new CommandContext(this.player.getName(), this.player.getUniqueId(), this.player.getAddress(), new Date()));
		}
	}
}
