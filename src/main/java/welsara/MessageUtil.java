package welsara;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.entity.Player;

final class MessageUtil {
   static boolean isJsonSupported() {
      return false;
   }

   static void sendJson(Player player, String json) {
      player.sendMessage(TextComponent.toLegacyText(ComponentSerializer.parse(json)));
   }
}
