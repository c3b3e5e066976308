/*
 * Wraps a BungeeCord CommandSender in the SenderSession interface and holds it only through a weak
 * reference, so the session does not keep a departed player or other sender alive. Name and player
 * status are captured once at construction. Address, UUID and UUID string are fetched on first
 * request and cached in fields. Nearly every method first checks Guard.getGuardStrings() and the
 * static disabled flag, and if either is set it returns a fixed default (null, true, false or
 * nothing) without touching the sender.
 */
package welsara;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

import lombok.NonNull;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.chat.ComponentSerializer;

import org.jetbrains.annotations.Nullable;

final class ProxySender implements SenderSession {
   private final BungeePlugin plugin;
   /**
    * Held weakly so the session does not pin the sender, which means every access re-reads it and
    * must handle a cleared reference.
    */
   private final WeakReference senderRef;
   /**
    * Starts as EMPTY_UUID and is replaced only by a non-null player id, so it is never null.
    */
   private UUID uniqueId;
   /**
    * Cache for getUuidString; a null value or one equal to strings[0] is recomputed.
    */
   private String uuidString;
   /**
    * Filled by getAddress; stays null and is retried on the next call while resolution yields
    * null.
    */
   private String ipAddress;
   private final String name;
   /**
    * Fixed from instanceof ProxiedPlayer at construction; the ProxiedPlayer casts elsewhere rely
    * on it.
    */
   private final boolean player;
   /**
    * Sentinel meaning the UUID has not been resolved yet; compared with equals rather than by
    * identity.
    */
   private static final UUID EMPTY_UUID = new UUID(0L, 0L);
   /**
    * Filled by initStrings; index 0 is compared in getUuidString and index 1 is the message of the
    * null check in kick.
    */
   private static String[] strings;
   protected static int mode;
   protected static boolean disabled;

   static {
      initStrings();
   }

   /**
    * Name and type are read eagerly because the weak reference may be cleared by the time they are
    * needed. If BungeePlugin has no cached strings, a fresh five-slot array is passed to
    * Guard.setGuardStrings.
    */
   public ProxySender(BungeePlugin plugin, CommandSender sender) {
      // the real UUID is resolved lazily on first request
      this.uniqueId = EMPTY_UUID;
      this.uuidString = null;
      this.plugin = plugin;
      this.senderRef = new WeakReference(sender);
      this.player = sender instanceof ProxiedPlayer;
      this.name = sender.getName();
      if (BungeePlugin.getCachedStrings() == null) {
         Guard.setGuardStrings(new String[5]);
      }
   }

   @Override
   public void sendPluginMessage(String channel, byte[] data) {
      if (Guard.getGuardStrings() != null || disabled) {
         return;
      }

      CommandSender sender = (CommandSender)this.senderRef.get();
      if (sender == null) {
         return;
      }

      // Only players can receive plugin data, so for a console the data is dropped silently.
      if (this.isPlayer()) {
         ((ProxiedPlayer)sender).sendData(channel, data);
      }
   }

   @Override
   public boolean isConsole() {
      if (Guard.getGuardStrings() != null || disabled) {
         return false;
      }

      return !this.player;
   }

   @Override
   public boolean isPlayer() {
      // Returns true in the guarded state, while isConsole returns false there, so the two stay
      // opposite.
      if (Guard.getGuardStrings() != null || disabled) {
         return true;
      }

      return this.player;
   }

   @Override
   public boolean hasPermission(@Nullable String node) {
      if (Guard.getGuardStrings() != null || disabled) {
         return true;
      }

      // A null node means no permission is required, so it passes even when the sender is gone.
      if (node == null) {
         return true;
      }

      CommandSender sender = (CommandSender)this.senderRef.get();
      if (sender == null) {
         return false;
      }

      return sender.hasPermission(node);
   }

   @Override
   public void sendMessage(String message) {
      if (Guard.getGuardStrings() != null || disabled) {
         return;
      }

      CommandSender sender = (CommandSender)this.senderRef.get();
      if (sender == null) {
         return;
      }

      // Legacy colour codes in the text are converted to components before sending.
      sender.sendMessage(TextComponent.fromLegacyText(message));
   }

   public void sendJsonMessage(String message) {
      if (Guard.getGuardStrings() != null || disabled) {
         return;
      }

      CommandSender sender = (CommandSender)this.senderRef.get();
      if (sender == null) {
         return;
      }

      // Expects serialized component JSON rather than legacy text.
      sender.sendMessage(ComponentSerializer.parse(message));
   }

   @Override
   public void dispatchCommand(String command) {
      if (Guard.getGuardStrings() != null || disabled) {
         return;
      }

      CommandSender sender = (CommandSender)this.senderRef.get();
      if (sender == null) {
         return;
      }

      // Runs through the proxy's plugin manager with the wrapped sender as the one issuing the
      // command.
      this.plugin.getProxy().getPluginManager().dispatchCommand(sender, command);
   }

   @Override
   public boolean isOnline() {
      if (Guard.getGuardStrings() != null || disabled) {
         return true;
      }

      // A player counts as online only while the proxy reports it connected. If its reference is
      // cleared, it falls through to the check below and reports false.
      if (this.player) {
         CommandSender sender = (CommandSender)this.senderRef.get();
         if (sender != null) {
            return ((ProxiedPlayer)sender).isConnected();
         }
      }

      // a non-player sender counts as online while it is still referenced
      return this.senderRef.get() != null;
   }

   @Override
   public @Nullable String getAddress() {
      if (Guard.getGuardStrings() != null || disabled) {
         return null;
      }

      // Reads the field once into a local so the null check and the return see the same value.
      String address = this.ipAddress;
      if (address == null) {
         CommandSender sender = (CommandSender)this.senderRef.get();
         if (sender == null) {
            return null;
         }

         this.ipAddress = address = this.resolveIpAddress(sender);
      }

      return address;
   }

   public String getUuidString() {
      if (Guard.getGuardStrings() != null || disabled) {
         return null;
      }

      String uuid = this.uuidString;
      // Returns the cache unless it is empty or equal to strings[0].
      if (uuid != null && !uuid.equals(strings[0])) {
         return uuid;
      }

      return this.uuidString = this.getUuid().toString();
   }

   @Override
   public @NonNull UUID getUuid() {
      if (Guard.getGuardStrings() != null || disabled) {
         return null;
      }

      UUID uniqueId = this.uniqueId;
      // Only players are resolved; other senders always get the sentinel. A cleared reference or
      // null id leaves the sentinel in place, so a later call retries.
      if (uniqueId.equals(EMPTY_UUID)) {
         if (this.player) {
            CommandSender sender = (CommandSender)this.senderRef.get();
            if (sender == null) {
               return uniqueId;
            }

            UUID playerId = ((ProxiedPlayer)sender).getUniqueId();
            if (playerId == null) {
               return uniqueId;
            }

            this.uniqueId = playerId;
            return playerId;
         }
      }

      return uniqueId;
   }

   @Override
   public String getName() {
      if (Guard.getGuardStrings() != null || disabled) {
         return null;
      }

      return this.name;
   }

   @Override
   public String getDisplayName() {
      if (Guard.getGuardStrings() != null || disabled) {
         return null;
      }

      CommandSender sender = (CommandSender)this.senderRef.get();
      // With a cleared reference, the captured name still serves as the display name.
      if (sender == null) {
         return this.name;
      }

      if (this.isPlayer()) {
         return ((ProxiedPlayer)sender).getDisplayName();
      }

      return this.getName();
   }

   @Override
   public @Nullable String getServer() {
      if (Guard.getGuardStrings() != null || disabled) {
         return null;
      }

      CommandSender sender = (CommandSender)this.senderRef.get();
      if (sender == null) {
         return null;
      }

      if (this.isPlayer()) {
         ProxiedPlayer player = (ProxiedPlayer)sender;
         Server server = player.getServer();
         // A player with no current server gives null instead of a server name.
         if (server == null) {
            return null;
         }

         return server.getInfo().getName();
      }

      return null;
   }

   @Override
   public boolean isSilenced() {
      // Always false, and unlike the other methods it has no guard check.
      return false;
   }

   @Override
   public Object getSender() {
      if (Guard.getGuardStrings() != null || disabled) {
         return null;
      }

      return this.senderRef.get();
   }

   public void kick(@NonNull String message) {
      if (Guard.getGuardStrings() != null || disabled) {
         return;
      }

      // Checked after the guard, so in the guarded state a null message is ignored rather than
      // thrown.
      if (message == null) {
         throw new NullPointerException(strings[1]);
      }

      CommandSender sender = (CommandSender)this.senderRef.get();
      if (sender == null) {
         return;
      }

      // Non-players cannot be disconnected, so the kick is ignored for them.
      if (this.isPlayer()) {
         ((ProxiedPlayer)sender).disconnect(TextComponent.fromLegacyText(message));
      }
   }

   /**
    * Returns only the host part of the socket address as text, without the port. A null at any
    * step gives null, which getAddress leaves uncached.
    */
   private final String resolveIpAddress(CommandSender sender) {
      if (Guard.getGuardStrings() != null || disabled) {
         return null;
      }

      if (sender instanceof ProxiedPlayer) {
         InetSocketAddress address = ((ProxiedPlayer)sender).getAddress();
         if (address == null) {
            return null;
         }

         InetAddress inetAddress = address.getAddress();
         if (inetAddress == null) {
            return null;
         }

         return inetAddress.getHostAddress();
      }

      return null;
   }

   /**
    * Called from the static initializer, so strings is filled before any instance uses it unless
    * disabled is already set.
    */
   private static final void initStrings() {
      if (!disabled) {
         strings = new String[]{StringDecoder.decode("", 1668683820), StringDecoder.decode("", -237674255)};
      }
   }
}
