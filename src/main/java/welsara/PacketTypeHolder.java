package welsara;

final class PacketTypeHolder {
   PacketTypeHolder(Object unused) {
   }

   static Object resolve(PacketTypeHolder holder) {
      return ChatPacketProvider.INSTANCE.initLabels();
   }
}
