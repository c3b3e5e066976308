package welsara;

import java.util.Comparator;

public final class EventTimeComparator implements Comparator {
    protected final SerializableHolder source;
    protected static int state;
    protected static boolean flag;

    public EventTimeComparator(SerializableHolder sourceArg) {
        this.source = sourceArg;
    }

    // Orders entries by the start or end time chosen by the holder's type, latest first.
    @Override
    public final int compare(Object obj1, Object obj2) {
        boolean enabled = Environment.isActive();
        boolean flag = EventTimeComparator.flag;
        if (enabled && !flag) {
            int state = EventTimeComparator.state;
            if (!flag && !flag) {
                if (!flag) {
                    TempLimit secondEntry = (TempLimit) obj2;
                    if (!flag && !flag) {
                        if (!flag && !flag) {
                            guard: {
                                if (state != 0) {
                                    // Any set state leads into a loop that never ends.
                                    if (!flag && !flag) {
                                        int counter;
                                        dispatch: {
                                            switch (state) {
                                                case 0:
                                                    if (!enabled) {
                                                        break;
                                                    }
                                                    counter = 1;
                                                    break dispatch;
                                                case 1:
                                                    break;
                                                case 2:
                                                    counter = 0;
                                                    break dispatch;
                                                case 3:
                                                    counter = 1;
                                                    break dispatch;
                                                case 4:
                                                    counter = 2;
                                                    break dispatch;
                                                case 5:
                                                    counter = 3;
                                                    break dispatch;
                                                case 6:
                                                    counter = 4;
                                                    break dispatch;
                                                case 7:
                                                    counter = 5;
                                                    break dispatch;
                                                default:
                                                    break guard;
                                            }
                                            if (!enabled) {
                                                counter = 0;
                                            } else {
                                                counter = 3;
                                            }
                                        }
                                        while (true) {
                                            switch (counter) {
                                                case 0:
                                                    if (!enabled) {
                                                        counter = 1;
                                                        continue;
                                                    }
                                                    counter = 2;
                                                    continue;
                                                case 1:
                                                    counter = 2;
                                                    continue;
                                                case 2:
                                                    if (!enabled) {
                                                        counter = 3;
                                                        continue;
                                                    }
                                                    counter = 2;
                                                    continue;
                                                case 3:
                                                    if (!enabled) {
                                                        counter = 4;
                                                        continue;
                                                    }
                                                    counter = 0;
                                                    continue;
                                                case 4:
                                                    if (!enabled) {
                                                        counter = 5;
                                                        continue;
                                                    }
                                                    counter = 3;
                                                    continue;
                                                default:
                                                    counter = 0;
                                                    continue;
                                            }
                                        }
                                    }
                                    return -2014828540;
                                }
                            }
                            if (!flag) {
                                TempLimit.Limits times = secondEntry.limits();
                                if (!flag && !flag) {
                                    PunishmentType type = (PunishmentType) this.source.value;
                                    if (!flag) {
                                        int index = DatabaseTypeSwitchMap.state[type.ordinal()];
                                        if (!flag) {
                                            long obj2Time;
                                            switch (index) {
                                                case 1:
                                                    if (!flag) {
                                                        obj2Time = times.banLimit();
                                                        break;
                                                    }
                                                    return -2014828540;
                                                case 2:
                                                    obj2Time = times.muteLimit();
                                                    break;
                                                default:
                                                    UnsupportedGuard.throwUnsupported();
                                                    throw new HaltException();
                                            }
                                            Comparable obj2Key = Long.valueOf(obj2Time);
                                            TempLimit firstEntry = (TempLimit) obj1;
                                            TempLimit.Limits times2 = firstEntry.limits();
                                            PunishmentType type2 = (PunishmentType) this.source.value;
                                            long obj1Time;
                                            switch (DatabaseTypeSwitchMap.state[type2.ordinal()]) {
                                                case 1:
                                                    obj1Time = times2.banLimit();
                                                    break;
                                                case 2:
                                                    obj1Time = times2.muteLimit();
                                                    break;
                                                default:
                                                    UnsupportedGuard.throwUnsupported();
                                                    throw new HaltException();
                                            }
                                            return SafeComparator.compareSafely(obj2Key, (Comparable) Long.valueOf(obj1Time));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return -2014828540;
    }
}
