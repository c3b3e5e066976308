package welsara;

// Checks between punishments.
final class Punishments {
   private Punishments() {
   }

   // Whether the punishment, active at the given time, hits the player or address of the other one.
   static boolean isDuplicate(Punishment punishment, Punishment other, long time) {
      return punishment.appliesTo(other.getUuid(), other.getTarget(), time);
   }
}
