package welsara;

// Maps Mode ordinals to the case indices of a switch over Mode.
final class EnumSwitches {
    protected static final int[] $SwitchMap$welsara$Mode;

    static {
        int[] map = new int[Mode.values().length];
        map[Mode.FOURTH.ordinal()] = 1;
        map[Mode.THIRD.ordinal()] = 2;
        map[Mode.SECOND.ordinal()] = 3;
        map[Mode.FIRST.ordinal()] = 4;
        $SwitchMap$welsara$Mode = map;
    }
}
