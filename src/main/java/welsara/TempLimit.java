package welsara;

// The longest temporary ban and mute that holders of a permission may give, in milliseconds (0 for no limit).
record TempLimit(String permission, Limits limits) {
	record Limits(long banLimit, long muteLimit) {
	}
}
