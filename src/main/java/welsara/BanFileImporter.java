package welsara;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class BanFileImporter extends AbstractDataStore {
   private static final String[] strings = new String[]{StringDecoder.decode("", 232880755), StringDecoder.decode("", -1693085597), StringDecoder.decode("", 729507215), StringDecoder.decode("", 1374493819), StringDecoder.decode("", 650729777), StringDecoder.decode("", -756218052), StringDecoder.decode("", 11272413), StringDecoder.decode("", -227830443), StringDecoder.decode("", 645470666), StringDecoder.decode("", 1989104573), StringDecoder.decode("", -1561292196), StringDecoder.decode("", 2080229687), StringDecoder.decode("", -2050387950), StringDecoder.decode("", 559473019), StringDecoder.decode("", -1745700819), StringDecoder.decode("", -1812166330), StringDecoder.decode("", -1653801342), StringDecoder.decode("", 446588591)};
   protected static int stage = 0;
   protected static boolean skipped = false;

   public BanFileImporter(PluginContext plugin) {
      super(plugin, strings[0]);
   }

   @Override
   public boolean matchesName(String lowercase) {
      String token = AbstractDataStore.getGuard();
      boolean skipped = BanFileImporter.skipped;
      if (token != null || skipped) {
         return false;
      }

      int stage = BanFileImporter.stage;
      if (!super.matchesName(lowercase) && !StringUtils.contains((CharSequence)lowercase, (CharSequence)strings[1], false, 2, (Object)null)) {
         if (stage >= 1 && stage <= 4) {
            // stages 1 to 4 never leave this loop
            while(true) {
            }
         }

         if (!StringUtils.contains((CharSequence)lowercase, (CharSequence)strings[2], false, 2, (Object)null)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void handle(String file, SenderSession sender, DatabaseSession receiver, Connection connection, boolean sourceName) throws FileNotFoundException, ParseException {
      String token = AbstractDataStore.getGuard();
      boolean skipped = BanFileImporter.skipped;
      if (token == null && !skipped) {
         int stage = BanFileImporter.stage;
         Reader reader = (Reader)(new InputStreamReader((InputStream)(new FileInputStream(new File(strings[3]))), StandardCharsets.UTF_8));
         BufferedReader it = reader instanceof BufferedReader ? (BufferedReader)reader : new BufferedReader(reader, 8192);
         Closeable closeable = (Closeable)it;
         Throwable failure = null;
         try {
            try {
               Object parsed = JsonValues.parse(TaskWrapper.joinToString((Iterable)StreamText.readLines((Reader)it), (CharSequence)strings[4], null, null, 0, null, null, 62, null));
               if (parsed == null) {
                  throw new NullPointerException(strings[5]);
               }

               ArrayListImpl entries = (ArrayListImpl)parsed;
               DateFormat format = (DateFormat)(new SimpleDateFormat(strings[6]));
               for (Object element : entries) {
                  if (element == null) {
                     throw new NullPointerException(strings[7]);
                  }

                  JsonObject entry = (JsonObject)element;
                  String subjectName = (String)entry.get(strings[8]);
                  String uuid = (String)entry.get(strings[9]);
                  long timestamp = format.parse((String)entry.get(strings[10])).getTime();
                  String rawReason = (String)entry.get(strings[11]);
                  if (rawReason == null) {
                     continue;
                  }

                  String reason = ChatFormat.format((CharSequence)rawReason);
                  String expiry = (String)entry.get(strings[12]);
                  long expires = Checks.areEqual((Object)expiry, (Object)strings[13]) ? -1L : format.parse(expiry).getTime();
                  String source = (String)entry.get(strings[14]);
                  if (source == null) {
                     source = strings[15];
                  }

                  Punishment punishment = new Punishment(PunishmentType.BAN, uuid, null, (CharSequence)source, resolveUuid(reason), reason, strings[16], null, timestamp, expires, false, false, true, 0L, 8192, null);
                  if (DatabaseSession.lookup(receiver, uuid, null, null, null, false, false, 62, null) == null) {
                     receiver.insert(punishment);
                     this.getHits().incrementAndGet();
                     if (token != null) {
                        this.getLogger().warning(Checks.concat(strings[17], (Object)punishment.getUuid()));
                     }
                  } else {
                     this.getLogger().warning(Checks.concat(strings[17], (Object)punishment.getUuid()));
                  }

                  if (subjectName == null || uuid == null) {
                     continue;
                  }

                  (new Bridge(this.getContainer(), subjectName, uuid, null)).run();
                  if (token != null) {
                     break;
                  }
               }

            } catch (Throwable e) {
               failure = e;
               throw e;
            }
         } catch (Throwable e) {
            if (stage >= 1 && stage <= 13) {
               // stages 1 to 13 never leave this loop
               while(true) {
               }
            }

            CloseHelper.closeWithSuppressed(closeable, failure);
            throw e;
         }

         CloseHelper.closeWithSuppressed(closeable, failure);
      }
   }

   @Override
   public boolean requiresConnection() {
      return false;
   }

   @Override
   public boolean isEnabled() {
      return false;
   }
}
