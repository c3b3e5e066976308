package welsara;

// The units a duration is given in: years, months, weeks, days, hours, minutes (I) and seconds.
enum TimeUnit {
	Y(31536000000L), M(2592000000L), W(604800000L), D(86400000L), H(3600000L), I(60000L), S(1000L);

	static final TimeUnitCompanion Companion = new TimeUnitCompanion();
	final long millis;

	TimeUnit(final long millis) {
		this.millis = millis;
	}

	long toMillis(final Double amount) {
		return (long) (amount * this.millis);
	}
}
