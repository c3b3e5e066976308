package welsara;

import java.util.Set;

import org.bukkit.entity.Player;

final class PlayerFilter extends AbstractCondition implements Event {

    protected final SenderSession source;
    protected final Set uuids;
    protected static int PlayerFilter_state;
    protected static boolean PlayerFilter_halted;

    PlayerFilter(SenderSession source, Set uuids) {
        super(1);
        String context = Context.getContext();
        int state = PlayerFilter_state;
        this.source = source;
        this.uuids = uuids;
        // states 1 and 2 never leave this loop
        if (state != 0) {
            int step;
            switch (state) {
                case 0:
                    step = context != null ? 0 : 1;
                    break;
                case 1:
                    step = 0;
                    break;
                case 2:
                    step = 1;
                    break;
                default:
                    return;
            }
            while (true) {
                if (step != 0) {
                    step = 0;
                    continue;
                }
                step = context != null ? 1 : 0;
            }
        }
    }

    public final boolean matches(Player player) {
        String context = Context.getContext();
        boolean halted = PlayerFilter_halted;
        if (context == null && !halted) {
            if (player != this.source.getSender() && this.uuids.contains(player.getUniqueId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object apply(Object object) {
        String context = Context.getContext();
        boolean halted = PlayerFilter_halted;
        if (context != null || halted) {
            return null;
        }
        return this.matches((Player) object);
    }
}
