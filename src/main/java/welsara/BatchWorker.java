package welsara;

import java.util.List;
import java.util.UUID;

/**
 * Fills the database with generated punishments for load tests.
 */
final class BatchWorker extends AbstractCondition implements Event {
   protected final BatchTask task;
   protected final int affected;
   protected final List players;
   protected final RandomGenerator random;
   protected final int playerLength;
   protected final int activeBans;
   protected final int activeMutes;
   protected final int servers;
   protected final List fromServers;

   BatchWorker(BatchTask task, int affected, List players, RandomGenerator random, int playerLength, int activeBans, int activeMutes, int servers, List fromServers) {
      super(1);
      this.task = task;
      this.affected = affected;
      this.players = players;
      this.random = random;
      this.playerLength = playerLength;
      this.activeBans = activeBans;
      this.activeMutes = activeMutes;
      this.servers = servers;
      this.fromServers = fromServers;
   }

   private String randomText(int length) {
      StringBuilder text = new StringBuilder(length);
      while (text.length() < length) {
         text.append(Long.toString(this.random.nextLong() & Long.MAX_VALUE, 36));
      }
      return text.substring(0, length);
   }

   @Override
   public Object handle(Object what) {
      DatabaseSession connection = (DatabaseSession) what;
      long now = System.currentTimeMillis();
      for (int i = 0; i < this.affected; i++) {
         this.players.add(new UUID(this.random.nextLong(), this.random.nextLong()).toString());
         this.fromServers.add(this.randomText(8));
      }
      // The first activeBans players get an active ban, the next activeMutes an active mute, the rest a ban that is over.
      for (int i = 0; i < this.affected; i++) {
         boolean mute = i >= this.activeBans && i < this.activeBans + this.activeMutes;
         int executor = this.random.nextInt(Math.min(this.servers, this.affected));
         connection.insert(new Punishment(mute ? PunishmentType.MUTE : PunishmentType.BAN, (String) this.players.get(i), null, this.randomText(this.playerLength),
                 (String) this.players.get(executor), this.randomText(12), (String) this.fromServers.get(i), null, now, 0L, false, false, i < this.activeBans + this.activeMutes, -1L));
      }
      return UnitValue.instance;
   }
}
