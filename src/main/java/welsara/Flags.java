package welsara;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Flags {
   String key = "";
   String options = "";
   boolean filtering = true;
   Set<String> exemptWords = new HashSet<>();
   List<String> blockedWords = new ArrayList<>();
   Set<String> exemptCommands = new HashSet<>();
   List<String> blockedPatterns = new ArrayList<>();
   List<String> blockedReasonTerms = new ArrayList<>();
   boolean countryFilterEnabled;
   String[] blockedCountries = new String[0];
   String[] allowedCountries = new String[0];
   String geoLibraries = "drivers";
   String geoDatabase = "country.db";
   String consoleName = "Console";
   boolean displayNames;
   boolean commandListenerEnabled = true;
   boolean syncEnabled;
   boolean silentByDefault;
   boolean mutesEnabled = true;
   String defaultServerScope = DatabaseConfig.defaultInstance.prefix;
   List tempLimits = new ArrayList<>();
   boolean clampToTempLimit;
   String warningExpiry = "-1";
   boolean unbanAllAccounts;
   boolean requireReason;
   boolean requireUnbanReason;
   boolean allowLongerOverride;
   List<String> warningActions = new ArrayList<>();
   boolean warningActionsAsConsole = true;
   boolean clearWarningsOnAction;
   byte level;
   String type = "";
   boolean remote;
   String path = "";
   String host = "";
   String database = "";
   String user = "";
   String password = "";
   boolean verbose;
   boolean notificationEnabled = true;
   String queryScope = "*";
   int pageSize = 10;
   boolean active = true;
   int tabCompleteLimit = 50;
   boolean log = true;
   boolean bypass = true;
   boolean silentLookups;
   byte maxNameLength = 16;
   boolean joinChecksDisabled;
   boolean simpleHistory;
   int altsThreshold = 1;
   boolean notifyBannedAlts = true;
   boolean notifyMutedAlts = true;
   List<String> excludedServers = new ArrayList<>();

   // The settings as the config file gives them, each under its field's name; a key that it lacks, or a file that
   // failed to load, keeps the defaults.
   static Flags from(ConfigResult config) {
      Flags flags = new Flags();
      for (java.lang.reflect.Field field : Flags.class.getDeclaredFields()) {
         Object value = config == null || config.getThrowable() != null || java.lang.reflect.Modifier.isStatic(field.getModifiers()) ? null : config.get(field.getName());
         Class<?> type = field.getType();
         if (value instanceof Number number && type != boolean.class && type.isPrimitive()) {
            value = type == int.class ? (Object) number.intValue() : type == long.class ? (Object) number.longValue() : (Object) number.byteValue();
         } else if (value instanceof List list && type == Set.class) {
            value = new HashSet<>(list);
         } else if (value instanceof List list && type == String[].class) {
            value = ((List<Object>) list).stream().map(String::valueOf).toArray(String[]::new);
         }
         if (value != null && (type.isPrimitive() || type.isInstance(value))) {
            try {
               field.set(flags, value);
            } catch (IllegalAccessException | IllegalArgumentException e) {
               throw new IllegalStateException(field.getName(), e);
            }
         }
      }
      return flags;
   }

   static String[] getValues() {
      return null;
   }

   static String[] check() {
      return null;
   }

   static String[] current() {
      return null;
   }

   static String[] guardTokens() {
      return null;
   }

   String getKey() {
      return this.key;
   }

   String getOptions() {
      return this.options;
   }

   boolean isFiltering() {
      return this.filtering;
   }

   Set<String> getExemptWords() {
      return this.exemptWords;
   }

   List<String> getBlockedWords() {
      return this.blockedWords;
   }

   Set<String> getExemptCommands() {
      return this.exemptCommands;
   }

   List<String> getBlockedPatterns() {
      return this.blockedPatterns;
   }

   List<String> blockedReasonTerms() {
      return this.blockedReasonTerms;
   }

   boolean isCountryFilterEnabled() {
      return this.countryFilterEnabled;
   }

   String[] getBlockedCountries() {
      return this.blockedCountries;
   }

   String[] getAllowedCountries() {
      return this.allowedCountries;
   }

   String getGeoLibraries() {
      return this.geoLibraries;
   }

   String getGeoDatabase() {
      return this.geoDatabase;
   }

   String world = "";
   String[] groups = new String[0];
   boolean failed;

   String getWorld() {
      return this.world;
   }

   String[] getGroups() {
      return this.groups;
   }

   void setFailed(boolean failed) {
      this.failed = failed;
   }

   String getConsoleName() {
      return this.consoleName;
   }

   boolean useDisplayNames() {
      return this.displayNames;
   }

   boolean isCommandListenerEnabled() {
      return this.commandListenerEnabled;
   }

   boolean isSyncEnabled() {
      return this.syncEnabled;
   }

   boolean silentByDefault() {
      return this.silentByDefault;
   }

   boolean mutesEnabled() {
      return this.mutesEnabled;
   }

   boolean enabled;

   void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   boolean bypassEnabled() {
      return this.bypass;
   }

   String defaultServer() {
      return this.defaultServerScope;
   }

   boolean logToConsole() {
      return this.log;
   }

   String defaultServerScope() {
      return this.defaultServerScope;
   }

   String getServerId() {
      return this.defaultServerScope;
   }

   List tempLimits() {
      return this.tempLimits;
   }

   boolean clampToTempLimit() {
      return this.clampToTempLimit;
   }

   String warningExpiry() {
      return this.warningExpiry;
   }

   boolean unbanAllAccounts() {
      return this.unbanAllAccounts;
   }

   boolean requireReason() {
      return this.requireReason;
   }

   boolean requireUnbanReason() {
      return this.requireUnbanReason;
   }

   boolean allowLongerOverride() {
      return this.allowLongerOverride;
   }

   List<String> warningActions() {
      return this.warningActions;
   }

   boolean warningActionsAsConsole() {
      return this.warningActionsAsConsole;
   }

   boolean clearWarningsOnAction() {
      return this.clearWarningsOnAction;
   }

   void setLevel(byte level) {
      this.level = level;
   }

   String getType() {
      return this.type;
   }

   boolean isRemote() {
      return this.remote;
   }

   String getPath() {
      return this.path;
   }

   String getHost() {
      return this.host;
   }

   String getDatabase() {
      return this.database;
   }

   String getUser() {
      return this.user;
   }

   String getPassword() {
      return this.password;
   }

   boolean isVerbose() {
      return this.verbose;
   }

   boolean isNotificationEnabled() {
      return this.notificationEnabled;
   }

   String getQueryScope() {
      return this.queryScope;
   }

   int getPageSize() {
      return this.pageSize;
   }

   boolean isActive() {
      return this.active;
   }

   int getTabCompleteLimit() {
      return this.tabCompleteLimit;
   }

   boolean shouldLog() {
      return this.log;
   }

   boolean lookupMode() {
      return this.silentLookups;
   }

   byte maxNameLength() {
      return this.maxNameLength;
   }

   boolean joinChecksDisabled() {
      return this.joinChecksDisabled;
   }

   List<String> excludedServers() {
      return this.excludedServers;
   }

   boolean isSimpleHistory() {
      return this.simpleHistory;
   }

   int getThreshold() {
      return this.altsThreshold;
   }

   boolean isNotifyBanned() {
      return this.notifyBannedAlts;
   }

   boolean isNotifyMuted() {
      return this.notifyMutedAlts;
   }
}
