package welsara;

final class CommandConstants {
	// The obfuscator's token: the punish command's check argument stays unset, so no argument matches it.
	static String CHECK_ARGUMENT;
}
