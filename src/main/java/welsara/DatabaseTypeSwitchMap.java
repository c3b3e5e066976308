package welsara;

final class DatabaseTypeSwitchMap {
   static final int[] state = new int[PunishmentType.values().length];

   static {
      state[PunishmentType.PRIMARY.ordinal()] = 1;
      state[PunishmentType.SECONDARY.ordinal()] = 2;
   }
}
