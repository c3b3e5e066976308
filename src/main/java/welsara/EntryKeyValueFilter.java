package welsara;

import java.util.Map;

final class EntryKeyValueFilter extends AbstractCondition implements Event {

    protected final String key;
    protected final String value;
    protected static int EntryKeyValueFilter_state;
    protected static boolean EntryKeyValueFilter_halted;

    EntryKeyValueFilter(String key, String value) {
        super(1);
        this.key = key;
        this.value = value;
    }

    @Override
    public Object apply(Object object) {
        MessageSender[] senders = PunishmentService.getSenders();
        boolean halted = EntryKeyValueFilter_halted;
        if (senders == null || halted) {
            return null;
        }
        return this.matchesEntry((Map.Entry) object);
    }

    public final boolean matchesEntry(Map.Entry entry) {
        MessageSender[] senders = PunishmentService.getSenders();
        boolean halted = EntryKeyValueFilter_halted;
        if (senders != null && !halted) {
            if (this.key != null
                    && Checks.equal((Object) this.key, (Object) ((Punishment) entry.getValue()).getUuid())) {
                return true;
            }
            if (this.value != null
                    && Checks.equal((Object) this.value, (Object) ((Punishment) entry.getValue()).getTarget())) {
                return true;
            }
        }
        return false;
    }
}
