/*
 * Rewrites outgoing chat packets so that legacy-formatted text is turned into real component
 * formatting. onPacketSending takes the first chat component's JSON, flattens it to legacy text
 * and checks for ChatFormat.LEGACY_MARKER. When the marker is found, it rebuilds components from
 * that legacy text and writes them back into slot 0 of the packet. Any failure logs the error and
 * unregisters this listener. The packet type comes from a static ServiceLocator.
 */
package welsara;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

import java.util.Objects;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;


public final class ChatPacketListener extends PacketAdapter {
   private final PluginContext services;
   private final LoggingModule logger;
   protected static final ServiceLocator packetType;
   private static final CacheMap packetFilter;

   public void onPacketSending(PacketEvent event) {
      // Packets pass through untouched unless RuntimeState.flags() is non-null; getPacketFilter
      // uses the same gate.
      if (RuntimeState.flags() != null) {
         try {
            PacketContainer packet = event.getPacket();
            WrappedChatComponent wrappedMessage = packet.getChatComponents().read(0);
            if (this.logger.isDebug()) {
               this.logger.debug((Object)Checks.format(strings[1], (Object)(wrappedMessage == null ? null : wrappedMessage.getJson())));
            }

            BaseComponent[] components = ComponentSerializer.parse(wrappedMessage.getJson());
            String legacy = TextComponent.toLegacyText(components);
            if (this.logger.isDebug()) {
               this.logger.debug((Object)Checks.format(strings[2], (Object)legacy));
            }

            // Only text containing the marker is rebuilt. fromLegacyText turns its inline codes
            // into component styling, and the packet is left unchanged otherwise.
            if (StringUtils.contains((CharSequence)legacy, (CharSequence)ChatFormat.LEGACY_MARKER, false, 2, (Object)null)) {
               BaseComponent[] parsed = TextComponent.fromLegacyText(legacy);
               wrappedMessage = WrappedChatComponent.fromJson(ComponentSerializer.toString(parsed));
               if (this.logger.isDebug()) {
                  this.logger.debug((Object)Checks.format(strings[3], (Object)wrappedMessage.getJson()));
               }

               packet.getChatComponents().write(0, wrappedMessage);
            }
         } catch (Throwable throwable) {
            // The listener unregisters itself after its first failure, so later packets go out
            // unmodified rather than failing again.
            LoggingModule.errorWithDefaults(this.logger, throwable, 0, 2, null);
            PacketListenerRegistry.unregister((BaseModule)this.logger, this);
         }
      }

   }

   public static final CacheMap getPacketFilter() {
      return RuntimeState.flags() != null ? packetFilter : null;
   }

   public ChatPacketListener(PluginContext services) {
      // If ServiceLocator.fetch returns null, construction fails with a NullPointerException
      // carrying strings[0]. The optionAsync call lets the adapter handle packets off the main
      // thread.
      super(PacketAdapter.params(BukkitBridge.instance.asPlugin(services), (PacketType) Objects.requireNonNull(ServiceLocator.fetch(packetType), strings[0])).optionAsync());
      this.services = services;
      this.logger = this.services.getService(LoggingModule.class);
   }

   private static String[] strings;

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -510341688), StringDecoder.decode("", 1330683008), StringDecoder.decode("", -891087454), StringDecoder.decode("", -1955729953)};
   }

   static {
      // The strings array has to be filled before any constructor or onPacketSending call reads
      // from it.
      initStrings();
      packetType = new ServiceLocator(null);
      packetFilter = ProviderImpl.create((Supplier)(DisconnectPacketProvider.INSTANCE));
   }
}
