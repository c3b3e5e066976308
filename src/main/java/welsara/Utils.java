package welsara;

final class Utils {
   Utils(Object owner) {
   }

   String format(CommandSender2 sender, String text) {
      return ChatFormat.format(text);
   }
}
