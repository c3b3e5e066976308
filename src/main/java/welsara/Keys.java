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

   boolean isEnabled() {
      return true;
   }
}
