package welsara;

// Runs a warning action's command as the sender given.
final class WarningActionTask implements Runnable {
	private final SenderSession runner;
	private final Holder<CharSequence> command;
	
	WarningActionTask(final SenderSession runner, final Holder<CharSequence> command) {
		this.runner = runner;
		this.command = command;
	}
	
	@Override
	public void run() {
		this.runner.dispatchCommand(this.command.value.toString());
	}
}
