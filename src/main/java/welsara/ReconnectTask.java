/*
 * Polls a PluginContext until it reports ready, sleeping between checks, then passes a new
 * TaskCallback built from this task to the context's runLater and ends. The static state and
 * stopped fields are shared by every instance and are copied into locals on entry, so each
 * constructor call and each run works from the values seen at its start. With state 0 the
 * readiness polling is the only path run takes. Other state values send control into the labelled
 * blocks of run or the toggle loop at its end.
 */
package welsara;

final class ReconnectTask implements Runnable {
    /**
     * Context polled for readiness and used to schedule the follow-up callback; set once in the
     * constructor.
     */
    protected final PluginContext connection;
    /**
     * Key passed in at construction and stored unchanged.
     */
    protected final String key;
    /**
     * Shared routing value read by the constructor and by run; 0 selects the plain polling path,
     * and other values pick a labelled block in run.
     */
    protected static int state;
    /**
     * Shared stop flag; run copies it once at entry and its loop tests only that copy, so setting
     * the field later does not end a run that is already polling.
     */
    protected static boolean stopped;

    /**
     * Stores the context and key first; construction completes when the shared state is 0 or above
     * 2, while for 1 and 2 the loops below have no exit.
     */
    ReconnectTask(PluginContext connection, String key) {
        int state = ReconnectTask.state;
        this.connection = connection;
        this.key = key;
        checked: {
            if (state != 0) {
                int branch;
                switch (state) {
                    case 0:
                        branch = 0;
                        break;
                    case 1:
                        branch = 1;
                        break;
                    case 2:
                        while (true) {
                        }
                    default:
                        break checked;
                }
                while (true) {
                    if (branch != 0) {
                        branch = 0;
                    } else {
                        branch = 1;
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        // A non-null marker from AbortSignal, or a set stop flag, makes run return without polling
        // or scheduling anything.
        String guard = AbortSignal.getMarker();
        boolean stopped = ReconnectTask.stopped;
        if (guard == null && !stopped) {
            int state = ReconnectTask.state;
            if (!stopped) {
                int branch;
                toggleLoop: {
                    stateZero: {
                        stateTwo: {
                            stateThree: {
                                stateFour: {
                                    stateSix: {
                                        stateSeven: {
                                            scheduled: {
                                                try {
                                                    // Each pass checks readiness: not ready means sleep
                                                    // and poll again, ready means schedule the callback
                                                    // once and leave.
                                                    while (!stopped) {
                                                        if (!connection.isReady()) {
                                                            if (!stopped) {
                                                                // A non-zero state diverts control before the sleep:
                                                                // 1 and 5 enter the toggle loop at the end with
                                                                // branch 0 or 1, while 2, 3, 4, 6 and 7 jump out of
                                                                // the matching labelled block; other values fall
                                                                // through to the sleep.
                                                                if (state != 0) {
                                                                    if (stopped || stopped) {
                                                                        return;
                                                                    }
                                                                    switch (state) {
                                                                        case 0:
                                                                            break stateZero;
                                                                        case 1:
                                                                            branch = 0;
                                                                            break toggleLoop;
                                                                        case 2:
                                                                            break stateTwo;
                                                                        case 3:
                                                                            break stateThree;
                                                                        case 4:
                                                                            break stateFour;
                                                                        case 5:
                                                                            branch = 1;
                                                                            break toggleLoop;
                                                                        case 6:
                                                                            break stateSix;
                                                                        case 7:
                                                                            break stateSeven;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                if (!stopped && !stopped) {
                                                                    // wait before polling the connection again
                                                                    Thread.sleep((333L << 30 | 0x3e383f945cL
                                                                            | 0x6be50a2d69L) << 30 >> 23
                                                                            ^ 0xfffffffe9fdebd68L);
                                                                    if (!stopped) {
                                                                        continue;
                                                                    }
                                                                    return;
                                                                }
                                                            }
                                                            return;
                                                        }
                                                        if (!stopped) {
                                                            // Wraps this task in a new TaskCallback and hands it
                                                            // to the context's runLater with a computed delay.
                                                            connection.runLater(new TaskCallback(this),
                                                                    Math.abs(PluginConstants.keyOne.hashCode() / 3715));
                                                            if (!stopped && !stopped) {
                                                                // Leaving the scheduled block reaches the return
                                                                // below, so one successful readiness check schedules
                                                                // exactly one callback per run.
                                                                break scheduled;
                                                            }
                                                        }
                                                        return;
                                                    }
                                                    return;
                                                } catch (InterruptedException e) {
                                                    if (stopped) {
                                                        return;
                                                    }
                                                }
                                            }
                                            if (!stopped) {
                                                return;
                                            }
                                            return;
                                        }
                                        if (!stopped) {
                                            if (!stopped) {
                                                break stateFour;
                                            }
                                        }
                                        return;
                                    }
                                    while (!stopped) {
                                        if (stopped) {
                                            return;
                                        }
                                    }
                                    return;
                                }
                                while (!stopped) {
                                    if (stopped) {
                                        return;
                                    }
                                }
                                return;
                            }
                            if (stopped) {
                                return;
                            }
                            if (stopped) {
                                return;
                            }
                        }
                        if (!stopped) {
                            if (!stopped) {
                                branch = 1;
                                break toggleLoop;
                            }
                        }
                        return;
                    }
                    if (stopped) {
                        return;
                    }
                    if (stopped) {
                        return;
                    }
                    branch = 1;
                }
                // Toggle loop reached from states 1 and 5 and from the ends of the stateZero and
                // stateTwo blocks; branch flips between 0 and 1 on each pass, and the loop ends
                // only through the stopped checks.
                while (true) {
                    if (branch != 0) {
                        if (!stopped) {
                            if (!stopped) {
                                branch = 0;
                                continue;
                            }
                        }
                        return;
                    }
                    if (stopped) {
                        return;
                    }
                    if (stopped) {
                        break;
                    }
                    branch = 1;
                }
                return;
            }
        }
    }
}
