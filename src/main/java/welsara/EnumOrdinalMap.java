package welsara;

final class EnumOrdinalMap
{
    protected static int[] $SwitchMap$welsara$Mode;
    protected static int state;
    protected static boolean disabled;
    
    static {
        final boolean disabled = EnumOrdinalMap.disabled;
        if (!disabled) {
            final int state = EnumOrdinalMap.state;
            final int[] map = new int[Mode.values().length];
            map[Mode.FOURTH.ordinal()] = 1;
            map[Mode.THIRD.ordinal()] = 2;
            map[Mode.SECOND.ordinal()] = 3;
            map[Mode.FIRST.ordinal()] = 4;
            EnumOrdinalMap.$SwitchMap$welsara$Mode = map;
            // States 1 and 2 never leave this loop.
            if (state == 1 || state == 2) {
                int i = 1;
                while (true) {
                    if (i != 0) {
                        i = 0;
                        continue;
                    }
                    i = 1;
                }
            }
        }
    }
}
