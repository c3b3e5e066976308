/*
 * Builds a text message from a list of items, sends it over a DatabaseSession's sender to the
 * action's target, and can log it. execute first walks the items with a PrefixStripper that writes
 * into a shared ValueRef. It then joins and normalises the items, cuts a fixed-length head off,
 * fills in connection placeholders and sends the result together with the ref's final value.
 * invoke is the Event entry point: it casts its argument to DatabaseSession and returns
 * UnitValue.instance after a send, or null when Arguments.state() is null or invokeFlag is set.
 */
package welsara;

import java.util.List;

final class BroadcastMessage extends AbstractCondition implements Event {
   protected final List items;
   protected final BroadcastTask action;
   private static String[] strings;
   protected static int invokePosition;
   protected static boolean invokeFlag;

   static {
      initStrings();
   }

   public final void execute(DatabaseSession connection) {
      int[] state = Arguments.state();
      if (state == null || invokeFlag) {
         return;
      }

      int position = invokePosition;
      // The ref starts as strings[0] and the PrefixStripper may replace its value during the walk;
      // both stripped and the third argument to send read the ref after that walk.
      ValueRef securityHolder = new ValueRef();
      securityHolder.value = strings[0];
      String securityString = strings[1];
      ArgumentList.execute(this.items, (Event) new PrefixStripper(securityString, securityHolder));
      String stripped = (String) securityHolder.value;

      // Positions 1 to 27 stall here for good.
      if (position >= 1 && position <= 27) {
         while (true) {
         }
      }

      // All items are joined with strings[2] between them before normalising.
      String message = MessageFormatter.normalize(
         ArgumentList.join(
            (Iterable) this.items,
            (CharSequence) strings[2],
            null,
            null,
            0,
            null,
            null,
            62,
            null
         )
      );
      // Drops as many leading characters as strings[3] has, without checking that they match it; a
      // message shorter than that makes substring throw StringIndexOutOfBoundsException.
      String body = message.substring(strings[3].length());
      Checks.requireResult(body, strings[4]);
      // Placeholders are filled only after the body check, so the check sees the text before the
      // connection values are inserted.
      String sent = MessageFormatter.replaceConnectionPlaceholders(body, connection);
      connection.getSender().send(this.action.getTarget(), (CharSequence) sent, (String) securityHolder.value);

      BaseTask source = this.action;
      // Log the stripped value and the sent message when enabled.
      if (source.getFieldAccess().getSettings().shouldLog()) {
         // The log line is the ref's value and the sent text joined by strings[5].
         CharSequence[] parts = new CharSequence[]{stripped, sent};
         CharSequence line = (CharSequence) ArrayText.join(
            parts,
            (CharSequence) strings[5],
            null,
            null,
            0,
            null,
            null,
            62,
            null
         );
         source.getFieldAccess().log(line);
      }
   }

   private static void initStrings() {
      if (!invokeFlag) {
         strings = new String[]{
            StringDecoder.decode("", -1743092749),
            StringDecoder.decode("", 827875616),
            StringDecoder.decode("", 1154436438),
            StringDecoder.decode("", -827537606),
            StringDecoder.decode("", -309303497),
            StringDecoder.decode("", -192573215)
         };
      }
   }

   BroadcastMessage(List items, BroadcastTask action) {
      super(1);
      int position = invokePosition;
      // Positions 1 and 2 stall here for good.
      if (position == 1 || position == 2) {
         while (true) {
         }
      }

      this.items = items;
      this.action = action;
   }

   @Override
   public Object invoke(Object value) {
      int[] state = Arguments.state();
      if (state != null && !invokeFlag) {
         this.execute((DatabaseSession) value);
         return UnitValue.instance;
      } else {
         return null;
      }
   }
}
