package welsara;

import java.util.Date;

final class Dispatcher {
   private static Dispatcher[] table = new Dispatcher[0];

   private Dispatcher() {
   }

   static Dispatcher[] getState() {
      return table;
   }

   static Dispatcher[] current() {
      return table;
   }

   static Dispatcher[] markers() {
      return table;
   }

   static void register(Dispatcher[] value) {
      table = value;
   }

   static void reset(Dispatcher[] value) {
      table = value;
   }

   static void setTable(Dispatcher[] value) {
      table = value;
   }

   private static SenderSession sender(BaseTask task) {
      return (SenderSession) (Object) task.getCurrentValue();
   }

   static void fail(Object message) {
      BaseTask.router.throwError(message);
      throw new HaltException();
   }

   static void requireNonEmptyNamed(BaseCommand command, String[] args, CharSequence usage, int mask, Object marker) {
      if (args.length == 0) {
         fail(usage == null ? Message.invalidUsage : usage);
      }
   }

   static void checkArgs(BaseCommand command, String[] args, CharSequence usage, int mask, Object marker) {
      requireNonEmptyNamed(command, args, usage, mask, marker);
   }

   static String resolvePlayerName(BaseTask task, String name) {
      if (name == null || name.isEmpty()) {
         fail(Message.invalidUsage);
      }
      return name;
   }

   static String resolveTargetName(BaseTask task, String name) {
      return resolvePlayerName(task, name);
   }

   static String resolveTarget(BaseTask task, String name) {
      return resolvePlayerName(task, name);
   }

   static SenderSession findEntryByName(BaseTask task, String name) {
      for (SenderSession player : task.getContainer().getPlayers()) {
         if (player.getName().equalsIgnoreCase(name)) {
            return player;
         }
      }
      return null;
   }

   // A target that may not be punished stops the command.
   static void checkTarget(BaseTask task, Punishment punishment, String name) {
      if (task.manager().isExempt((byte) punishment.getType().ordinal(), punishment.getUuid())) {
         fail(Message.exempt);
      }
   }

   static void addPunishment(BaseTask task, Punishment punishment) {
      task.getManager().connectionHolder().get().insert(punishment);
   }

   // Hands the message on to the proxy: a plugin message goes out through a player who is online.
   static void sendNetwork(BaseTask task, Channel channel, CharSequence message) {
      SenderSession[] players = task.getContainer().getPlayers();
      if (players.length > 0) {
         BukkitBridge.instance.sendPluginMessage(players[0], message.toString());
      }
   }

   static CommandContext findEntryResolved(BaseTask task, String name, boolean exact) {
      SenderSession player = findEntryByName(task, name);
      if (player != null) {
         return new CommandContext(player.getName(), player.getUuid().toString(), player.getAddress(), new Date());
      }
      CommandContext stored = task.getManager().connectionHolder().get().lookup(name);
      return stored != null ? stored : new CommandContext(name, null, null, null);
   }

   static CommandContext findEntryWithFlags(BaseTask task, String name, boolean exact, int mask, Object marker) {
      return findEntryResolved(task, name, exact);
   }

   static String formatMessage(BaseTask task, SenderSession sender, String[] args) {
      return task.getFieldAccess().getSettings().getQueryScope();
   }

   static void execute(BaseTask task, String permission) {
      checkPermission(task, sender(task), new String[]{permission});
   }

   static void checkPermission(BaseTask task, SenderSession sender, String[] permissions) {
      for (String permission : permissions) {
         if (sender.hasPermission(permission)) {
            return;
         }
      }
      fail(Message.noPermission);
   }

   static void sendTranslated(BaseTask task, SenderSession sender, String[] permissions) {
      checkPermission(task, sender, permissions);
   }

   static void sendMessage(BaseTask task, CharSequence message) {
      BaseTask.router.sendMessage(sender(task), message);
   }

   static void send(BaseTask task, CharSequence message) {
      sendMessage(task, message);
   }

   static void sendNotice(BaseTask task, CharSequence message) {
      sendMessage(task, message);
   }

   // Hands the message on to the API's listeners on the category's channel; its callers tell this server's staff themselves.
   static void dispatch(Object task, Category category, CharSequence message) {
      EventDispatcher.INSTANCE.broadcast(((BaseTask) task).getContainer(), category.name(), message.toString());
   }

   static void send(BaseTask task, Category category, CharSequence message) {
      dispatch(task, category, message);
   }

   static void broadcast(BaseTask task, Category category, CharSequence message) {
      dispatch(task, category, message);
   }
}
