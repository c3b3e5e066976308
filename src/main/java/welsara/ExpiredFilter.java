package welsara;

import kotlin.jvm.functions.Function1;

// Matches the recent punishments of the revoked one's type and target.
final class ExpiredFilter implements Function1<Punishment, Boolean> {
	private final Holder<PunishmentType> type;
	private final Holder<Punishment> revoked;
	private final long now;
	
	ExpiredFilter(final Holder<PunishmentType> type, final Holder<Punishment> revoked, final long now) {
		this.type = type;
		this.revoked = revoked;
		this.now = now;
	}
	
	@Override
	public Boolean invoke(final Punishment punishment) {
		return punishment.type() == this.type.value && punishment.appliesTo(this.revoked.value.uuid(), this.revoked.value.ip(), this.now);
	}
}
