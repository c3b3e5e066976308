package welsara;

import net.md_5.bungee.api.ChatColor;

enum ChatFormat {
   PRIMARY(ChatColor.GRAY),
   SECONDARY(ChatColor.WHITE),
   HIGHLIGHT(ChatColor.RED),
   ERROR(ChatColor.RED),
   BASE(ChatColor.GRAY),
   ACCENT(ChatColor.WHITE);

   static final ChatFormat primary = PRIMARY;
   static final ChatFormat secondary = SECONDARY;
   static final ChatFormat highlight = HIGHLIGHT;
   static final ChatFormat color = PRIMARY;
   static final ChatFormat number = SECONDARY;
   static final ChatFormat muted = BASE;
   static final ChatFormat value = SECONDARY;
   static final ChatFormat prefix = PRIMARY;
   static final String LEGACY_MARKER = String.valueOf(ChatColor.COLOR_CHAR);
   private final ChatColor chatColor;

   ChatFormat(ChatColor chatColor) {
      this.chatColor = chatColor;
   }

   static String format(CharSequence text) {
      return ChatColor.translateAlternateColorCodes('&', text.toString());
   }

   static String style(ChatFormat format, CharSequence text) {
      return format + text.toString();
   }

   static String strip(String text) {
      return ChatColor.stripColor(text);
   }

   @Override
   public String toString() {
      return this.chatColor.toString();
   }
}
