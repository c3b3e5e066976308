/*
 * Fills placeholders in message text from a punishment, a command context, a player session or
 * explicit name, alternate name, UUID and data values, then fills placeholders that need the
 * database connection, and on most paths passes the result through StringDecoder.translate. Most
 * public entry points are thin wrappers: they look up the current DatabaseSession through
 * PluginLocator's ConfigService and hand off to the six-argument format, which does the key-by-key
 * replacement. Every key, marker and log message used here is read from the strings table, which
 * is filled once at class load before any method can run. replaceLazily is the common step: it
 * builds a value from a supplier only when containsPlaceholder finds the key.
 */
package welsara;

import java.util.UUID;

final class MessageFormatter {
  /**
   * Table of keys, markers and log messages looked up by position; only initStrings assigns it,
   * and every index used below must stay within its 50 entries, 0 to 49.
   */
  private static String[] strings;

  static  {
    // Runs once when the class is loaded, so strings is populated before any static method reads
    // it.
    initStrings();
  }

  // True if the text contains the key with its marker in front.
  public static final boolean containsKey(CharSequence text, CharSequence key) {
    // The marker here comes from strings[48], a different slot from the strings[0] prefix that
    // replace writes in front of keys.
    return StringUtils.contains(text, (CharSequence) Checks.concat(strings[48], key), false, 2, null);
  }

  // Only asks the supplier for a value when the placeholder is actually present.
  public static final String replaceLazily(CharSequence text, CharSequence key, Supplier supplier) {
    // Because containsPlaceholder needs both the bare and the marked form, text that holds only
    // one of them comes back as a plain string and the supplier is not called.
    if (containsPlaceholder(text, key)) {
      return replace(text, key, supplier.get());
    }
    return text.toString();
  }

  public static final CharSequence format(CharSequence text, Punishment punishment) {
    ConfigService configService = PluginLocator.INSTANCE.container().get(ConfigService.class);
    DatabaseSession connection = configService.currentConnection().get();
    // With a null punishment the original text is returned as is, with no placeholder replacement
    // and no color translation.
    if (punishment == null) {
      return text;
    }
    return format(punishment, text, connection);
  }

  /**
   * Steps run in a fixed order: data through a lookup supplier that gets the logger, the two name
   * keys, uuid, then a guarded block for the strings[9] key, then connection placeholders, then
   * StringDecoder.translate. A blank message skips every step and comes back unchanged.
   */
  public static final String format(String name, String alternateName, String uuid, String data, CharSequence message, DatabaseSession connection) {
    LoggingModule logger = PluginLocator.INSTANCE.container().get(LoggingModule.class);
    String result = message.toString();
    if (StringUtils.isBlank(result)) {
      return result;
    }
    String withData = replaceLazily(result, strings[5], new KeyedLookupSupplier(logger, data));
    String withName = replace(replace(withData, strings[6], name), strings[7], name);
    // String.valueOf in replace turns a null uuid into the text null, so with uuid null every
    // strings[8] key becomes those four letters.
    String text = replace(withName, strings[8], uuid);
    if (containsKey(text, strings[9])) {
      // When the config asks for display names, shownName is the alternate name, otherwise the
      // plain name; it fills both strings[14] and strings[18].
      String shownName = logger.config().useDisplayNames() ? alternateName : name;
      boolean resolved = false;
      // UUID-backed suppliers are used only on platform type 0 and only for a non-null uuid that
      // PermissionKeys.isUuid accepts; any other case leaves resolved false and takes the fallback
      // suppliers.
      if (PluginLocator.INSTANCE.container().platformType() == 0 && uuid != null && PermissionKeys.isUuid(uuid)) {
        try {
          UUID parsed = UUID.fromString(uuid);
          text = replaceLazily(text, strings[10], new UuidLookupSupplier(parsed));
          text = replaceLazily(text, strings[11], new UuidLookup(parsed));
        } catch (IllegalArgumentException e) {
          // A parse failure is logged instead of thrown, and resolved is still set afterwards, so
          // the fallback suppliers are skipped for this message as well.
          LoggingModule.logThrowable(logger, e, 0, 2, null);
        }
        resolved = true;
      }
      if (!resolved) {
        // The fallback fills strings[12] and strings[13] from singleton suppliers that need no
        // UUID.
        String fallback = replaceLazily(text, strings[12], DefaultStringSupplier.INSTANCE);
        text = replaceLazily(fallback, strings[13], EmptyProvider.INSTANCE);
      }
      // These five direct replacements run whichever branch handled the lookups.
      text = replace(replace(replace(replace(replace(text,
              strings[14], shownName), strings[15], name),
              strings[16], uuid), strings[17], data),
              strings[18], shownName);
    }
    // Connection placeholders are filled before translate, so any values they insert are
    // translated too.
    String withConnection = replaceConnectionPlaceholders(text, connection);
    return StringDecoder.translate(withConnection);
  }

  // True only if the key is present both bare and with its marker.
  public static final boolean containsPlaceholder(CharSequence text, CharSequence key) {
    if (StringUtils.contains(text, key, false, 2, null)) {
      if (containsKey(text, key)) {
        return true;
      }
    }
    return false;
  }

  public static final String replaceConnectionPlaceholders(CharSequence text, DatabaseSession connection) {
    String result = text.toString();
    // A missing connection is logged with strings[19], and the text is returned without any
    // connection-backed replacement.
    if (connection == null) {
      LoggingModule logger = PluginLocator.INSTANCE.container().get(LoggingModule.class);
      LoggingModule.logMessage(logger, strings[19], 0, 2, null);
      return result;
    }
    try {
      // Seven keys, strings[20] to strings[26], are filled innermost first, each from a supplier
      // that wraps the same connection; a supplier runs only if its key is present.
      result = replaceLazily(replaceLazily(replaceLazily(replaceLazily(replaceLazily(replaceLazily(replaceLazily(result,
              strings[20], new ConfigValueSupplier(connection)), strings[21], new ContextSupplier(connection)),
              strings[22], new DefaultConfigSupplier(connection)), strings[23], new LazyValueSupplier(connection)),
              strings[24], new OptionalContextProvider(connection)), strings[25], new TruthyConfigSupplier(connection)),
              strings[26], new ScopeSupplier(connection));
    } catch (Exception e) {
      // The exception goes to the connection's error handler and is not rethrown; result is
      // assigned only after the whole chain finishes, so a failure in any one supplier drops all
      // seven replacements.
      connection.errorHandler().handle((Throwable) e);
    }
    return result;
  }

  public static final CharSequence format(CharSequence text, CommandContext context) {
    ConfigService configService = PluginLocator.INSTANCE.container().get(ConfigService.class);
    // If the current connection is null, the six-argument format still runs and
    // replaceConnectionPlaceholders logs and skips its step.
    DatabaseSession connection = configService.currentConnection().get();
    return format(context, text, connection);
  }

  public static final String format(Punishment punishment, CharSequence text, DatabaseSession connection) {
    String message = text.toString();
    String result;
    // On platform type 0 the strings[1] and strings[2] keys come from UUID lookups; on other
    // platforms strings[3] and strings[4] come from fixed singleton suppliers.
    if (PluginLocator.INSTANCE.container().platformType() == 0) {
      // When isUuid rejects the stored uuid, both lookups receive null.
      UUID uuid = PermissionKeys.isUuid(punishment.getUuid()) ? UUID.fromString(punishment.getUuid()) : null;
      String first = replaceLazily(message, strings[1], new UuidLookupSupplier(uuid));
      result = replaceLazily(first, strings[2], new UuidLookup(uuid));
    } else {
      String first = replaceLazily(message, strings[3], LiteralSupplier.INSTANCE);
      result = replaceLazily(first, strings[4], ConstantStringSupplier.INSTANCE);
    }
    // The punishment's name, target, uuid and ip fill the name, alternate name, uuid and data
    // parameters, so in display-name mode the target is the name shown.
    return format(punishment.getName(), punishment.getTarget(), punishment.getUuid(), punishment.getIp(), result, connection);
  }

  public static final CharSequence format(CharSequence text, String name, String alternateName, String uuid, String data) {
    ConfigService configService = PluginLocator.INSTANCE.container().get(ConfigService.class);
    DatabaseSession connection = configService.currentConnection().get();
    return format(name, alternateName, uuid, data, text, connection);
  }

  public static final CharSequence replaceConnectionPlaceholders(CharSequence text) {
    ConfigService configService = PluginLocator.INSTANCE.container().get(ConfigService.class);
    DatabaseSession connection = configService.currentConnection().get();
    return replaceConnectionPlaceholders(text, connection);
  }

  public static final String replace(CharSequence text, CharSequence key, Object value) {
    // Each key is matched behind the strings[0] prefix: key K matches strings[0] followed by K,
    // and String.replace swaps every occurrence literally, not as a regular expression.
    return text.toString().replace(Checks.concat(strings[0], key), String.valueOf(value));
  }

  public static final String replaceWithObject(CharSequence text, CharSequence key, Object value) {
    return replace(text, key, value);
  }

  public static final String normalizePlaceholders(CharSequence text) {
    // The nine keys strings[29] to strings[37] all become one shared replacement, strings[28]
    // followed by strings[27]; the last three keys each get their own two-part replacement.
    CharSequence token = strings[27];
    CharSequence replacement = (CharSequence) Checks.concat(strings[28], token);
    CharSequence result = replace(replace(replace(replace(replace(replace(replace(replace(replace(text,
            strings[29], replacement), strings[30], replacement),
            strings[31], replacement), strings[32], replacement),
            strings[33], replacement), strings[34], replacement),
            strings[35], replacement), strings[36], replacement),
            strings[37], replacement);
    CharSequence result2 = replace(result, strings[38], (CharSequence) Checks.concat(strings[40], strings[39]));
    CharSequence result3 = replace(result2, strings[41], (CharSequence) Checks.concat(strings[43], strings[42]));
    return replace(result3, strings[44], (CharSequence) Checks.concat(strings[46], strings[45]));
  }

  public static final String format(CommandContext context, CharSequence text, DatabaseSession connection) {
    // The subject fills both name and alternate name, the reason fills uuid and the source fills
    // data, so display-name mode shows the same subject either way.
    return format(context.getSubject(), context.getSubject(), context.getReason(), context.getSource(), text, connection);
  }

  /**
   * The argument pairs go straight to StringCipher.decrypt, and their order fixes every strings
   * index used in this class.
   */
  private static final void initStrings() {
    strings = new String[] { StringCipher.decrypt("", -986225452),
        StringCipher.decrypt("", -181261120),
        StringCipher.decrypt("", 1908997455),
        StringCipher.decrypt("", 1905858316),
        StringCipher.decrypt("", 1936816758),
        StringCipher.decrypt("", 2006896208), StringCipher.decrypt("", 967959373),
        StringCipher.decrypt("", -595959985),
        StringCipher.decrypt("", 2006757274), StringCipher.decrypt("", 691310793),
        StringCipher.decrypt("", 316238076),
        StringCipher.decrypt("", -814686962),
        StringCipher.decrypt("", -1640842480),
        StringCipher.decrypt("", 690658971),
        StringCipher.decrypt("", -43984154), StringCipher.decrypt("", 2009149843),
        StringCipher.decrypt("", 1344270176),
        StringCipher.decrypt("", 1186250966),
        StringCipher.decrypt("", -946262182),
        StringCipher.decrypt("", -498932451),
        StringCipher.decrypt("", -1575737456),
        StringCipher.decrypt("", -1903525366),
        StringCipher.decrypt("", -762232480), StringCipher.decrypt("", -17065769),
        StringCipher.decrypt("", 740911527),
        StringCipher.decrypt("", -2021680320),
        StringCipher.decrypt("", -349375124),
        StringCipher.decrypt("", 1850750445), StringCipher.decrypt("", -2052674856),
        StringCipher.decrypt("", 457152559),
        StringCipher.decrypt("", 1828649812),
        StringCipher.decrypt("", -121626739),
        StringCipher.decrypt("", -1444211842),
        StringCipher.decrypt("", -469858556),
        StringCipher.decrypt("", 116871979),
        StringCipher.decrypt("", -246266978),
        StringCipher.decrypt("", 937843833),
        StringCipher.decrypt("", -981397848),
        StringCipher.decrypt("", -735767828),
        StringCipher.decrypt("", -1279000362),
        StringCipher.decrypt("", -505564084),
        StringCipher.decrypt("", -1918534715),
        StringCipher.decrypt("", -1843257876), StringCipher.decrypt("", -1567775949),
        StringCipher.decrypt("", -1601391326),
        StringCipher.decrypt("", -690093715), StringCipher.decrypt("", 1021941946),
        StringCipher.decrypt("", -118219873), StringCipher.decrypt("", -481905039), StringCipher.decrypt("", 324616183) };
  }

  /**
   * Alias for format(text, punishment); the other punishment and context overloads below delegate
   * the same way.
   */
  public static final CharSequence withPunishment(CharSequence text, Punishment punishment) {
    return format(text, punishment);
  }

  public static final CharSequence resolveTemplate(CharSequence text, Punishment punishment) {
    return format(text, punishment);
  }

  public static final CharSequence applyPlaceholders(CharSequence text, Punishment punishment) {
    return format(text, punishment);
  }

  public static final CharSequence resolveTemplate(CharSequence text, CommandContext context) {
    return format(text, context);
  }

  public static final CharSequence apply(CharSequence text, CommandContext context) {
    return format(text, context);
  }

  public static final CharSequence apply(CharSequence text, Punishment punishment) {
    return format(text, punishment);
  }

  public static final CharSequence apply(CharSequence text, SenderSession player) {
    // A null player returns the text unchanged; withPlayer itself does not check for null.
    return player == null ? text : withPlayer(text, player);
  }

  public static final CharSequence withContext(CharSequence text, CommandContext context) {
    return format(text, context);
  }

  public static final CharSequence applyPlaceholders(CharSequence text, CommandContext context) {
    return format(text, context);
  }

  public static final CharSequence applyEntry(CharSequence text, CommandContext context) {
    return format(text, context);
  }

  public static final CharSequence withTarget(CharSequence text, String name, String alternateName, String uuid, String data) {
    return format(text, name, alternateName, uuid, data);
  }

  public static final CharSequence withPlayer(CharSequence text, SenderSession player) {
    // String.valueOf turns a null player uuid into the text null instead of throwing.
    return format(text, player.getName(), player.getDisplayName(), String.valueOf(player.getUuid()), player.getAddress());
  }

  public static final String replaceLazy(CharSequence text, CharSequence key, Supplier supplier) {
    return replaceLazily(text, key, supplier);
  }

  public static final String normalize(CharSequence text) {
    return normalizePlaceholders(text);
  }

  public static final String colorize(String text) {
    // Translation only, with no placeholder replacement.
    return StringDecoder.translate(text);
  }

  public static final CharSequence withPrefix(CharSequence text) {
    // Prepends strings[47] without translating, unlike the format paths.
    return (CharSequence) Checks.concat(strings[47], text);
  }

  public static final CharSequence format(CharSequence text, MessageContext context) {
    // A null context or blank text returns the input unchanged; only non-blank text reaches
    // ContextRenderer.
    if (context == null) {
      return text;
    }
    if (!StringUtils.isBlank(text)) {
      ContextRenderer renderer = PluginLocator.INSTANCE.container().get(ContextRenderer.class);
      ConfigService configService = PluginLocator.INSTANCE.container().get(ConfigService.class);
      DatabaseSession connection = configService.currentConnection().get();
      // Without a connection the renderer is never called; the problem is logged with strings[49]
      // and the raw text is returned.
      if (connection == null) {
        LoggingModule logger = PluginLocator.INSTANCE.container().get(LoggingModule.class);
        LoggingModule.logMessage(logger, strings[49], 0, 2, null);
        return text;
      }
      String result = renderer.render(context, text, connection);
      return (CharSequence) result;
    }
    return text;
  }
}
