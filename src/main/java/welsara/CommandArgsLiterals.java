/*
 * Builds a static table of fifteen strings once, when the class loads, unless the static disabled
 * flag is already set. The public constructor takes a CommandArgs but only delegates to the
 * private no-argument constructor and keeps no reference to the argument.
 */
package welsara;

final class CommandArgsLiterals {
	private static String[] literals;
	protected static boolean disabled;

	static {
		// Runs once at class load, so the table is filled before any instance can be created.
		initLiterals();
	}

	public CommandArgsLiterals(CommandArgs args) {
		this();
	}

	private static final void initLiterals() {
		boolean disabled = CommandArgsLiterals.disabled;
		if (!disabled) {
			// Each entry comes from StringDecoder.decode with an empty string and an integer key,
			// so an entry's position in this array is its index.
			literals = new String[] {
					StringDecoder.decode("", 1713040371),
					StringDecoder.decode("", 1110306545),
					StringDecoder.decode("", 1881438024),
					StringDecoder.decode("", 1881049064),
					StringDecoder.decode("", -1987717496),
					StringDecoder.decode("", -1210904101),
					StringDecoder.decode("", 1272782203),
					StringDecoder.decode("", -2011329468),
					StringDecoder.decode("", -1866339094),
					StringDecoder.decode("", -1776529235),
					StringDecoder.decode("", -237563559),
					StringDecoder.decode("", 2075274029),
					StringDecoder.decode("", 1242842694),
					StringDecoder.decode("", -360970818),
					StringDecoder.decode("", -2115783631) };
			if (!disabled) {
				return;
			}
		}
	}

	private CommandArgsLiterals() {
	}
}
