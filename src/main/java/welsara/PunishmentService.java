/*
 * Keeps an in-memory cache of punishments keyed by player UUID, and sends punishment notices to
 * players, staff and the console. load and putPlayer add entries, fetchPlayer returns an entry
 * only while it still applies and evicts it otherwise, and removeByValue and unregister remove
 * entries. runTask wraps a NotifyTask so the sender is bound to the router's thread-local context,
 * and the broadcast methods pick recipients by permission. Other code can read or replace the
 * cache map through getCache and setCache.
 */
package welsara;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class PunishmentService extends BaseModule {
   private boolean loaded;
   Set players = Collections.emptySet();
   /**
    * Values are Punishment objects keyed by UUID. putPlayer stores entries and fetchPlayer reads
    * them.
    */
   private ConcurrentHashMap cache = new ConcurrentHashMap<>();
   /**
    * Filled once by the static block when the class loads, so both entries exist before any method
    * reads them.
    */
   private static String[] keys;

   static {
      initKeys();
   }

   public final void setCache(ConcurrentHashMap cache) {
      this.cache = cache;
   }

   static MessageSender[] getSenders() {
      return new MessageSender[0];
   }

   public PunishmentService(PluginContext plugin) {
      super(plugin);
   }

   public final void notifyPlayer(SenderSession sender, Punishment punishment, DatabaseSession connection) {
      LoggingModule logger = this.server.getComponent(LoggingModule.class);
      MessageSender messageSender = this.server.getComponent(MessageSender.class);
      if (!logger.getSettings().isNotificationEnabled()) {
         return;
      }

      // The notice is sent only to senders holding the first key as a permission. Permanent
      // punishments use the permanent template and all others use the temporary one.
      if (sender.hasPermission(keys[0])) {
         BaseTask.root.sendMessage(sender, (CharSequence) messageSender.format(punishment, sender,
               (CharSequence) (punishment.isPermanent() ? Message.PERMANENT_MESSAGE : Message.TEMPORARY_MESSAGE),
               sender.getName(), connection));
      }
   }

   // Whether chat is turned off for those who may not bypass it (ToggleCommand's state).
   public final boolean isFilterEnabled() {
      return this.server.getComponent(ToggleState.class).isActive();
   }

   public final Punishment findPunishment(UUID uuid, String address, String serverName) {
      return fetchPlayer(uuid, address, serverName);
   }

   public final void punish(SenderSession sender, CharSequence message, Punishment punishment) {
      runTask(sender, message, punishment);
   }

   public final void handle(SenderSession player, Punishment punishment, DatabaseSession connection) {
      notifyPlayer(player, punishment, connection);
   }

   // Tells the console, and the staff of the category, what was done.
   public final void handle(SenderSession sink, CharSequence message, int category) {
      // The int indexes Category.all(), so 0 picks the first category and an index outside the
      // array throws. The sink argument is not used.
      broadcast(Category.all()[category], message);
   }

   public final Punishment fetchPlayer(UUID uuid, String address, String serverName) {
      LoggingModule logger = this.server.getComponent(LoggingModule.class);
      MessageSender messageSender = this.server.getComponent(MessageSender.class);
      // While the logger's cache state equals the default state, no lookup is made and every call
      // returns null.
      if (Checks.areEqual(CacheState.of(logger), Message.defaultState(logger, false, true))) {
         return null;
      }

      Punishment punishment = (Punishment) this.cache.get(uuid);
      if (punishment == null) {
         return null;
      }

      // An entry is returned only if it covers this UUID or address at the current time and its
      // server matches the one asked for.
      if (punishment.appliesTo(uuid.toString(), address, System.currentTimeMillis())
            && messageSender.matchesServer(punishment.getServer(), serverName)) {
         return punishment;
      }

      // The cached entry no longer applies, so it is dropped.
      if (logger.isDebugEnabled()) {
         logger.debug(Checks.concat(keys[1], uuid));
      }

      this.cache.remove(uuid);
      return null;
   }

   public final void runTask(SenderSession sender, CharSequence message, Punishment punishment) {
      CommandRouter router = BaseTask.root;
      // The sender is held in the router's thread-local context while the task runs.
      try {
         router.getContext().set(sender);
         PluginContext plugin = this.server;
         Checks.checkNotNull(message);
         new NotifyTask(plugin, punishment, message).run();
      } finally {
         // Removing the context in finally means that a failing task still cannot leave the sender
         // bound to this thread for later work.
         router.getContext().remove();
      }
   }

   public final String format(CharSequence message, SenderSession sender) {
      return ChatFormat.format(message);
   }

   public final void broadcast(SenderSession sender, String message, String permission) {
      // For example, if two online players hold the permission and the sender is the console,
      // three messages go out. A player sender without the permission gets nothing.
      for (SenderSession player : this.server.getPlayers()) {
         if (player.hasPermission(permission)) {
            BaseTask.router.sendMessage(player, message);
         }
      }
      // A non-player sender, such as the console, is not among the players looped above, so it is
      // messaged here.
      if (!sender.isPlayer()) {
         BaseTask.router.sendMessage(sender, message);
      }
   }

   // Tells the console, and the players allowed to see the category (the category's name is its permission).
   public final void broadcast(Category category, CharSequence message) {
      broadcast(this.server.getConsole(), message.toString(), category.name());
   }

   public final boolean isLoaded() {
      return this.loaded;
   }

   public final boolean hasMatch(String key, String value) {
      Set entries = this.cache.entrySet();
      return ArgumentList.removeAll(entries, new EntryKeyValueFilter(key, value));
   }

   public final void putPlayer(String id, Punishment punishment) {
      try {
         Map map = this.cache;
         // The id is normalized before parsing. A malformed id throws IllegalArgumentException,
         // which is logged, and nothing is stored.
         UUID uuid = UUID.fromString(PermissionKeys.normalizeUuid(id));
         map.put(uuid, punishment);
      } catch (IllegalArgumentException e) {
         LoggingModule logger = this.server.getComponent(LoggingModule.class);
         LoggingModule.logError(logger, e, 0, 2, null);
      }
   }

   // Caches the player's active mute, if there is one.
   public final void load(String name, UUID uuid, String ip, String serverName) {
      ConfigService database = this.server.getComponent(ConfigService.class);
      // An existing connection is reused. A new one is opened only when there is none.
      DatabaseSession current = database.currentConnection().get();
      // A try-with-resources statement skips closing a null resource. So only a connection opened
      // here is closed, and a reused one stays open.
      try (DatabaseSession opened = current == null ? database.openConnection(true) : null) {
         Punishment mute = (current == null ? opened : current).findActive(uuid.toString(), ip, PunishmentType.MUTE, null, true, false);
         if (mute != null) {
            this.putPlayer(uuid.toString(), mute);
         }
      } catch (java.sql.SQLException e) {
         database.handleException(e);
      }
   }

   public final ConcurrentHashMap getCache() {
      return this.cache;
   }

   public final void removeByValue(Punishment punishment) {
      // Only punishments of the CACHED type lead to matching entries being taken out of the map.
      if (punishment.getType() != PunishmentType.CACHED) {
         return;
      }

      Set entries = this.cache.entrySet();
      ArgumentList.removeAll(entries, new EntryMatcher(punishment));
   }

   public final void setLoaded(boolean loaded) {
      this.loaded = loaded;
   }

   public final void dispatch(String first, String second, String third, String fourth) {
      PluginContext plugin = this.server;
      Checks.checkNotNull(second);
      new ScheduledTask(plugin, first, second, third, fourth).run();
   }

   @Override
   public void unregister() {
      // The whole cache is emptied when the module is unregistered.
      this.cache.clear();
   }

   @Override
   public void register() {
   }

   private static void initKeys() {
      keys = new String[]{StringDecoder.decode("", 1172983647), StringDecoder.decode("", -600961291)};
   }
}
