package welsara;

final class CommandRouter {

	private CommandRouter() {

	}

	protected static boolean disabled;

	private static String key;
	public static String getKey() {
		return key;
	}

	public static void setKey(String key) {
		CommandRouter.key = key;
	}

	public CommandRouter(final CommandArgs commandArgs) {
		this();
	}

	static {
		// Always set a key.
		if (getKey() == null) {
			setKey("");
		}

		initStrings();
	}

	private static String[] strings;

	private static final void initStrings() {
		if (disabled) return;

		strings = new String[] {
				StringDecoder.decode("", 838039144),
		};		
	}
	
	protected static int mode;

	private static final void sendChat(final SenderSession sender, final String message) {
		if (getKey() == null || disabled) return;
		sender.sendRaw(message);
	}

	public void sendMessage(final SenderSession sender, CharSequence message) {		
		if (getKey() == null || disabled) return;

		int modeDivisor = mode;
		if (modeDivisor == 1 || modeDivisor == 2) {
			// These modes never return.
			while (true) {
			}
		}

		if (message.length() == 0) return;

		String truncated = TextUtils.truncate(message.toString(), 4096);
		final String formatted = EncodedStrings.helper.format(sender, truncated);

		if (formatted != null) {
			if (!sender.isSilenced() && sender.isPlayer() && sender.getServer() == null) {
				// Deliver later, once the player is on a server.
				PluginLocator.instance.get().runLater(() -> sendChat(sender, formatted), 1L);
				return;
			}
			sender.sendRaw(formatted);
		}
	}

	public RegexHolder getPrimary() {
		if (getKey() == null || disabled) return null;
		return BaseTask.getPrimaryRegex();
	}

	public RegexHolder getSecondary() {
		if (getKey() == null || disabled) return null;
		return BaseTask.getSecondaryRegex();
	}

	public Registry getRegistry() {
		if (getKey() == null || disabled) return null;
		return BaseTask.getRegistry();
	}

	public ThreadLocal getContext() {
		if (getKey() == null || disabled) return null;
		return BaseTask.getThreadContext();
	}

	public Void throwError(Object o) {
		if (getKey() == null || disabled) return null;
		throw new WrappedException(o);
	}

	public Void send(Object message) {
		return throwError(message);
	}

	public void dispatch(final SenderSession sender, CharSequence message) {
		sendMessage(sender, message);
	}

	public void send(final SenderSession sender, CharSequence message) {
		sendMessage(sender, message);
	}

	public ThreadLocal threadLocal() {
		return getContext();
	}

	public Void replyAndExit(Object message) {
		return throwError(message);
	}

	public Void error(Object message) {
		return throwError(message);
	}

	public Void exit(CharSequence message) {
		return fail(message);
	}

	public Void fail(CharSequence message) {
		if (getKey() == null || disabled) return null;
		int modeDivisor = mode;
		throwError(message);
		if (modeDivisor == 1 || modeDivisor == 2) {
			// These modes never return.
			while (true) {
			}
		}
		throw new HaltException();
	}
}
