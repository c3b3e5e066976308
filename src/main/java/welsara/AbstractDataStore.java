/*
 * Shared base for tasks that write DEFAULT-type Punishment records into a DatabaseSession, leaving
 * the source-specific work to the abstract handle method. Subclasses pass each record to
 * insertEntry or recordCounts, which skip records that already match a stored entry and log a
 * warning for them. insertEntry turns player names into UUIDs through resolveUuid, which checks
 * this instance's name cache from getPages before asking UuidFetcher or deriving an offline UUID.
 * Inserted records raise the caller's counters and this store's misses counter, and sendInfo
 * reports the hits and misses counters to a sender. Most methods first test the static guard and
 * skip flags and return a default value when either is set.
 */
package welsara;

import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

@PluginMarker
abstract class AbstractDataStore extends BaseTask {
   private final String name;
   private final Logger logger;
   /**
    * Holder built from a supplier whose map, read through getPages, caches player name to UUID
    * string for resolveUuid.
    */
   private final CacheMap pages;
   /**
    * Holder of the counter returned by getHits and shown as the first figure in sendInfo.
    */
   private final CacheMap hits;
   /**
    * Holder of the counter returned by getMisses; insertEntry adds one for each inserted record
    * that carries an IP.
    */
   private final CacheMap misses;
   /**
    * Filled once by initStrings; the class reads it by fixed index up to 14, so the table must
    * keep all fifteen entries in order.
    */
   private static String[] strings;
   // A non-zero stage inside a method's checked range makes that method block forever.
   protected static int stage;
   // When set, every method returns its default value without doing any work.
   protected static boolean skip;
   private static String guard;

   static {
      if (getGuard() != null) {
         setGuard("");
      }

      // With skip set the table stays null; the methods that read it return early on skip, and
      // isProxied is reached only through isOnlineMode, which checks skip too.
      if (!skip) {
         initStrings();
      }
   }

   public boolean matchesName(String name) {
      if (getGuard() != null || skip) {
         return true;
      }

      // Compares the given name with the one passed to the constructor, ignoring case.
      return StringUtils.sameNameIgnoreCase(this.name, name, true);
   }

   public final HashMap getPages() {
      if (getGuard() != null || skip) {
         return null;
      }

      if (stage == 1 || stage == 2) {
         while (true) {
         }
      }

      return (HashMap) this.pages.getValue();
   }

   public void sendInfo(SenderSession sender) {
      if (getGuard() != null || skip) {
         return;
      }

      // The hit count fills the summary template through format, then the strings[1] token in the
      // result is replaced by the miss count.
      BaseTask.output.send(sender, (CharSequence) TextUtil.replace((CharSequence) Message.summary.format(strings[0], this.getHits()), (CharSequence) strings[1], this.getMisses()));
   }

   /**
    * Static entry point that takes its optional arguments as a bit mask: with bit 0x80 set the ip
    * argument is dropped, so mask 0x80 inserts with a null IP while mask 0x7f keeps it. A non-null
    * marker is rejected outright.
    */
   public static void insertEntry$default(AbstractDataStore store, DatabaseSession sql, AtomicLong hitCount, String target, String reason, long time, long until, String operator, String ip, int mask, Object marker) {
      if (getGuard() != null || skip) {
         return;
      }

      if (stage >= 1 && stage <= 4) {
         while (true) {
         }
      }

      if (marker != null) {
         throw new UnsupportedOperationException(strings[14]);
      }

      if ((mask & 0x80) != 0) {
         ip = null;
      }

      store.insertEntry(sql, hitCount, target, reason, time, until, operator, ip);
   }

   public abstract void handle(String source, SenderSession sender, DatabaseSession sql, Connection connection, boolean verbose) throws FileNotFoundException, IllegalAccessException, InvocationTargetException, UnknownHostException, SQLException, ParseException;

   public final AtomicLong getHits() {
      if (getGuard() != null || skip) {
         return null;
      }

      if (stage == 1 || stage == 2) {
         while (true) {
         }
      }

      return (AtomicLong) this.hits.getValue();
   }

   public boolean isEnabled() {
      if (getGuard() != null || skip) {
         return false;
      }

      return true;
   }

   /**
    * Unlike its neighbours, this answer ignores guard and skip.
    */
   public boolean requiresConnection() {
      return true;
   }

   public boolean isActive() {
      if (getGuard() != null || skip) {
         return false;
      }

      return true;
   }

   /**
    * Null names and names that StringUtils.contains reports as holding '#' return null before any
    * cache access or lookup. Any other name is answered from the cache when possible, and each
    * freshly resolved UUID is stored there.
    */
   public final String resolveUuid(String name) {
      if (getGuard() != null || skip) {
         return null;
      }

      if (name == null) {
         return null;
      }

      if (StringUtils.contains(name, '#', false, 2, null)) {
         return null;
      }

      String cached = (String) this.getPages().get(name);
      if (stage >= 1 && stage <= 13) {
         while (true) {
         }
      }

      if (cached != null) {
         return cached;
      }

      String uuid;
      // A failed online lookup returns null without caching, so the same name is fetched again on
      // the next call.
      if (this.isOnlineMode()) {
         Profile profile = UuidFetcher.INSTANCE.lookupProfile(name);
         if (profile == null) {
            return null;
         }

         uuid = String.valueOf(profile.getUuid());
      } else {
         // Offline-mode players get a name-based UUID.
         byte[] bytes = Checks.concat(strings[2], name).getBytes(StandardCharsets.UTF_8);
         // nameUUIDFromBytes gives a name-based (MD5, version 3) UUID, so the same prefixed name
         // always maps to the same UUID.
         uuid = UUID.nameUUIDFromBytes(bytes).toString();
      }

      this.getPages().put(name, uuid);
      return uuid;
   }

   /**
    * Inserts an already built punishment unless find reports an existing DEFAULT entry for its IP,
    * in which case it only logs the IP. On insert, both counters passed in rise by one.
    */
   public final void recordCounts(DatabaseSession sql, Punishment punishment, AtomicLong hitCount, AtomicLong totalCount) {
      if (getGuard() != null || skip) {
         return;
      }

      String ip = punishment.getIp();
      Punishment existing = DatabaseSession.find(sql, null, ip, PunishmentType.DEFAULT, null, false, false, 56, null);
      if (existing != null) {
         this.getContainer().getLogger().warning(Checks.concat(strings[9], ip));
         return;
      }

      sql.insert(punishment);
      AtomicLong[] counters = new AtomicLong[]{hitCount, totalCount};
      for (int index = 0; index < counters.length; index++) {
         counters[index].incrementAndGet();
      }
   }

   public final Logger getLogger() {
      if (getGuard() != null || skip) {
         return null;
      }

      return this.logger;
   }

   public final String getName() {
      if (getGuard() != null || skip) {
         return null;
      }

      return this.name;
   }

   @Override
   public void run() {
      if (getGuard() != null || skip) {
         return;
      }

      throw new UnsupportedOperationException();
   }

   // Whether this Bukkit server sits behind a proxy, as the server's own flag (a hidden class and field) says.
   static boolean isProxied() throws ReflectiveOperationException {
      return (Boolean) Class.forName(strings[6]).getField(strings[7]).get(null);
   }

   /**
    * Platform order 0 reads the Bukkit setting and treats a proxied server as online as well;
    * order 1 reads the proxy's own setting; any other order throws.
    */
   public final boolean isOnlineMode() {
      if (getGuard() != null || skip) {
         return false;
      }

      byte platform = this.getContainer().getOrder();
      boolean online;
      if (platform == 0) {
         online = BukkitBridge.instance.isOnlineMode();
         // If the proxy flag cannot be read, the failure is logged and the Bukkit value stands.
         try {
            boolean proxied = isProxied();
            // For example, Bukkit offline (false) behind a proxy (true) gives true.
            online = online || proxied;
         } catch (Exception e) {
            if (stage >= 1 && stage <= 15) {
               while (true) {
               }
            }

            this.getContainer().getService(LoggingModule.class).log(e, 0);
         }
      } else {
         if (platform != 1) {
            UnsupportedGuard.throwUnsupported();
            throw new HaltException();
         }

         online = ProxyBridge.instance.isOnlineMode();
      }

      return online;
   }

   /**
    * A target with no resolvable UUID and no IP is dropped silently. The operator's UUID is
    * resolved the same way when the record is built.
    */
   public final void insertEntry(DatabaseSession sql, AtomicLong hitCount, String target, String reason, long time, long until, String operator, String ip) {
      if (getGuard() != null || skip) {
         return;
      }

      String uuid = this.resolveUuid(target);
      if (uuid == null && ip == null) {
         return;
      }

      Punishment existing = DatabaseSession.find(sql, uuid, ip, null, null, false, false, 60, null);
      // Only a match on the same UUID counts as a duplicate; an entry found through the IP alone
      // under another UUID still lets the new record be inserted.
      if (existing != null && Checks.areEqual(existing.getUuid(), uuid)) {
         this.getContainer().getLogger().warning(strings[11] + target + strings[12] + ip + ')');
      } else {
         if (existing != null && stage >= 1 && stage <= 8) {
            while (true) {
            }
         }

         boolean hasIp = ip != null;
         sql.insert(new Punishment(PunishmentType.DEFAULT, uuid, ip, reason, this.resolveUuid(operator), operator, strings[10], null, time, until, false,
                 hasIp, true,
                 (0x58c7a53d286cd3a3L ^ 0x236fd16fe45edcedL ^ 0x7480e48c85b10d5fL
                 | 0x3fe4868e814f66cL) ^ 0xffed8fee997f67dL, 8192, null));
         // hitCount counts every inserted record, while the store's misses counter counts only
         // those with an IP, so misses never exceeds the hits added here.
         hitCount.incrementAndGet();
         if (hasIp) {
            this.getMisses().incrementAndGet();
         }
      }

      // Bridge runs for each target with a UUID, whether or not the record was just inserted.
      if (target != null && uuid != null) {
         new Bridge(this.getContainer(), target, uuid, strings[13]).run();
      }
   }

   public AbstractDataStore(PluginContext plugin, String name) {
      super(plugin);
      this.name = name;
      // The logger is taken from the plugin context once, and getLogger hands out this same
      // instance.
      this.logger = plugin.getLogger();
      if (stage >= 1 && stage <= 9) {
         while (true) {
         }
      }

      this.pages = ProviderImpl.create((Supplier) HashMapSupplier.INSTANCE);
      this.hits = ProviderImpl.create((Supplier) AtomicLongSupplier.AtomicLongSupplier_INSTANCE);
      this.misses = ProviderImpl.create((Supplier) AtomicCounterProvider.INSTANCE);
   }

   private static final void initStrings() {
      if (!skip) {
         // Order matters because every reader addresses an entry by its position.
         strings = new String[]{StringCipher.decrypt("", -1189596197),
                 StringCipher.decrypt("", 1514772879),
                 StringCipher.decrypt("", -541154678),
                 StringCipher.decrypt("", -1254187033),
                 StringCipher.decrypt("", -678872087),
                 StringCipher.decrypt("", -1162702331),
                 StringCipher.decrypt("", -1893759641),
                 StringCipher.decrypt("", -1164573944),
                 StringCipher.decrypt("", -170924582),
                 StringCipher.decrypt("", -361357232),
                 StringCipher.decrypt("", 77273794),
                 StringCipher.decrypt("", -48964377),
                 StringCipher.decrypt("", 366527815),
                 StringCipher.decrypt("", 1321565338),
                 StringCipher.decrypt("", 649806935)};
      }
   }

   public final AtomicLong getMisses() {
      if (getGuard() != null || skip) {
         return null;
      }

      if (stage == 1 || stage == 2) {
         while (true) {
         }
      }

      return (AtomicLong) this.misses.getValue();
   }

   /**
    * Reverse lookup with no caching. The uuid must be non-null because toString is called on it,
    * and an unknown UUID yields the fixed strings[5] text rather than null.
    */
   public String resolveUuid(UUID uuid) {
      if (getGuard() != null || skip) {
         return null;
      }

      if (stage >= 1 && stage <= 3) {
         while (true) {
         }
      }

      String name = UuidFetcher.INSTANCE.fetchName(uuid.toString());
      if (name == null) {
         return strings[5];
      }

      return name;
   }

   /**
    * Any non-null value makes the guarded methods return their defaults; setting it back to null
    * restores normal behaviour.
    */
   public static void setGuard(String value) {
      guard = value;
   }

   public static String getGuard() {
      return guard;
   }
}
