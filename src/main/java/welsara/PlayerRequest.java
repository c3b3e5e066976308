package welsara;

// A player's ban check (ScheduledTask: name, uuid, address, server).
interface PlayerRequest {
   String getDescription();

   String getUsage();

   String getPermission();

   default String getUuid() {
      return getDescription();
   }

   // The address, which the ban lookup takes beside the uuid.
   default String getName() {
      return getUsage();
   }

   default String getScope() {
      return getPermission();
   }
}
