/*
 * Models one punishment record whose core data sits in final fields, with a mutable id, names,
 * comment and removal and received flags alongside. Most getters and setters first check the
 * class-wide guard array and the ready flag: only when the guard is non-null and ready is false do
 * they read or write fields; otherwise getters return fixed fallback values and setters do
 * nothing. The static initializer installs a guard and fills the messages table, which appliesTo,
 * getTypeLabel and toString read by index. Permanence, expiry, duration and matching all derive
 * from end, where zero or less means permanent.
 */
package welsara;

public final class Punishment implements Comparable {
   private final PunishmentType type;
   private final String uuid;
   private final String target;
   private final CharSequence reason;
   private final String operator;
   private final String ip;
   private final String server;
   private final String scope;
   private final long start;
   private final long end;
   private final boolean silent;
   private final boolean wildcard;
   private final boolean enabled;
   /**
    * Mutable through setId after construction and included in equals and hashCode, so changing it
    * while the object sits in a hash-based collection changes its hash.
    */
   private long id;
   /**
    * These mutable fields are left out of equals, hashCode and toString, so two records differing
    * only here compare equal.
    */
   private String serverName;
   private String name;
   private String comment;
   private boolean removed;
   private boolean received;
   /**
    * Filled once by initMessages during class initialization and read by fixed index; indexes 0
    * and 1 are labels, 2 and 3 feed the pattern rewrite in appliesTo, and 4 to 17 frame toString.
    */
   private static String[] messages;
   protected static int state;
   /**
    * While true, every guarded getter returns its fallback and every guarded setter ignores its
    * argument, for all instances at once.
    */
   protected static boolean ready;
   /**
    * Shared by all instances; a null value has the same effect as ready being true.
    */
   private static int[] guard;

   static {
      // Only installs a guard if none is set yet, so a guard placed earlier through setGuard is
      // kept.
      if (getGuard() == null) {
         setGuard(new int[2]);
      }
      // Runs after the guard is set, and fills messages only while ready is false, so if ready is
      // already true the table stays null.
      initMessages();
   }

   public final void setServerName(String serverName) {
      if (getGuard() != null && !ready) {
         this.serverName = serverName;
      }
   }

   public final long getStart() {
      // Returns a fixed constant rather than the start time when the guard check fails; callers
      // cannot tell the two apart.
      if (getGuard() == null || ready)
         return 4700102827485491968L;
      return this.start;
   }

   public final String getName() {
      if (getGuard() == null || ready)
         return null;
      return this.name;
   }

   public final String getUuid() {
      if (getGuard() == null || ready)
         return null;
      return this.uuid;
   }

   public final boolean isPermanent() {
      if (getGuard() == null || ready)
         return false;
      // Any end of zero or below counts as permanent, so for example end 0 and end -5 both give
      // true.
      return this.end <= 0L;
   }

   public final String getOperator() {
      if (getGuard() == null || ready)
         return null;
      return this.operator;
   }

   public final void setId(long id) {
      if (getGuard() != null && !ready) {
         this.id = id;
      }
   }

   public final String getIp() {
      if (getGuard() == null || ready)
         return null;
      return this.ip;
   }

   public final PunishmentType getType() {
      if (getGuard() == null || ready)
         return null;
      return this.type;
   }

   @Override
   public int compareTo(Object other) {
      if (getGuard() == null || ready)
         return -292751923;
      // Throws ClassCastException if other is not a Punishment, since Comparable is used raw here.
      return this.compareStart((Punishment) other);
   }

   public final String getServerName() {
      if (getGuard() == null || ready)
         return null;
      return this.serverName;
   }

   public final String getScope() {
      if (getGuard() == null || ready)
         return null;
      return this.scope;
   }

   public final String getServer() {
      if (getGuard() == null || ready)
         return null;
      return this.server;
   }

   public final boolean isRemoved() {
      if (getGuard() == null || ready)
         return false;
      return this.removed;
   }

   public final String getComment() {
      if (getGuard() == null || ready)
         return null;
      return this.comment;
   }

   public final void setRemoved(boolean removed) {
      if (getGuard() != null && !ready) {
         this.removed = removed;
      }
   }

   public final void setName(String name) {
      if (getGuard() != null && !ready) {
         this.name = name;
      }
   }

   public Punishment(
      PunishmentType type,
      String uuid,
      String target,
      CharSequence reason,
      String operator,
      String ip,
      String server,
      String scope,
      long start,
      long end,
      boolean silent,
      boolean wildcard,
      boolean enabled,
      long id,
      int mask,
      CommandArgs marker) {
      // the id falls back to -1 when its bit is set in the mask
      this(type, uuid, target, reason, operator, ip, server, scope, start, end, silent, wildcard, enabled,
            (mask & 0x2000) != 0 ? -1L : id);
      // After the chained constructor has set every field, this installs a fresh guard for the
      // whole class when ConfigService has none, which turns the guarded accessors on for all
      // instances.
      if (ConfigService.getGuard() == null) {
         setGuard(new int[1]);
      }
   }

   // matches by uuid, or by a wildcard target pattern, while the punishment is active
   public final boolean appliesTo(String uuid, String target, long now) {
      if (getGuard() == null || ready)
         return false;
      // A non-null uuid equal to the given one skips straight to the enabled and expiry check
      // below; a null stored uuid always falls through to target matching.
      if (this.uuid == null || !Checks.areEqual(this.uuid, uuid)) {
         if (!this.wildcard)
            return false;
         if (target == null)
            return false;
         if (this.target == null)
            return false;
         // An exact target match is accepted without building a pattern; only a differing target
         // goes on to the pattern path.
         if (!Checks.areEqual(target, this.target)) {
            if (!this.hasWildcardPattern())
               return false;
            // The stored target is rewritten by replacing messages[2] with messages[3] before
            // being compiled, so a new matcher is built on every call that reaches this line.
            RegexMatcher pattern = new RegexMatcher(StringReplacer.INSTANCE.replace(this.target, messages[2], messages[3]));
            if (!pattern.matches(target))
               return false;
         }
      }
      return this.enabled && !this.isExpired(now);
   }

   public Punishment(
      PunishmentType type,
      String uuid,
      String target,
      CharSequence reason,
      String operator,
      String ip,
      String server,
      String scope,
      long start,
      long end,
      boolean silent,
      boolean wildcard,
      boolean enabled,
      long id) {
      this.type = type;
      this.uuid = uuid;
      this.target = target;
      this.reason = reason;
      this.operator = operator;
      this.ip = ip;
      this.server = server;
      this.scope = scope;
      this.start = start;
      this.end = end;
      this.silent = silent;
      this.wildcard = wildcard;
      this.enabled = enabled;
      this.id = id;
   }

   private static final void initMessages() {
      if (!ready) {
         messages = new String[]{
            StringDecoder.decode("", 50488878),
            StringDecoder.decode("", 876331727),
            StringDecoder.decode("", -1726280789),
            StringDecoder.decode("", 1655322219),
            StringDecoder.decode("", -1814524089),
            StringDecoder.decode("", 1821763927),
            StringDecoder.decode("", 822187351),
            StringDecoder.decode("", 944342765),
            StringDecoder.decode("", 120835366),
            StringDecoder.decode("", 1961746565),
            StringDecoder.decode("", 642103031),
            StringDecoder.decode("", -573770692),
            StringDecoder.decode("", 208403437),
            StringDecoder.decode("", 375267896),
            StringDecoder.decode("", 1569316936),
            StringDecoder.decode("", 1536813794),
            StringDecoder.decode("", 1621529737),
            StringDecoder.decode("", 1920475249)};
      }
   }

   /**
    * Returns true as its fallback, so when the guard check fails both isTemporary and, through
    * isPermanent, the permanent check disagree with each other.
    */
   public final boolean isTemporary() {
      if (getGuard() == null || ready)
         return true;
      return !this.isPermanent();
   }

   @Override
   public int hashCode() {
      if (getGuard() == null || ready)
         return -748308216;

      // Calls hashCode on type and reason directly, so both must be non-null here or a
      // NullPointerException is thrown; the other reference fields fall back to 0 when null.
      int result = this.type.hashCode();
      result = 31 * result + (this.uuid == null ? 0 : this.uuid.hashCode());
      result = 31 * result + (this.target == null ? 0 : this.target.hashCode());
      result = 31 * result + this.reason.hashCode();
      result = 31 * result + (this.operator == null ? 0 : this.operator.hashCode());
      result = 31 * result + (this.ip == null ? 0 : this.ip.hashCode());
      result = 31 * result + (this.server == null ? 0 : this.server.hashCode());
      result = 31 * result + (this.scope == null ? 0 : this.scope.hashCode());
      result = 31 * result + Long.hashCode(this.start);
      result = 31 * result + Long.hashCode(this.end);
      result = 31 * result + (this.silent ? 1 : 0);
      result = 31 * result + (this.wildcard ? 1 : 0);
      result = 31 * result + (this.enabled ? 1 : 0);
      result = 31 * result + Long.hashCode(this.id);
      return result;
   }

   public final boolean isSilent() {
      if (getGuard() == null || ready)
         return true;
      return this.silent;
   }

   public final long getId() {
      if (getGuard() == null || ready)
         return 7501603917485276776L;
      return this.id;
   }

   public final boolean isWildcard() {
      if (getGuard() == null || ready)
         return true;
      return this.wildcard;
   }

   @Override
   public boolean equals(Object other) {
      if (getGuard() == null || ready)
         return false;
      if (this == other)
         return true;
      if (!(other instanceof Punishment))
         return false;
      Punishment punishment = (Punishment) other;
      // Compares type by reference, which is exact for enum constants, while the reference fields
      // use Checks.areEqual.
      if (this.type != punishment.type)
         return false;
      if (!Checks.areEqual(this.uuid, punishment.uuid))
         return false;
      if (!Checks.areEqual(this.target, punishment.target))
         return false;
      if (!Checks.areEqual(this.reason, punishment.reason))
         return false;
      if (!Checks.areEqual(this.operator, punishment.operator))
         return false;
      if (!Checks.areEqual(this.ip, punishment.ip))
         return false;
      if (!Checks.areEqual(this.server, punishment.server))
         return false;
      if (!Checks.areEqual(this.scope, punishment.scope))
         return false;
      if (this.start != punishment.start)
         return false;
      if (this.end != punishment.end)
         return false;
      if (this.silent != punishment.silent)
         return false;
      if (this.wildcard != punishment.wildcard)
         return false;
      if (this.enabled != punishment.enabled)
         return false;
      return this.id == punishment.id;
   }

   public final boolean isEnabled() {
      if (getGuard() == null || ready)
         return false;
      return this.enabled;
   }

   public final boolean hasWildcardPattern() {
      if (getGuard() == null || ready)
         return true;
      if (this.wildcard && this.target != null) {
         // True when the target contains either '%' or '?', checked in that order; a record that
         // is not marked wildcard never counts as a pattern even if its target has these
         // characters.
         if (StringUtils.contains((CharSequence) this.target, '%', false, 2, null))
            return true;
         if (StringUtils.contains((CharSequence) this.target, '?', false, 2, null))
            return true;
      }
      return false;
   }

   public final void setComment(String comment) {
      if (getGuard() != null && !ready) {
         this.comment = comment;
      }
   }

   // newest start first
   public int compareStart(Punishment other) {
      if (getGuard() == null || ready)
         return 328446063;
      // Arguments are passed in swapped order so that the later start sorts first; for starts 100
      // and 200, the record with 200 comes before.
      return Checks.compare(other.start, this.start);
   }

   public final long getEnd() {
      if (getGuard() == null || ready)
         return 7570690859632424296L;
      return this.end;
   }

   @Override
   public String toString() {
      if (getGuard() == null || ready)
         return null;
      // Interleaves each core field between consecutive message entries 4 to 17 and closes with
      // ')'; the mutable extras are not printed.
      return messages[4]
            + this.type
            + messages[5]
            + this.uuid
            + messages[6]
            + this.target
            + messages[7]
            + this.reason
            + messages[8]
            + this.operator
            + messages[9]
            + this.ip
            + messages[10]
            + this.server
            + messages[11]
            + this.scope
            + messages[12]
            + this.start
            + messages[13]
            + this.end
            + messages[14]
            + this.silent
            + messages[15]
            + this.wildcard
            + messages[16]
            + this.enabled
            + messages[17]
            + this.id
            + ')';
   }

   public final CharSequence getReason() {
      if (getGuard() == null || ready)
         return null;
      return this.reason;
   }

   // -1 for permanent punishments
   public final long getDuration() {
      if (getGuard() == null || ready)
         return -4294907308801647636L;
      // For start 1000 and end 5000 this yields 4000; for end 0 it yields -1 without subtracting.
      if (this.isPermanent())
         return -1L;
      return this.end - this.start;
   }

   public final boolean isExpired(long now) {
      if (getGuard() == null || ready)
         return true;
      // The end instant itself already counts as expired: with end 5000, now 4999 gives false and
      // now 5000 gives true. Permanent records never expire.
      return !this.isPermanent() && now >= this.end;
   }

   public final String getTypeLabel() {
      if (getGuard() == null || ready)
         return null;
      // Only BAN gets messages[0]; every other type, including null, gets messages[1].
      if (this.type == PunishmentType.BAN)
         return messages[0];
      return messages[1];
   }

   public final String getTarget() {
      if (getGuard() == null || ready)
         return null;
      return this.target;
   }

   public final PunishmentType type() {
      return getType();
   }

   /**
    * These accessors delegate to the guarded getters above, so they share the same fallbacks when
    * the guard check fails.
    */
   public final String uuid() {
      return getUuid();
   }

   // The third value, the address or its pattern, is what appliesTo matches an address against.
   public final String ip() {
      return getTarget();
   }

   /**
    * Returns the server field, not the scope field.
    */
   public final String scope() {
      return getServer();
   }

   /**
    * Reports the wildcard flag.
    */
   public final boolean isIpBan() {
      return isWildcard();
   }

   public final String executorUuid() {
      return getOperator();
   }

   /**
    * Returns the ip field, not the operator.
    */
   public final String executorName() {
      return getIp();
   }

   public final CharSequence reason() {
      return getReason();
   }

   public final long until() {
      return getEnd();
   }

   public final boolean isReceived() {
      if (getGuard() == null || ready)
         return false;
      return this.received;
   }

   public final void setReceived(boolean received) {
      // Unlike the other setters, this one has no guard check and always writes.
      this.received = received;
   }

   /**
    * Replaces the guard for every instance; passing null switches all guarded accessors to their
    * fallbacks.
    */
   public static void setGuard(int[] guard) {
      Punishment.guard = guard;
   }

   public static int[] getGuard() {
      return guard;
   }
}
