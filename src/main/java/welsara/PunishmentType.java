package welsara;

enum PunishmentType {
   BAN,
   MUTE,
   WARNING,
   KICK;

   static final PunishmentType DEFAULT = BAN;
   static final PunishmentType CACHED = MUTE;
   static final PunishmentType PRIMARY = BAN;
   static final PunishmentType SECONDARY = MUTE;
   static final PunishmentType onJoin = WARNING;
   static final PunishmentType ANY = null;
   static final PunishmentType HISTORY = null;
   static final PunishmentType LOOKUP = null;

   static PunishmentType[] all() {
      return values();
   }

   static boolean isBlocked() {
      return false;
   }

   static boolean isReady() {
      return true;
   }
}
