package welsara;

final class SwitchMapHolder {

    protected static final int[] $SwitchMap$welsara$Category;
    protected static boolean SwitchMapHolder_initialized;

    static {
        int[] map = new int[Category.values().length];
        map[Category.PRIMARY.ordinal()] = 1;
        map[Category.SECONDARY.ordinal()] = 2;
        $SwitchMap$welsara$Category = map;
    }
}
