/*
 * Holds no state; the public constructor ignores its CommandArgs argument and delegates to the
 * private no-argument constructor.
 */
package welsara;

final class ConstantsHolder {
	private ConstantsHolder() {
	}

	public ConstantsHolder(CommandArgs args) {
		this();
	}
}
