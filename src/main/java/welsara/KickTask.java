/*
 * Runnable that kicks one player with a stored reason. run acts only when BukkitPlugin.runMode()
 * returns 0 and abort is false. The static state is read once per call and decides what follows
 * the kick: 0 returns at once, 1 and 2 enter the endless loop, and any other value returns.
 */
package welsara;

import org.bukkit.entity.Player;

final class KickTask implements Runnable {

    protected final Player player;
    protected final String reason;
    protected final CommandSenderAdapter owner;
    protected static int state;
    protected static boolean abort;

    @Override
    public void run() {
        boolean ready = BukkitPlugin.runMode() == 0;
        boolean abort = KickTask.abort;

        if (ready) {
            if (!abort) {
                int state = KickTask.state;

                if (!abort) {
                    // The kick comes before state is tested, so it happens for every state value
                    // once the first two checks pass.
                    player.kickPlayer(reason);

                    if (!abort) {
                        if (state == 0) {
                            return;
                        }

                        if (!abort) {
                            int step;

                            switch (state) {
                                case 0:
                                    step = 0;
                                    break;
                                case 1:
                                    step = 1;
                                    break;
                                case 2:
                                    step = 1;
                                    break;
                                default:
                                    return;
                            }

                            // states 1 and 2 never leave this loop
                            while (true) {
                                step = step != 0 ? 0 : 1;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * All three fields are assigned before state is checked, so with state 0 or above 3 the task
     * comes out fully built. Mode only steers the step cycle.
     */
    KickTask(CommandSenderAdapter owner, Player player, String reason) {
        int mode = BukkitPlugin.initMode();
        int state = KickTask.state;
        this.owner = owner;
        this.player = player;
        this.reason = reason;

        if (state != 0) {
            int step;

            switch (state) {
                case 0:
                    step = 0;
                    break;
                case 1:
                    step = 1;
                    break;
                case 2:
                    step = 2;
                    break;
                case 3:
                    step = 3;
                    break;
                default:
                    return;
            }

            // states 1 to 3 never leave this loop
            while (true) {
                switch (step) {
                    case 0:
                        step = 1;
                        break;
                    case 1:
                        step = 2;
                        break;
                    case 2:
                        // Here mode from BukkitPlugin.initMode() picks the next step: 0 leads to
                        // 3, anything else to 0.
                        step = mode == 0 ? 3 : 0;
                        break;
                    default:
                        step = 2;
                        break;
                }
            }
        }
    }
}
