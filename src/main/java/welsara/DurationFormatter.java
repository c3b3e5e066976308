package welsara;

/**
 * Writes a length of time in the units of the messages, largest first.
 */
final class DurationFormatter {
   private static final long[] UNITS = {31536000000L, 2592000000L, 604800000L, 86400000L, 3600000L, 60000L, 1000L};
   private static final Message[] NAMES = {Message.YEAR, Message.YEARS, Message.MONTH, Message.MONTHS, Message.WEEK, Message.WEEKS,
           Message.DAY, Message.DAYS, Message.HOUR, Message.HOURS, Message.MINUTE, Message.MINUTES, Message.SECOND, Message.SECONDS};

   static String format(Object config, long millis, boolean shortForm, int mask, Object marker) {
      if (millis < 0L) {
         return String.valueOf(Message.PERMANENT);
      }
      StringBuilder text = new StringBuilder();
      for (int i = 0; i < UNITS.length; i++) {
         long amount = millis / UNITS[i];
         if (amount > 0L) {
            millis -= amount * UNITS[i];
            text.append(text.length() == 0 ? "" : " ").append(amount).append(' ').append(NAMES[2 * i + (amount == 1L ? 0 : 1)]);
         }
      }
      return text.length() == 0 ? "0 " + Message.SECONDS : text.toString();
   }
}
