package welsara;

final class SwitchMapHolder {

    protected static final int[] $SwitchMap$welsara$Category;
    protected static boolean SwitchMapHolder_initialized;
    // The same for the punishment types.
    protected static final int[] $SwitchMap$welsara$PunishmentType = new int[PunishmentType.values().length];

    static {
        int[] map = new int[Category.values().length];
        map[Category.PRIMARY.ordinal()] = 1;
        map[Category.SECONDARY.ordinal()] = 2;
        $SwitchMap$welsara$Category = map;
        $SwitchMap$welsara$PunishmentType[PunishmentType.PRIMARY.ordinal()] = 1;
        $SwitchMap$welsara$PunishmentType[PunishmentType.SECONDARY.ordinal()] = 2;
    }
}
