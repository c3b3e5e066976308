/*
 * Runs a command that, unless debug mode or the disabled flag is on, resolves an entry from the
 * arguments and the manager prefix and sends it through the task logger. No arguments raises a
 * usage error and halts. A single argument matching one of five keywords sends the entry with no
 * message, but only when a session message exists. Any other input is joined into a formatted
 * message. The string table is filled in the static initializer, so it is ready before the
 * constructor reads its first slot.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class ListCommand extends BaseCommand {
   private static String[] strings;
   protected static int state;
   protected static boolean disabled;

   static {
      initStrings();
   }

   @Override
   public void execute(SenderSession sender, String[] args) {
      boolean debug = Environment.isDebug();
      boolean disabled = ListCommand.disabled;
      if (debug || disabled) {
         return;
      }

      int currentState = state;
      // The list is built from a copy, so it does not share the caller's array.
      ArrayList list = ArgumentList.fromArray(Arrays.copyOf(args, args.length));
      String entry = DatabaseConfig.findEntry(sender, (List) list, true, this.getManager().getPrefix())
            .resolvePrefix(sender, strings[1], this.getManager().getPrefix());
      CommandRouter router = BaseTask.root;
      if (list.isEmpty()) {
         router.throwError((CharSequence) Message.usageMessage);
         throw new HaltException();
      }

      // Lowercasing with a fixed locale keeps the keyword match the same on every default locale.
      String first = ((String) list.get(0)).toLowerCase(Locale.ENGLISH);
      if (list.size() == 1) {
         String[] keywords = new String[5];
         keywords[0] = strings[3];
         keywords[1] = strings[4];
         keywords[2] = strings[5];
         keywords[3] = strings[6];
         keywords[4] = strings[7];

         // Any state from 1 to 28 never leaves this loop
         if (currentState >= 1 && currentState <= 28) {
            while (true) {
            }
         }

         if (kotlin.collections.SetsKt.setOf(keywords).contains(first)) {
            CommandRouter sessionRouter = BaseTask.root;
            MessageDispatch session = this.getTaskLogger().flags;
            CharSequence name = session == null ? null : session.getMessage();
            // A missing dispatch and a dispatch with a null message both end in the same error and
            // halt.
            if (name == null) {
               sessionRouter.throwError((CharSequence) Message.noSessionMessage);
               throw new HaltException();
            }

            this.getTaskLogger().send(entry, null, true);
            return;
         }
      }

      // The arguments are joined with the separator from slot 8 of the string table.
      String message = Message.format(ArgumentList.join((Iterable) list, (CharSequence) strings[8], null, null, 0, null, null, 62, null));
      this.getTaskLogger().send(entry, (CharSequence) message, true);
   }

   public ListCommand(PluginContext plugin) {
      // Slot 0 of the string table is passed to the base constructor.
      super(strings[0], plugin);
   }

   private static final void initStrings() {
      boolean disabled = ListCommand.disabled;
      if (!disabled) {
         strings = new String[]{StringDecoder.decode("", 1979413493), StringDecoder.decode("", 1480021197), StringDecoder.decode("", 1937120251), StringDecoder.decode("", -553935155), StringDecoder.decode("", -1376707866), StringDecoder.decode("", -1094103829), StringDecoder.decode("", -1311869306), StringDecoder.decode("", -644521418), StringDecoder.decode("", 892584425)};
      }
   }
}
