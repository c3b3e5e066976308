package welsara;

enum Keys {
   DEFAULT,
   DEFAULT_KEY,
   ENTRY,
   SCOPE;

   static String tableName = "";

   static Keys[] all() {
      return values();
   }

   // The table of the plug-in's database that the step names, which TimedSqlTask copies from another database:
   // the punishment entries, and the players seen; the other steps name none.
   String table() {
      return this == ENTRY ? DatabaseSession.TABLE : this == SCOPE ? DatabaseSession.PLAYERS : null;
   }

   boolean isEnabled() {
      return true;
   }
}
