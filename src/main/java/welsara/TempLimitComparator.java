package welsara;

import java.util.Comparator;

// The most generous limit for the punishment's type first; no limit counts as the longest.
final class TempLimitComparator implements Comparator<TempLimit> {
	private final Holder<PunishmentType> type;
	
	TempLimitComparator(final Holder<PunishmentType> type) {
		this.type = type;
	}
	
	private long limit(final TempLimit limit) {
		final long value = this.type.value == PunishmentType.MUTE ? limit.limits().muteLimit() : limit.limits().banLimit();
		return value <= 0L ? Long.MAX_VALUE : value;
	}
	
	@Override
	public int compare(final TempLimit a, final TempLimit b) {
		return Long.compare(this.limit(b), this.limit(a));
	}
}
