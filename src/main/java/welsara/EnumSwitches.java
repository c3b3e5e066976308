package welsara;

// Maps EntryKind ordinals to the case indices of a switch over EntryKind.
final class EnumSwitches {
    protected static final int[] $SwitchMap$welsara$EntryKind;

    static {
        int[] map = new int[EntryKind.values().length];
        map[EntryKind.FOURTH.ordinal()] = 1;
        map[EntryKind.THIRD.ordinal()] = 2;
        map[EntryKind.SECOND.ordinal()] = 3;
        map[EntryKind.FIRST.ordinal()] = 4;
        $SwitchMap$welsara$EntryKind = map;
    }
}
