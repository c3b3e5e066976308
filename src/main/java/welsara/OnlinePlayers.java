/*
 * Hook that exposes the server's online players. getCount reports their number. getPlayers wraps
 * each Bukkit Player through the plugin context's wrapCommandSender so callers receive
 * SenderSession objects.
 */
package welsara;

import java.util.Collection;
import java.util.Iterator;

import org.bukkit.entity.Player;

@Order(value = 0)
class OnlinePlayers extends Hook {
   @Override
   public void initialize() {
   }

   @Override
   public int getCount() {
      // sentinel value returned when the runtime state check fails
      if (BukkitPlugin.stateFlag() == 0) {
         return -1126886008;
      }
      return ((BukkitPlugin) this.server).getServer().getOnlinePlayers().size();
   }

   @Override
   public SenderSession[] getPlayers() {
      // A nonzero state check yields null rather than an empty array. Callers must handle both
      // null and SenderSession.EMPTY.
      if (BukkitPlugin.stateCheck() != 0) {
         return null;
      }
      Collection players = ((BukkitPlugin) this.server).getServer().getOnlinePlayers();
      if (players.isEmpty()) {
         return SenderSession.EMPTY;
      } else {
         // The array is sized from the collection and filled in iterator order, one wrapped
         // session per player.
         SenderSession[] playerData = new SenderSession[players.size()];
         int i = 0;
         Iterator iterator = players.iterator();

         while(iterator.hasNext()) {
            Player player = (Player)iterator.next();
            playerData[i++] = this.server.wrapCommandSender(player);
         }

         return playerData;
      }
   }

   public OnlinePlayers(PluginContext server) {
      super(server);
   }
}
