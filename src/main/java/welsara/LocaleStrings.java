package welsara;

class LocaleStrings extends FileWriter {
   protected static boolean disabled;
   private static String[] messages;

   private static final void initStrings() {
      boolean disabled = LocaleStrings.disabled;
      if (!disabled) {
         messages = new String[]{StringCipher.decode("", -1046663211), StringCipher.decode("", 542507095), StringCipher.decode("", 365791092), StringCipher.decode("", 2037926355)};
         if (!disabled) {
            return;
         }
      }
   }

   static {
      initStrings();
   }
}
