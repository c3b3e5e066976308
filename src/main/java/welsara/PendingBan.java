package welsara;

// A ban handed on to the proxy for a player who is not on this server.
final class PendingBan {
   final String targetName;
   final SyncService sync;
   final SenderSession sender;
   final SerializableHolder executorName;

   PendingBan(String targetName, SyncService sync, SenderSession sender, SerializableHolder executorName) {
      this.targetName = targetName;
      this.sync = sync;
      this.sender = sender;
      this.executorName = executorName;
   }
}
