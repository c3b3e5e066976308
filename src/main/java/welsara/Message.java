package welsara;

enum Message implements CharSequence {
   BAN, MUTE, WARNING, KICK, ALREADY_CONNECTED, BAN_BROADCAST, BAN_EXISTS, BAN_OVERRIDE_DENIED, BAN_REPLACED, BAN_SUCCESS, COMMAND_FILTERED,
   CONNECTING, CONNECTION_FAILED, DATABASE_ERROR, DAY, DAYS, DEFAULT_BAN_REASON, DEFAULT_MESSAGE, DEFAULT_MUTE_REASON,
   DURATION_REQUIRED, FOOTER, FORMATTER, HEADER, HOUR, HOURS, IP_BAN_BROADCAST, IP_BAN_TEMP_BROADCAST,
   IP_MUTE_BROADCAST, IP_MUTE_TEMP_BROADCAST, MINUTE, MINUTES, MONTH, MONTHS, MUTES_DISABLED, MUTE_BROADCAST,
   MUTE_EXISTS, MUTE_OVERRIDE_DENIED, MUTE_REPLACED, MUTE_SUCCESS, NAME_REMEMBERED, NOTIFY_TEMPLATE, NOT_BANNED,
   NOT_CONNECTED, NOT_MUTED, NOT_WARNED, NO_PERMISSION, PERMANENT, PERMANENT_MESSAGE, PREFIX_TEMPLATE, PUBLIC_ALIAS,
   REASON_REQUIRED, RECENTLY_BANNED, RECENTLY_MUTED, RECENTLY_WARNED, SECOND, SECONDS, SILENT_ALIAS, STATUS_DISABLED,
   STATUS_ENABLED, TEMPORARY_MESSAGE, TEMP_BAN_BROADCAST, TEMP_LIMIT_EXCEEDED, TEMP_MUTE_BROADCAST, UNAVAILABLE,
   UNBAN_BROADCAST, UNBAN_REASON_REQUIRED, UNKNOWN_TYPE, UNMUTE_BROADCAST, UNWARN_BROADCAST, USAGE_HINT,
   WARNING_BROADCAST, WARNING_ENTRY, WARNING_REMOVED, WARNING_SUCCESS, WEEK, WEEKS, YEAR, YEARS, actionUnavailable,
   activeSuffix, added, alertFormat, altRemovalNote, cleared, commandError, commandNotFound, connectTemplate,
   connectionClosed, countryBlocked, databaseDescription, databaseUnavailable, dateFormat, entryMessage,
   featureDisabled, filtered, headerMessage, historyEntry, historyHeader, inactiveSuffix, invalidUsage, limitFormat,
   lookupMessage, markerSuffix, noHistory, noPermission, noSessionMessage, notFound, off, on, otherStatusMessage,
   pageHeader, prefix, primaryStatusMessage, punishmentFormat, punishmentNotice, reloadComplete, reloadFailed,
   removalNote, removed, resultMessage, secondaryStatusMessage, seeConsole, summary, usageMessage,
   NOT_FOUND, LOOKUP_RESULT, PLAYER_ONLY, LIST_HEADER, ACTIVE, INACTIVE, USAGE, HEADER_DETAILED, COUNT_FORMAT, expiredMarker, activeMarker, inactiveMarker, primaryServerTemplate, secondaryServerTemplate, banScreenNoReason, banScreen, banned, exempt, playerNotFound, banQueued, banUsage, reasonNotAllowed, banTimedOut;

   private static int[] flags = new int[4];
   private static final Object token = new Object();
   final String key;
   CharSequence value;

   Message() {
      this.key = name();
      this.value = name();
   }

   static Message[] all() {
      return values();
   }

   static int[] flags() {
      return flags;
   }

   static int[] getFlags() {
      return flags;
   }

   static int[] markers() {
      return flags;
   }

   static int[] labels() {
      return flags;
   }

   static int[] current() {
      return flags;
   }

   static int[] codes() {
      return flags;
   }

   static int[] initMessages() {
      return flags;
   }

   static void setFlags(int[] value) {
      flags = value;
   }

   static Object defaultState(Object owner, boolean a, boolean b) {
      return token;
   }

   static Object stateHash(Object owner, boolean a, boolean b) {
      return token;
   }

   static Object configHash(Object owner, boolean a, boolean b) {
      return token;
   }

   static String format(Object text) {
      return text == null ? "" : ChatFormat.format(text.toString());
   }

   static String of(Object text) {
      return format(text);
   }

   static CharSequence typeLabel(PunishmentType type) {
      return valueOf(type.name());
   }

   void setValue(String value) {
      this.value = value;
   }

   String replace(String key, Object replacement) {
      return MessageFormatter.replace(this.value, key, replacement);
   }

   String format(String key, Object replacement) {
      return this.replace(key, replacement);
   }

   String withPlaceholder(String key, Object replacement) {
      return this.replace(key, replacement);
   }

   @Override
   public int length() {
      return this.value.length();
   }

   @Override
   public char charAt(int index) {
      return this.value.charAt(index);
   }

   @Override
   public CharSequence subSequence(int start, int end) {
      return this.value.subSequence(start, end);
   }

   @Override
   public String toString() {
      return this.value.toString();
   }
}
