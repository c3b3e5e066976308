/*
 * Reads punishment records from another plugin's SQL tables and stores them as bans through the
 * shared DatabaseSession. The handle method runs one query for player bans and, when asked, a
 * second for IP bans. It turns raw UUID bytes into UUIDs with toUuid and packed numbers into
 * dotted IP text with toIpAddress. All SQL, column names and messages are looked up by index in
 * the static strings array, which the static initializer fills before any instance exists. Each
 * public method first checks getGuard() and disabled, and returns a neutral value when either is
 * set.
 */
package welsara;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

/**
 * Imports punishment records from another plugin's SQL tables.
 */
public final class SqlBanImporter extends AbstractDataStore {
   /**
    * Filled once by initSqlStrings; indexes 1 to 5 serve matchesName, 0 the constructor and 6 to
    * 25 handle.
    */
   private static String[] strings;
   /**
    * Read once by matchesName; values 1 to 5 send it into an endless loop.
    */
   protected static int state;
   /**
    * When true, initSqlStrings leaves strings unset and each public method returns at once.
    */
   protected static boolean disabled;

   static {
      // Must run before the constructor, which reads strings[0].
      initSqlStrings();
   }

   private static final void initSqlStrings() {
      if(!disabled) {
         strings = new String[]{StringCipher.decode("", -388374683), StringCipher.decode("", 684390721), StringCipher.decode("", 1434803788), StringCipher.decode("", -1259232456), StringCipher.decode("", 884175838), StringCipher.decode("", -2052938052), StringCipher.decode("", -553720092), StringCipher.decode("", -2117918384), StringCipher.decode("", -1040088271), StringCipher.decode("", 7345476), StringCipher.decode("", 1167936063), StringCipher.decode("", -1329390637), StringCipher.decode("", 1415358789), StringCipher.decode("", 4925600), StringCipher.decode("", 416514131), StringCipher.decode("", -781630113), StringCipher.decode("", 907010541), StringCipher.decode("", 1061152627), StringCipher.decode("", -1154424529), StringCipher.decode("", 1821737809), StringCipher.decode("", -555470267), StringCipher.decode("", 1700601880), StringCipher.decode("", -517059358), StringCipher.decode("", -1818484209), StringCipher.decode("", -1003195894), StringCipher.decode("", -106721424)};
      }
   }

   /**
    * Needs exactly 16 bytes, read big-endian as two longs, since ByteBuffer defaults to
    * big-endian; bytes 00 01 … 0F give most significant bits 0x0001020304050607. Any other length
    * throws with the length as message.
    */
   public final UUID toUuid(byte[] bytes) {
      if(getGuard() != null || disabled) {
         return null;
      }

      if(bytes.length != 16) {
         throw new IllegalArgumentException(String.valueOf(bytes.length));
      }

      ByteBuffer buffer = ByteBuffer.wrap(bytes);
      long mostSigBits = buffer.getLong();
      long leastSigBits = buffer.getLong();
      return new UUID(mostSigBits, leastSigBits);
   }

   public SqlBanImporter(PluginContext plugin) {
      super(plugin, strings[0]);
   }

   @Override
   public void handle(String source, SenderSession sender, DatabaseSession storage, Connection connection, boolean importIps) throws IllegalAccessException, InvocationTargetException, UnknownHostException, SQLException {
      if(getGuard() != null || disabled) {
         return;
      }

      // selects whether IP addresses are read as raw bytes or as packed numbers
      boolean binaryIps = StringUtils.contains((CharSequence)source, '7', false, 2, null);
      // Player bans come first; a false result from execute means no result set, so this block is
      // skipped and only the IP pass can run.
      try(PreparedStatement statement = connection.prepareStatement(strings[6])) {
         if(statement.execute()) {
            try(ResultSet resultSet = statement.getResultSet()) {
               while(resultSet.next()) {
                  String name = resultSet.getString(strings[7]);
                  byte[] uuidBytes = resultSet.getBytes(strings[8]);
                  // A null column value makes uuidBytes null, and reading its length throws before
                  // toUuid is reached.
                  UUID uuid = toUuid(Arrays.copyOf(uuidBytes, uuidBytes.length));
                  String text = resultSet.getString(strings[9]);
                  byte[] byBytes = resultSet.getBytes(strings[10]);
                  UUID byUuid = toUuid(Arrays.copyOf(byBytes, byBytes.length));
                  // multiplier equals 1000
                  long firstTime = resultSet.getLong(strings[11]) * (((0x1c9L ^ 0x1c1L) >>> 9 >> 9 | 0x1e82a4560231b737L) >> 15 ^ 0x3d0548ac078bL);
                  // multiplier equals 1000
                  long secondTime = resultSet.getLong(strings[12]) * ((0x16cL | 0x9fL) ^ 0x66L ^ 0x13eL ^ 0x29L ^ 0x366L);
                  String uuidText = uuid.toString();
                  String byName = resolveUuid(byUuid);
                  // Both timestamps are the stored values times 1000, so a stored 1700000000
                  // becomes 1700000000000.
                  Punishment entry = new Punishment(PunishmentType.BAN, uuidText, null, text, byUuid.toString(), byName, strings[13], null, firstTime, secondTime, false, false, true, (5206820265986665442L << 1 & 0x20db3c0482f5c316L) >> 29 >> 12 ^ 0x4016L, 8192, null);
                  // Looks the player UUID up so that a player already holding a record is not
                  // inserted twice.
                  Punishment existing = DatabaseSession.find(storage, uuidText, null, null, null, false, false, 62, null);
                  if(existing == null) {
                     storage.insert(entry);
                     // Only new inserts count as hits; duplicates only log a warning.
                     getHits().incrementAndGet();
                  } else {
                     getLogger().warning(Checks.concat(strings[14], uuidText));
                  }

                  // Runs for every row, whether the ban was inserted or skipped.
                  new Bridge(getContainer(), name, uuidText, strings[15]).run();
               }
            }
         }

         // IP bans are read only on request, after all player rows are done.
         if(importIps) {
            getLogger().info(strings[16]);
            try(PreparedStatement ipStatement = connection.prepareStatement(strings[17])) {
               if(ipStatement.execute()) {
                  try(ResultSet resultSet = ipStatement.getResultSet()) {
                     while(resultSet.next()) {
                        String ip;
                        if(binaryIps) {
                           // getByAddress accepts only 4- or 16-byte arrays and throws
                           // UnknownHostException for other lengths.
                           ip = InetAddress.getByAddress(resultSet.getBytes(strings[18])).getHostAddress().toString();
                        } else {
                           ip = toIpAddress(resultSet.getLong(strings[19]));
                        }

                        String text = resultSet.getString(strings[20]);
                        byte[] byBytes = resultSet.getBytes(strings[21]);
                        UUID byUuid = toUuid(Arrays.copyOf(byBytes, byBytes.length));
                        // multiplier equals 1000
                        long firstTime = resultSet.getLong(strings[22]) * (((0x20L | 0x12L) >> 28 ^ 0x7ca99a6344895fc3L) << 31 ^ 0xa244afe1800003e8L);
                        // multiplier equals 1000
                        long secondTime = resultSet.getLong(strings[23]) * ((989L >> 5 & 0x11L & 9L) << 5 ^ 0x5c928dd96082e4ceL ^ 0x5c928dd96082e726L);
                        String byName = resolveUuid(byUuid);
                        PunishmentType type = PunishmentType.BAN;
                        Checks.checkParameter(text, strings[24]);
                        // Unlike the player pass, no existing-record lookup happens here;
                        // recordCounts gets both counters and decides the outcome.
                        recordCounts(storage, new Punishment(type, null, ip, text, byUuid.toString(), byName, strings[25], null, firstTime, secondTime, false, true, true, (0x36cfcbfcc7f72d95L & 0x60807c341df0f2cL & 0x4fb2b09bab7270bL & 0xfcb1a36e331879L | 0x63a3070c94ab8L) >> 12 ^ 0xe3b3070db4L, 8192, null), getHits(), getMisses());
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public boolean matchesName(String name) {
      if(getGuard() != null || disabled) {
         return true;
      }

      // The state is copied before the superclass check, so the switch below uses the value seen
      // at entry.
      int currentState = state;
      // A superclass match returns true before the three local names are built.
      if(super.matchesName(name)) {
         return true;
      }

      String[] names = new String[3];
      names[0] = strings[1];
      switch(currentState) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
         // these states never return
         while(true) {
         }
      default:
         break;
      }

      names[1] = strings[2];
      names[2] = strings[3];
      if(name == null) {
         throw new NullPointerException(strings[4]);
      }

      // Locale.ENGLISH keeps case folding fixed, so a default locale with different rules for
      // letters such as i cannot change the match.
      String lowerName = name.toLowerCase(Locale.ENGLISH);
      Checks.checkParameter(lowerName, strings[5]);
      // The answer comes from TaskWrapper.contains over the three candidate names and the
      // lower-cased input.
      return TaskWrapper.contains(names, lowerName);
   }

   /**
    * Splits the low 32 bits into four octets, high byte first; 3232235777 (0xC0A80101) gives
    * 192.168.1.1. Bits above 32 are dropped by the masks.
    */
   public final String toIpAddress(long address) {
      if(getGuard() != null || disabled) {
         return null;
      }

      // every mask below equals 0xFF
      return new StringBuilder()
            .append(address >> 24 & (((0x42L & 0xaL) >> 15 >> 7 | 0x4d62495d435d0d73L) ^ 0x4d62495d435d0d8cL)).append('.')
            .append(address >> 16 & (((0xb2L | 0xaeL) >> 18 | 0x6870749c34bc72a5L | 0x51185385f53668bfL) ^ 0x7978779df5be7a40L))
            .append('.').append(address >> 8 & (((0x7eL | 0x35L) & 0x1eL) << 3 ^ 0xfL)).append('.')
            .append(address & ((8L << 11 ^ 0x3593L) >>> 26 >> 16 ^ 0xffL)).toString();
   }
}
