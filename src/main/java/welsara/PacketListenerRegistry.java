package welsara;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketListener;

final class PacketListenerRegistry {
   static void unregister(BaseComponent2 logger, PacketListener listener) {
      ProtocolLibrary.getProtocolManager().removePacketListener(listener);
   }
}
