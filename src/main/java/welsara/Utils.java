package welsara;

final class Utils {
   Utils(Object owner) {
   }

   String format(SenderSession sender, String text) {
      return ChatFormat.format(text);
   }
}
