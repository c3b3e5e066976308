package welsara;

// Whether the usage hint follows the usage line: not for a revoke.
final class UsageLine implements Supplier {
	private final boolean unban;
	
	UsageLine(final boolean unban) {
		this.unban = unban;
	}
	
	@Override
	public Object get() {
		return !this.unban;
	}
}
