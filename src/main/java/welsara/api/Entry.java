package welsara.api;

import lombok.Getter;

/**
 * A punishment record as the plug-in hands it to API users.
 */
@Getter
public abstract class Entry {
   private final long id;
   private final String type;
   private final String uuid;
   private final String ip;
   private final String reason;
   private final String executorUuid;
   private final String executorName;
   private final String removedByUuid;
   private final String removedByName;
   private final long dateStart;
   private final long dateEnd;
   private final String serverScope;
   private final String serverOrigin;
   private final boolean silent;
   private final boolean ipban;
   private final boolean active;

   protected Entry(long id, String type, String uuid, String ip, String reason, String executorUuid, String executorName, String removedByUuid, String removedByName, long dateStart, long dateEnd, String serverScope, String serverOrigin, boolean silent, boolean ipban, boolean active) {
      this.id = id;
      this.type = type;
      this.uuid = uuid;
      this.ip = ip;
      this.reason = reason;
      this.executorUuid = executorUuid;
      this.executorName = executorName;
      this.removedByUuid = removedByUuid;
      this.removedByName = removedByName;
      this.dateStart = dateStart;
      this.dateEnd = dateEnd;
      this.serverScope = serverScope;
      this.serverOrigin = serverOrigin;
      this.silent = silent;
      this.ipban = ipban;
      this.active = active;
   }

   public abstract boolean isPermanent();

   public abstract boolean isExpired(long now);

   public abstract long getDuration();

   public abstract long getRemainingDuration(long now);

   public abstract String getDurationString();

   public abstract String getRemainingDurationString(long now);
}
