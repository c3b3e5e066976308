package welsara;

import java.io.Closeable;
import java.sql.SQLException;

public final class LookupCommand extends BaseCommand {
   private static String[] messages;

   static {
      initMessages();
   }

   @Override
   public void execute(SenderSession sender, String[] args) {
      try {
         Dispatcher.requireNonEmptyNamed(this, args, null, 2, null);
         String target = Dispatcher.resolvePlayerName(this, kotlin.collections.ArraysKt.first(args));
         String senderName = Dispatcher.formatMessage(this, sender, args);
         ConfigService manager = this.getManager();
         try {
            try {
               // lets the SQLException handler compile when no callee declares it
               if (false) {
                  throw (SQLException)null;
               }

               DatabaseSession conn = manager.open(false);
               manager.threadLocal().set(conn);
               Closeable closeable = conn;
               Throwable primary = null;
               try {
                  try {
                     if (PermissionKeys.isLong(target)) {
                        Punishment byId = conn.lookup(Long.parseLong(target), PunishmentType.LOOKUP, senderName);
                        if (byId != null) {
                           String punished = byId.getUuid();
                           if (punished == null) {
                              punished = byId.getIp();
                              if (punished == null) {
                                 BaseTask.root.throwError(Message.NOT_FOUND);
                                 throw new HaltException();
                              }
                           }

                           CommandContext punishedContext = Dispatcher.findEntryWithFlags(this, punished, false, 2, null);
                           BaseTask.root.throwError(MessageFormatter.withContext(MessageFormatter.withPunishment(Message.LOOKUP_RESULT, byId), punishedContext));
                           throw new HaltException();
                        }
                        // an id without a match falls back to a name lookup
                     }

                     CommandContext context = Dispatcher.findEntryWithFlags(this, target, false, 2, null);
                     Punishment punishment = DatabaseSession.lookup(conn, context.getReason(), context.getSource(), PunishmentType.LOOKUP, senderName, false, false, 48, null);
                     if (punishment == null) {
                        BaseTask.root.throwError(MessageFormatter.withContext(Message.NOT_FOUND, context));
                        throw new HaltException();
                     }

                     BaseTask.root.throwError(MessageFormatter.withContext(MessageFormatter.withPunishment(Message.LOOKUP_RESULT, punishment), context));
                     throw new HaltException();
                  } catch (Throwable e) {
                     primary = e;
                     throw e;
                  }
               } catch (Throwable e) {
                  CloseHelper.closeFinally(closeable, primary);
                  throw e;
               }
            } catch (SQLException e) {
               if (!manager.shouldRetry(e)) {
                  throw e;
               }
            }
         } catch (Throwable e) {
            manager.threadLocal().remove();
            throw e;
         }

         manager.threadLocal().remove();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public LookupCommand(PluginContext plugin) {
      super(messages[0], plugin);
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", -2042626758)};
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
