package welsara;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketListener;

final class PacketListenerRegistry {
   // Rewrites the legacy colour text of outgoing chat packets, through ProtocolLib's protocol manager.
   static void register(PluginContext plugin) {
      ProtocolLibrary.getProtocolManager().addPacketListener(new ChatPacketListener(plugin));
   }

   static void unregister(BaseModule logger, PacketListener listener) {
      ProtocolLibrary.getProtocolManager().removePacketListener(listener);
   }
}
