/*
 * Computes the duration, remaining time and expiry of an Entry from its start and end dates, with
 * a date end of zero or below meaning permanent. Each override first reads TextUtils.getName() and
 * debugFlag. When the name is null or the flag is set, it returns a fixed result: true for
 * isPermanent and isExpired, null for the string methods and constants for the numeric ones. The
 * static phase makes the constructor, getRemainingDuration and isPermanent loop when it is 1 or 2.
 */
package welsara;

import welsara.api.Entry;

public final class TemporaryEntry extends Entry {
   /**
    * Shared by all instances; only the values 1 and 2 alter behaviour here.
    */
   protected static int phase = 0 ;
   /**
    * When true, every override takes the same fallback branch as a null name.
    */
   protected static boolean debugFlag;

   public TemporaryEntry(long id, String type, String uuid, String ip, String reason, String executorUuid, String executorName, String removedByUuid, String removedByName, long dateStart, long dateEnd, String serverScope, String serverOrigin, boolean silent, boolean ipban, boolean active) {
      super(id, type, uuid, ip, reason, executorUuid, executorName, removedByUuid, removedByName, dateStart, dateEnd, serverScope, serverOrigin, silent, ipban, active);
      String name = TextUtils.getName();
      int currentPhase = phase;
      // phases 1 and 2 never leave the constructor
      if (currentPhase == 1 || currentPhase == 2) {
         while (true) {
            if (name == null) {
               Dispatcher.setTable(new Dispatcher[4]);
            }
         }
      }
   }

   /**
    * For a non-permanent entry with dateEnd 10000 and now 4000, the result is 6000. isPermanent
    * and isExpired repeat the name check themselves.
    */
   @Override
   public long getRemainingDuration(long now) {
      String name = TextUtils.getName();
      boolean flag = debugFlag;
      if (name == null || flag) {
         return 665974027430267266L;
      }

      int currentPhase = phase;
      if (!this.isPermanent()) {
         // phases 1 and 2 never return
         if (currentPhase == 1 || currentPhase == 2) {
            while (true) {
            }
         }

         // isExpired is false only when now < dateEnd, so this difference is always positive.
         if (!this.isExpired(now)) {
            return this.getDateEnd() - now;
         }
      }

      // permanent or already expired
      return ~(867326892029653979L >>> 17 >>> 40 >> 61 << 58 >> 1 >> 3 >> 37);
   }

   /**
    * For a timed entry the duration is dateEnd - dateStart, e.g. start 1000 and end 61000 give
    * 60000.
    */
   @Override
   public long getDuration() {
      String name = TextUtils.getName();
      boolean flag = debugFlag;
      if (name != null && !flag) {
         long duration;
         if (this.isPermanent()) {
            duration = 5702752577607458855L >> 27 >> 10 >> 23 ^ -5L;
         } else {
            duration = this.getDateEnd() - this.getDateStart();
         }

         return duration;
      } else {
         return -7052498930961318380L;
      }
   }

   /**
    * Formats getDuration through DurationFormatter, or returns null in the fallback case.
    */
   @Override
   public String getDurationString() {
      String name = TextUtils.getName();
      boolean flag = debugFlag;
      return name != null && !flag?DurationFormatter.format(null, this.getDuration(), false, 2, (Object)null):null;
   }

   /**
    * An entry expires at the exact instant now equals dateEnd, because the test is >=. A permanent
    * entry is never expired in the normal branch.
    */
   @Override
   public boolean isExpired(long now) {
      String name = TextUtils.getName();
      boolean flag = debugFlag;
      if (name == null || flag) {
         return true;
      }

      if (!this.isPermanent() && now >= this.getDateEnd()) {
         return true;
      }

      return false;
   }

   /**
    * Formats getRemainingDuration(now) in the same way as getDurationString.
    */
   @Override
   public String getRemainingDurationString(long now) {
      String name = TextUtils.getName();
      boolean flag = debugFlag;
      return name != null && !flag?DurationFormatter.format(null, this.getRemainingDuration(now), false, 2, (Object)null):null;
   }

   @Override
   public boolean isPermanent() {
      String name = TextUtils.getName();
      boolean flag = debugFlag;
      if (name == null || flag) {
         return true;
      }

      int currentPhase = phase;
      // Both 0 and negative end dates, such as -1, count as permanent.
      if (this.getDateEnd() <= 0L) {
         // phases 1 and 2 never return
         if (currentPhase == 1 || currentPhase == 2) {
            while (true) {
            }
         }

         return true;
      }

      return false;
   }
}
