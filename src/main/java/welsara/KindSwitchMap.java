package welsara;

// Maps punishment types to the case indices of QuadLong's switch, one part each.
final class KindSwitchMap {
   static final int[] typeIndex = new int[PunishmentType.values().length];

   static {
      typeIndex[PunishmentType.BAN.ordinal()] = 1;
      typeIndex[PunishmentType.MUTE.ordinal()] = 2;
      typeIndex[PunishmentType.WARNING.ordinal()] = 3;
      typeIndex[PunishmentType.KICK.ordinal()] = 4;
   }
}
