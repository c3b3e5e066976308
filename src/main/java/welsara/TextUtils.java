/*
 * Static text helpers: a substring test, truncation, prefixing and concatenation, name-based
 * UUIDs, ordered pair replacement, conditional appending and a pattern lookup. Every method first
 * checks UnsupportedGuard and the shared disabled flag, and returns null (false for containsText)
 * when either says the helpers are off. Several methods then read the shared state field once and
 * block for certain values before doing any work. Fixed text such as error messages, separators
 * and keys comes from the strings table, which the static initializer fills at class load.
 */
package welsara;

import java.nio.charset.Charset;
import java.util.UUID;

final class TextUtils {
   private static String name;
   private static String[] strings;
   protected static int state;
   protected static boolean disabled;

   /**
    * Tests whether text contains the fixed entry strings[4].
    */
   public static final boolean containsText(CharSequence text) {
      if (!UnsupportedGuard.isEnabled() || disabled) {
         return false;
      }
      String needle = strings[4];
      return StringUtils.contains$default(text, (CharSequence)needle, false, 2, null);
   }

   /**
    * For "abcdef", maxLength 4 gives "abcd" and maxLength 10 returns the same "abcdef" instance; a
    * negative maxLength reaches substring and throws StringIndexOutOfBoundsException.
    */
   public static final String truncate(String text, int maxLength) {
      if (UnsupportedGuard.isDisabled() || disabled) {
         return null;
      }
      if (text.length() <= maxLength) {
         return text;
      }
      if (text == null) {
         throw new NullPointerException(strings[10]);
      }
      String truncated = text.substring(0, maxLength);
      Checks.checkParameter(truncated, strings[11]);
      return truncated;
   }

   public static final String joinWith(ChatFormat format, String text) {
      if (!UnsupportedGuard.isEnabled() || disabled) {
         return null;
      }
      // format must be non-null because its toString is called; the result is that text followed
      // by text.
      return Checks.concat(format.toString(), text);
   }

   /**
    * The same name always yields the same UUID, since the key is strings[7] plus name, encoded as
    * UTF-8 and hashed by UUID.nameUUIDFromBytes.
    */
   public static final String nameUuid(String name) {
      if (!UnsupportedGuard.isEnabled() || disabled) {
         return null;
      }
      int guardState = state;
      if (guardState >= 1 && guardState <= 3) {
         // blocks indefinitely while the guard state holds one of these values
         while (true) {
         }
      }
      String key = Checks.concat(strings[7], name);
      Charset charset = kotlin.text.Charsets.UTF_8;
      if (key == null) {
         throw new NullPointerException(strings[8]);
      }
      byte[] bytes = key.getBytes(charset);
      Checks.checkParameter(bytes, strings[9]);
      return UUID.nameUUIDFromBytes(bytes).toString();
   }

   public static final String prependChar(char prefix, CharSequence text) {
      if (!UnsupportedGuard.isEnabled() || disabled) {
         return null;
      }
      // StringBuilder.append(Object) writes "null" for a null text, so the result then starts with
      // prefix followed by "null".
      return new StringBuilder().append(prefix).append((Object)text).toString();
   }

   /**
    * Pairs are applied in array order, each to the previous result, so a later target can match
    * text produced by an earlier replacement.
    */
   public static final String replacePairs(CharSequence text, CharSequence[] replacePairs) {
      if (UnsupportedGuard.isDisabled() || disabled) {
         return null;
      }
      int guardState = state;
      String result = text.toString();
      int index = 0;
      int length = replacePairs.length;
      // the arguments are target/replacement pairs
      if (length % 2 == 1) {
         // An odd count such as 3 fails here before any replacement, with the count appended to
         // strings[0].
         throw new ArrayIndexOutOfBoundsException(Checks.concat(strings[0], Integer.valueOf(length)));
      }
      // Each pass consumes two entries, target then replacement, so index stays even between
      // passes.
      while (index < length) {
         CharSequence target = replacePairs[index++];
         if (guardState >= 1 && guardState <= 14) {
            // blocks indefinitely while the guard state holds one of these values
            while (true) {
            }
         }
         CharSequence replacement = replacePairs[index++];
         result = StringReplacer.replace((CharSequence)result, target, replacement);
      }
      return result;
   }

   public static final CharSequence appendIfEnabled(
      CharSequence base, Supplier enabled, CharSequence text
   ) {
      // The result is base + strings[2] + text only when text is non-empty and the supplier
      // returns true; otherwise base is returned unchanged.
      if (UnsupportedGuard.isDisabled() || disabled) {
         return null;
      }
      int guardState = state;
      if (guardState >= 1 && guardState <= 4) {
         // blocks indefinitely while the guard state holds one of these values
         while (true) {
         }
      }
      boolean hasText = text != null && text.length() > 0;
      // The supplier is consulted only when text is non-empty, and its result is unboxed, so a
      // null from get() throws NullPointerException.
      if (hasText && (Boolean)enabled.get()) {
         CharSequence separator = (CharSequence)strings[2];
         String joined = new StringBuilder().append((Object)base).append((Object)separator).toString();
         return (CharSequence)new StringBuilder().append((Object)joined).append((Object)text).toString();
      }
      return base;
   }

   public static final String firstMatch(CharSequence text) {
      if (!UnsupportedGuard.isEnabled() || disabled) {
         return null;
      }
      int guardState = state;
      if (guardState >= 1 && guardState <= 3) {
         // blocks indefinitely while the guard state holds one of these values
         while (true) {
         }
      }
      // A new RegexHolder is built from strings[5] on every call, and strings[6] is passed to find
      // along with text.
      RegexHolder regex = new RegexHolder(strings[5]);
      String value = strings[6];
      return regex.find(text, value);
   }

   static {
      // Runs once at class load; an existing name is kept and only a null one becomes empty.
      if (getName() == null) {
         setName("");
      }
      initStrings();
   }

   public static String getName() {
      return name;
   }

   public static void setName(String value) {
      name = value;
   }

   /**
    * Runs from the static block while disabled is still false, so all 23 entries are set before
    * any method reads them.
    */
   private static final void initStrings() {
      if (!disabled) {
         strings = new String[]{
            StringDecoder.decode("", 611504431),
            StringDecoder.decode("", 344015999),
            StringDecoder.decode("", -888880546),
            StringDecoder.decode("", -816326258),
            StringDecoder.decode("", 47466269),
            StringDecoder.decode("", -191974686),
            StringDecoder.decode("", -823571137),
            StringDecoder.decode("", 1965731351),
            StringDecoder.decode("", 625463692),
            StringDecoder.decode("", 1503955146),
            StringDecoder.decode("", 1633686138),
            StringDecoder.decode("", -937978225),
            StringDecoder.decode("", 210809620),
            StringDecoder.decode("", 1946093589),
            StringDecoder.decode("", -1006884440),
            StringDecoder.decode("", 617460699),
            StringDecoder.decode("", 625662509),
            StringDecoder.decode("", 1313529047),
            StringDecoder.decode("", 1209434802),
            StringDecoder.decode("", 731615582),
            StringDecoder.decode("", 467333505),
            StringDecoder.decode("", 306283003),
            StringDecoder.decode("", 787569369)
         };
      }
   }
}
