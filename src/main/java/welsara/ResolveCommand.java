/*
 * Resolves one player argument to a name and identifier, looks up that identifier's status, and
 * reports the outcome by raising a message through the root router followed by HaltException.
 * Resolution tries an entry lookup by name first, then accepts the argument itself when it parses
 * as a UUID, and otherwise queries the database through the manager's connection. The static
 * strings table is filled by the static initializer before any constructor reads it.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;

final public class ResolveCommand extends BaseCommand {
   /**
    * Slot 0 is the command label handed to BaseCommand; slots 1 and 2 are the status values
    * execute compares against; slots 3 and 4 are tokens replaced by the player name; slot 5 is the
    * token replaced by the status.
    */
   private static String[] strings;
   protected static int mode;
   /**
    * When true, execute returns at once and does nothing, the same as when Environment is
    * inactive.
    */
   protected static boolean halted;

   static {
      initStrings();
   }

   public ResolveCommand(PluginContext plugin) {
      super(strings[0], plugin);
   }

   @Override
   public void execute(SenderSession sender, String[] args) {
      try {
         if (!Environment.isActive() || halted) {
            return;
         }
         Dispatcher.requireNonEmptyNamed(this, args, (String) null, 2, (Object) null);
         CommandRouter router = BaseTask.root;
         BaseTask task = (BaseTask) this;
         boolean active = task.getFieldAccess().getSettings().isActive();
         CharSequence disabledMessage = (CharSequence) Message.featureDisabled;
         // A disabled setting ends the command here: throwError reports the message and
         // HaltException stops all further steps.
         if (!active) {
            router.throwError(disabledMessage);
            throw new HaltException();
         }

         String name = Dispatcher.resolvePlayerName((BaseTask) this, (String) TaskWrapper.first(args));
         Checks.notNull(name);
         SenderSession entry = Dispatcher.findEntryByName((BaseTask) this, name);
         String id = null;
         // A found entry wins over the raw argument, so its stored name and UUID replace what was
         // typed.
         if (entry != null) {
            name = entry.getName();
            id = String.valueOf(entry.getUuid());
         } else if (PermissionKeys.isUuid(name)) {
            id = name;
         } else {
            ConfigService manager = this.getManager();
            try {
               try {
                  // lets the compiler accept the SQLException handler below
                  if (false) {
                     throw (SQLException) null;
                  }
                  DatabaseSession connection = manager.getConnection(false);
                  // The connection is published on the manager's holder for the duration of the
                  // query and removed on both the normal and the exceptional path, so no later
                  // call sees a stale connection.
                  manager.currentConnection().set(connection);
                  Closeable closeable = (Closeable) connection;
                  Throwable failure = null;
                  try {
                     try {
                        CommandContext row = ((DatabaseSession) closeable).findByName(name);
                        // A missing row and an identifier containing '#' both end in the same
                        // throwable from the registry.
                        if (row == null) {
                           throw BaseTask.root.getRegistry();
                        }
                        String rowId = row.getReason();
                        if (rowId != null && StringUtils.contains((CharSequence) rowId, '#', false, 2, (Object) null)) {
                           throw BaseTask.root.getRegistry();
                        }
                        id = row.getReason();
                        name = row.getSubject();
                     } catch (Throwable thrown) {
                        // Recording the failure lets closeWithSuppressed attach any close error to
                        // it instead of hiding it.
                        failure = thrown;
                        throw thrown;
                     }
                  } catch (Throwable thrown) {
                     CloseHelper.closeWithSuppressed(closeable, failure);
                     throw thrown;
                  }
                  CloseHelper.closeWithSuppressed(closeable, failure);
               } catch (SQLException e) {
                  // When handleException accepts the error it is swallowed, leaving id null so the
                  // check below raises the registry's throwable.
                  if (!manager.handleException((Throwable) e)) {
                     throw e;
                  }
               }
            } catch (Throwable thrown) {
               manager.currentConnection().remove();
               throw thrown;
            }
            manager.currentConnection().remove();
         }

         try {
            // Turns any path that left id null, such as a handled SQL error, into the registry's
            // throwable rather than a raw NullPointerException.
            id.getClass();
         } catch (NullPointerException e) {
            throw BaseTask.root.getRegistry();
         }

         String status = getFieldAccess().getStatus(id);
         if (Checks.areEqual((Object) status, (Object) strings[1])) {
            BaseTask.root.throwError((Object) Message.primaryStatusMessage);
            throw new HaltException();
         } else if (Checks.areEqual((Object) status, (Object) strings[2])) {
            if (mode >= 1 && mode <= 38) {
               // these states never leave this branch
               while (true) {
               }
            }
            BaseTask.root.throwError((Object) Message.secondaryStatusMessage.replace(strings[3], name));
            throw new HaltException();
         } else {
            CommandRouter target = BaseTask.root;
            // The name goes in first, then replacePairs swaps the strings[5] token for the status,
            // so an unknown status value is still shown to the sender.
            String template = Message.otherStatusMessage.replace(strings[4], name);
            CharSequence[] replacements = new CharSequence[2];
            replacements[0] = (CharSequence) strings[5];
            replacements[1] = (CharSequence) status;
            CharSequence message = (CharSequence) TextUtils.replacePairs((CharSequence) template, replacements);
            target.throwError((Object) message);
            throw new HaltException();
         }
      } catch (Throwable undeclared) {
         // Rethrows unchecked, so checked exceptions such as SQLException leave execute without a
         // throws clause.
         throw sneakyThrow(undeclared);
      }
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 611311744), StringDecoder.decode("", 1878865854), StringDecoder.decode("", -314598977), StringDecoder.decode("", -621863927), StringDecoder.decode("", -958102125), StringDecoder.decode("", 1510232854)};
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
