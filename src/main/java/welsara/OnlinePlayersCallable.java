package welsara;

import java.util.concurrent.Callable;

final class OnlinePlayersCallable implements Callable {
   @Override
   public Object call() {
      return PlayerCache.fetchOnlinePlayers();
   }
}
