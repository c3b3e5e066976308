/*
 * Resolves an address to a country code through a reader class that is loaded at runtime from jar
 * files in a library folder, and applies that code to the plugin's country allow and block lists.
 * The constructor builds a class loader over those jars, creates the reader from the database file
 * and caches the Method handles that lookupCountry later invokes in turn: lookup, then country and
 * its EU flag, then the response value and its ISO code. The static flags disabled and state,
 * together with FlowGuard, gate each path. The static initializer fills strings before any
 * instance can index into it.
 */
package welsara;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Driver;
import java.util.ArrayList;
import java.util.List;

final class GeoLookup {
   protected static final Helper helper;
   private final PluginContext plugin;
   private Object reader;
   private Method lookupMethod;
   private Method responseMethod;
   private Method isoCodeMethod;
   private Method countryMethod;
   private Method euMethod;
   protected static final String emptyFirst = "";
   protected static final String emptySecond = "";
   protected static final String emptyThird = "";
   private static String[] strings;
   protected static int state;
   protected static boolean disabled;

   /**
    * Any Throwable during setup is printed and swallowed, so the object is still built. A failure
    * before reader is assigned leaves it null, and lookupCountry then returns strings[16] without
    * resolving anything.
    */
   public GeoLookup(PluginContext plugin, File libraryFolder, File databaseFile) {
      boolean proceed = FlowGuard.proceed();
      this.plugin = plugin;
      try {
         // listFiles returns null when libraryFolder is not a readable directory; files.length
         // then throws, and the catch below absorbs it.
         File[] files = libraryFolder.listFiles((FilenameFilter) LibraryFileFilter.INSTANCE);
         // These state values make the constructor spin forever.
         if (state > 0 && state < 60) {
            for (;;) {
            }
         }

         List<URL> urlList = new ArrayList<>(files.length);
         for (File library : files) {
            urlList.add(library.toURI().toURL());
            // When FlowGuard.proceed() was false, only the first jar is added to the class path.
            if (!proceed) {
               break;
            }
         }

         URL[] urls = urlList.toArray(new URL[0]);
         // Load the reader from the library jars and look up its methods reflectively.
         Class<?> builderClass = new URLClassLoader(urls, Driver.class.getClassLoader()).loadClass(strings[1]);
         Constructor<?> constructor = builderClass.getConstructor(File.class);
         Object builder = constructor.newInstance(databaseFile);
         this.reader = builder.getClass().getMethod(strings[2]).invoke(builder);
         Class<?> readerClass = this.reader.getClass();
         this.lookupMethod = readerClass.getMethod(strings[3], InetAddress.class);
         // Each later getMethod works on the return type of an earlier handle, so the order of
         // these lookups matters; a missing method throws and aborts the rest of the setup.
         Class<?> responseType = this.lookupMethod.getReturnType();
         this.responseMethod = responseType.getMethod(strings[5]);
         this.isoCodeMethod = this.responseMethod.getReturnType().getMethod(strings[7]);
         this.countryMethod = responseType.getMethod(strings[8]);
         this.euMethod = this.countryMethod.getReturnType().getMethod(strings[10]);
         this.plugin.getLogger().info(strings[11]);
         // A self-test lookup runs right after setup. A result that differs from the expected
         // value is only logged as a warning, and the reader stays in use.
         String result = lookupCountry(strings[12]);
         if (!Checks.areEqual(result, strings[13])) {
            this.plugin.getLogger().warning(strings[14] + result + ')');
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   private static final void initStrings() {
      if (!disabled) {
         strings = new String[]{
            StringCodec.decode("", 271810517),
            StringCodec.decode("", 779719816),
            StringCodec.decode("", -797207085),
            StringCodec.decode("", -1708701861),
            StringCodec.decode("", 117720061),
            StringCodec.decode("", -582928140),
            StringCodec.decode("", 649716646),
            StringCodec.decode("", -1374549372),
            StringCodec.decode("", 1106350718),
            StringCodec.decode("", -632534765),
            StringCodec.decode("", 238611570),
            StringCodec.decode("", -248183067),
            StringCodec.decode("", -1831644812),
            StringCodec.decode("", -422891418),
            StringCodec.decode("", 544683161),
            StringCodec.decode("", 123838115),
            StringCodec.decode("", -1033833446),
            StringCodec.decode("", 2087399177),
            StringCodec.decode("", -1507242278),
            StringCodec.decode("", -679802114),
            StringCodec.decode("", -1253723467),
            StringCodec.decode("", -1369637366),
            StringCodec.decode("", 1718559109),
            StringCodec.decode("", 586473216),
            StringCodec.decode("", 152948934),
            StringCodec.decode("", 864677328)};
      }
   }

   /**
    * Each call reads the value from the supplier built in checkCountry. It returns null when
    * halted or disabled, and that null then fails to match any list entry.
    */
   private static final String resolveValue(CacheMap country) {
      boolean halted = FlowGuard.halted();
      if (halted || disabled) {
         return null;
      }

      // These state values make the call spin forever.
      if (state > 0 && state < 5) {
         for (;;) {
         }
      }

      return (String) country.getValue();
   }

   /**
    * Returns a country code when the address should be filtered, and null when it passes or when
    * no check applies.
    */
   public final String checkCountry(String address) {
      boolean halted = FlowGuard.halted();
      if (halted || disabled) {
         return null;
      }

      if (address == null) {
         return null;
      }

      Flags flags = this.plugin.getComponent(LoggingModule.class).getFlags();
      if (!flags.isCountryFilterEnabled()) {
         return null;
      }

      // These state values make the call spin forever.
      if (state > 0 && state < 14) {
         for (;;) {
         }
      }

      CacheMap country = SupplierFactory.createSupplier(new CountryLookupTask(this, address));

      // The block list is checked first, so a country that appears on both lists is still
      // returned.
      if (flags.getBlockedCountries().length != 0) {
         boolean matched = false;
         for (String entry : flags.getBlockedCountries()) {
            if (StringUtils.sameNameIgnoreCase(entry, resolveValue(country), true)) {
               matched = true;
               break;
            }
         }

         if (matched) {
            return resolveValue(country);
         }
      }

      // With allowed {"DE"}, a lookup that gives "FR" leaves missing true and returns "FR", while
      // "DE" returns null. When both lists are empty, the method returns null.
      if (flags.getAllowedCountries().length != 0) {
         boolean missing = true;
         for (String entry : flags.getAllowedCountries()) {
            if (StringUtils.sameNameIgnoreCase(entry, resolveValue(country), true)) {
               missing = false;
               break;
            }
         }

         if (missing) {
            return resolveValue(country);
         }
         return null;
      }

      return null;
   }

   /**
    * Returns the ISO code for the address, or a fixed string for a null address, a missing reader,
    * an EU member, a missing code or a failed lookup.
    */
   public final String lookupCountry(String address) {
      boolean halted = FlowGuard.halted();
      if (halted || disabled) {
         return null;
      }

      if (address == null) {
         return strings[15];
      }

      Object reader = this.reader;
      if (reader == null) {
         return strings[16];
      }

      try {
         InetAddress inetAddress = InetAddress.getByName(address);
         Object response = this.lookupMethod.invoke(reader, inetAddress);
         Object country = this.countryMethod.invoke(response);
         Object inEu = this.euMethod.invoke(country);
         // The EU flag is tested before the ISO code, so every address in the EU gets strings[21]
         // instead of its own code.
         if ((Boolean) inEu) {
            return strings[21];
         }

         Object responseValue = this.responseMethod.invoke(response);
         Object isoCode = this.isoCodeMethod.invoke(responseValue);
         // A non-String ISO code is handled the same way as a missing one.
         String code = isoCode instanceof String ? (String) isoCode : null;
         if (code == null) {
            return strings[24];
         }
         return code;
      } catch (Exception e) {
         LoggingModule core = this.plugin.getComponent(LoggingModule.class);
         // Failures in resolving the name or invoking a method are logged through LoggingModule,
         // and the caller only sees strings[25].
         LoggingModule.error(core, e, 0, 2, null);
         return strings[25];
      }
   }

   static {
      initStrings();
      helper = new Helper(null);
   }
}
