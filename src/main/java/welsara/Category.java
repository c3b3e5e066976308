package welsara;

enum Category {
   KICK,
   BAN,
   WARNING,
   KICK_REMOVED,
   BAN_REMOVED,
   WARNING_REMOVED,
   UNMUTE,
   MATCH,
   COMMAND,
   MESSAGE,
   NOTIFICATION,
   REQUEST,
   PRIMARY,
   SECONDARY,
   ASYNC,
   ENABLED,
   STANDARD;

   static final TypeMapper Companion = new TypeMapper(null);

   int getId() {
      return this.ordinal();
   }

   static Category[] all() {
      return values();
   }
}
