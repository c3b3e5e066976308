package welsara;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// A player's alternate accounts: the other names seen on the player's addresses, up to a limit (none when 0).
final class AltsPage {
   private final BaseCommand command;
   private final String target;
   private final SenderSession sender;
   private final int limit;
   private final List<String> names = new ArrayList<>();
   private CommandContext context;
   private boolean banned;
   private boolean muted;

   AltsPage(BaseCommand command, String target, SenderSession sender, boolean flag, int limit) {
      this.command = command;
      this.target = target;
      this.sender = sender;
      this.limit = limit;
   }

   AltsPage(BaseCommand command, String target, SenderSession sender, boolean flag, int limit, int mask, Object marker) {
      this(command, target, (mask & 4) != 0 ? null : sender, flag, (mask & 16) != 0 ? 0 : limit);
   }

   AltsPage load() {
      DatabaseSession connection = this.command.getManager().currentConnection().get();
      this.context = connection.findHistory(this.target);
      if (this.context == null) {
         if (this.sender != null) {
            BaseTask.router.send((Object) Message.playerNotFound);
         }
         return this;
      }
      for (CommandContext account : connection.history(this.context.getSubject(), Integer.MAX_VALUE)) {
         String name = account.getSubject();
         if (!Objects.equals(account.getReason(), this.context.getReason()) && !this.names.contains(name)) {
            this.names.add(name);
            this.banned |= DatabaseSession.find(connection, account.getReason(), null, PunishmentType.BAN, null, false, false, 0, null) != null;
            this.muted |= DatabaseSession.find(connection, account.getReason(), null, PunishmentType.MUTE, null, false, false, 0, null) != null;
         }
      }
      return this;
   }

   AltsPage execute() {
      return this.load();
   }

   boolean isEmpty() {
      return this.context == null;
   }

   boolean hasCount() {
      return !this.names.isEmpty();
   }

   int getCount() {
      return this.names.size();
   }

   boolean hasBanned() {
      return this.banned;
   }

   boolean hasMuted() {
      return this.muted;
   }

   String getTypeName() {
      return Message.noHistory.toString();
   }

   CommandContext getContext() {
      return this.context;
   }

   String getBody() {
      List<String> shown = this.limit > 0 && this.limit < this.names.size() ? this.names.subList(0, this.limit) : this.names;
      return TaskWrapper.joinToString(shown, ", ", null, null, -1, null, null, 62, null);
   }

   String getFormatted() {
      return this.getBody();
   }
}
