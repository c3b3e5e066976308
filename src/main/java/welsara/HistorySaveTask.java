package welsara;

// Queues the entry the holder has in the players seen.
final class HistorySaveTask implements Runnable {
	private final Holder<CommandContext> entry;
	
	HistorySaveTask(final Holder<CommandContext> entry) {
		this.entry = entry;
	}
	
	@Override
	public void run() {
		PluginLocator.instance.get().getService(DataStore.class).getEntries().add(this.entry.value);
	}
}
