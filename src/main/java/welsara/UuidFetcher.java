/*
 * Looks up player profiles over HTTPS: fetchProfile sends a name and builds a Profile from the
 * returned JSON, and fetchName sends an undashed id and returns the name. Both read the JSON
 * object, pass it through checkNameField, and log any failure through the plugin's LoggingModule.
 * addDashes and stripDashes convert between 32 and 36 character ids. Every public method first
 * checks ArgumentReader and the shared disabled flag. Field names and messages come from the
 * strings array, which the static block fills at class load.
 */
package welsara;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

final class UuidFetcher {
   private static String[] strings;
   protected static int step;
   protected static boolean disabled;

   static final UuidFetcher INSTANCE;

   static {
      // The array must be filled before INSTANCE exists, because the constructor leads to methods
      // that index into strings. While this block runs, disabled still holds its default false, so
      // the array is always filled.
      initStrings();
      INSTANCE = new UuidFetcher();
   }

   private static final void initStrings() {
      if (!disabled) {
         strings = new String[]{StringDecoder.decode("", -1413647510), StringDecoder.decode("", 1602594026), StringDecoder.decode("", -1939462014), StringDecoder.decode("", 1912832741), StringDecoder.decode("", 14137047), StringDecoder.decode("", -1608344884), StringDecoder.decode("", -1234433094), StringDecoder.decode("", -1564099869), StringDecoder.decode("", 843248453), StringDecoder.decode("", 1327501291), StringDecoder.decode("", -30973257), StringDecoder.decode("", -2129054011), StringDecoder.decode("", -1433116522)};
      }
   }

   private UuidFetcher() {
   }

   // The lookup server: the setting welsara.lookup.url, where it is given, stands before the path.
   private static String endpoint(String path) {
      return System.getProperty("welsara.lookup.url", "") + path;
   }

   public UuidFetcher(CommandArgs marker) {
      this();
   }

   /**
    * On any exception the error is logged and the shared profile is returned in place of null. A
    * reply that lacks either string field also falls through to the shared profile.
    */
   public final Profile fetchProfile(String name) {
      if (!ArgumentReader.needsInit() || disabled) {
         return null;
      }

      try {
         URLConnection connection = new URL(Checks.concat(endpoint(strings[4]), name)).openConnection();
         if (connection == null) {
            throw new NullPointerException(strings[5]);
         }

         HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
         // Connect and read are each capped at 10000 ms, so a silent server makes the call fail
         // after about ten seconds.
         httpsConnection.setConnectTimeout(10000);
         httpsConnection.setReadTimeout(10000);
         Reader reader = new InputStreamReader(httpsConnection.getInputStream(), StandardCharsets.UTF_8);
         // An InputStreamReader is never a BufferedReader, so this always wraps it with a 512
         // character buffer.
         BufferedReader bufferedReader = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, 512);
         Throwable failure = null;
         try {
            Object parsed = new JsonStreamParser().parseReader((Reader) bufferedReader);
            if (parsed == null) {
               throw new NullPointerException(strings[6]);
            }

            JsonObject json = (JsonObject) parsed;
            Object nameValue = json.get(strings[7]);
            String profileName = nameValue instanceof String ? (String) nameValue : null;
            Object idValue = json.get(strings[8]);
            String profileId = idValue instanceof String ? (String) idValue : null;
            if (profileName != null && profileId != null) {
               // An error field found here throws, and the outer catch logs it, so the caller gets
               // the shared profile.
               checkNameField(json);
               return new Profile(profileName, UUID.fromString(addDashes(profileId)));
            }
         } catch (Throwable t) {
            failure = t;
            // The throwable is kept so that closeWithSuppressed can attach any close failure to
            // it. The rethrow then reaches the outer catch.
            throw t;
         } finally {
            CloseHelper.closeWithSuppressed(bufferedReader, failure);
         }
      } catch (Exception e) {
         LoggingModule logger = PluginLocator.instance.getPlugin().getService(LoggingModule.class);
         logger.log((byte) 1, e);
      }

      return SharedProfileHolder.getSharedProfile();
   }

   // The version digit of a dashed UUID sits at index 14
   public final boolean isVersion3Uuid(String id) {
      // Ids of other lengths keep their given form and pass only if they are exactly 36 characters
      // long. The guard here is the same one addDashes uses, so addDashes never returns null to
      // this method.
      if (ArgumentReader.isReady() || disabled) {
         return false;
      }

      String dashed = addDashes(id);
      return dashed.length() == 36 && dashed.charAt(14) == '3';
   }

   private final void checkNameField(JsonObject json) {
      if (ArgumentReader.isReady() || disabled) {
         return;
      }

      // Only a non-empty error string throws. The message string, which may be null, becomes the
      // exception text.
      Object errorValue = json.get(strings[11]);
      String error = errorValue instanceof String ? (String) errorValue : null;
      Object messageValue = json.get(strings[12]);
      String message = messageValue instanceof String ? (String) messageValue : null;
      if (error != null && error.length() != 0) {
         throw new RuntimeException(message);
      }
   }

   public final String fetchName(String id) {
      if (!ArgumentReader.needsInit() || disabled) {
         return null;
      }

      // Version 3 ids return null without opening a connection.
      if (isVersion3Uuid(id)) {
         return null;
      }

      // A 36 character dashed id is reduced before it goes into the URL. Any other length is sent
      // as given.
      String undashed = stripDashes(id);
      try {
         URLConnection connection = new URL(Checks.concat(endpoint(strings[0]), undashed)).openConnection();
         if (connection == null) {
            throw new NullPointerException(strings[1]);
         }

         HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
         httpsConnection.setConnectTimeout(10000);
         httpsConnection.setReadTimeout(10000);
         Reader reader = new InputStreamReader(httpsConnection.getInputStream(), StandardCharsets.UTF_8);
         BufferedReader bufferedReader = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, 512);
         Throwable failure = null;
         try {
            Object parsed = new JsonStreamParser().parseReader((Reader) bufferedReader);
            if (parsed == null) {
               throw new NullPointerException(strings[2]);
            }

            JsonObject json = (JsonObject) parsed;
            Object nameValue = json.get(strings[3]);
            String profileName = nameValue instanceof String ? (String) nameValue : null;
            if (profileName != null) {
               checkNameField(json);
               return profileName;
            }
         } catch (Throwable t) {
            failure = t;
            throw t;
         } finally {
            CloseHelper.closeWithSuppressed(bufferedReader, failure);
         }
      } catch (Exception e) {
         LoggingModule logger = PluginLocator.instance.getPlugin().getService(LoggingModule.class);
         logger.log((byte) 1, e);
      }

      return null;
   }

   public final String stripDashes(String id) {
      if (!ArgumentReader.needsInit() || disabled) {
         return null;
      }

      // Only 36 character input is rewritten, so an id that is already undashed comes back
      // unchanged.
      if (id.length() != 36) {
         return id;
      }

      return StringReplacer.INSTANCE.replace(id, strings[9], strings[10]);
   }

   public final Profile lookupProfile(String name) {
      if (!ArgumentReader.needsInit() || disabled) {
         return null;
      }

      Profile pair = fetchProfile(name);
      // Any profile that reports isDefault, including the shared one fetchProfile falls back on,
      // becomes null here.
      return !pair.isDefault() ? pair : null;
   }

   // Turns a 32 character id into the 8-4-4-4-12 dashed form
   public final String addDashes(String id) {
      if (ArgumentReader.isReady() || disabled) {
         return null;
      }

      if (id.length() != 32) {
         return id;
      }

      StringBuilder builder = new StringBuilder(36);
      int written = 0;
      int inGroup = 0;
      int groups = 0;
      int groupSize = 8;
      for (int index = 0; index < id.length(); index++) {
         char ch = id.charAt(index);
         written++;
         builder.append(ch);
         inGroup++;
         if (inGroup >= groupSize) {
            inGroup = 0;
            // No dash follows the final group. A trace of 32 characters: after 8 a dash and the
            // size becomes 4, after 12 and 16 more dashes, after 20 a dash and the size becomes
            // 12, and at 32 nothing is added. The result is 36 characters long.
            if (written < 32) {
               builder.append('-');
            }

            groups++;
            if (groups == 1) {
               groupSize = 4;
            } else if (groups >= 4) {
               groupSize = 12;
            }
         }
      }

      return builder.toString();
   }
}
