package welsara;

import java.util.Locale;

final class TimeUnitCompanion {
	// A unit by its first letter; "mo" is months and any other "m" minutes.
	TimeUnit parse(final String text) {
		final String unit = text.toLowerCase(Locale.ENGLISH);
		
		if (unit.isEmpty()) {
			return null;
		}
		
		if (unit.startsWith("mo")) {
			return TimeUnit.M;
		}
		
		return switch (unit.charAt(0)) {
			case 'y' -> TimeUnit.Y;
			case 'w' -> TimeUnit.W;
			case 'd' -> TimeUnit.D;
			case 'h' -> TimeUnit.H;
			case 'm' -> TimeUnit.I;
			case 's' -> TimeUnit.S;
			default -> null;
		};
	}
	
	CharSequence plural(final Double amount, final Message one, final Message many) {
		return amount == 1.0 ? one : many;
	}
	
	static String formatDefault(final TimeUnitCompanion companion, final long millis, final boolean shortForm, final int mask, final Object marker) {
		return DurationFormatter.format(companion, millis, shortForm, mask, marker);
	}
}
