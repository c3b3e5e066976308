/*
 * Picks a name out of command-style arguments. The first argument whose lowercased form starts
 * with a marker has a fixed number of leading characters cut off, and the rest is mapped through
 * resolveName; if none matches, a shared default instance is used. resolve chains findEntry and
 * resolvePrefix. resolveName maps names in one group to a fixed string and names in another to the
 * session's name. Every check reads a static string table, which the static initializer fills
 * before anything else.
 */
package welsara;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import lombok.NonNull;

final class DatabaseConfig {
    protected static final DatabaseConfig defaultInstance;
    /**
     * Minimum length for a matching argument and the number of characters cut from it; it comes
     * from strings[10], not from the strings[5] marker tested in findEntry.
     */
    private static final int prefixLength;
    private static String[] strings;
    protected final String prefix;

    static {
        // Must run first, because the two assignments below index into the table.
        loadStrings();
        defaultInstance = new DatabaseConfig(strings[9]);
        prefixLength = strings[10].length();
    }

    public static String resolve(SenderSession player, String[] args, String defaultTemplate,
            String defaultReason) {
        DatabaseConfig config = findEntry(player, Arrays.asList(args), false, defaultReason);
        // updateList is false, so the Arrays.asList view is never asked to remove an element,
        // which it would reject with UnsupportedOperationException.
        return config.resolvePrefix(player, defaultTemplate, defaultReason);
    }

    public String resolvePrefix(SenderSession player, String defaultTemplate, String defaultReason) {
        String prefix = this.prefix;
        // A null or empty prefix falls through to resolveName, with defaultTemplate as the name.
        if (prefix != null && !prefix.isEmpty()) {
            return prefix;
        }
        return resolveName(player, defaultTemplate, defaultReason);
    }

    /**
     * Returns an entry built from the first argument that starts with the prefix, optionally removing
     * that argument from the list, or the default instance if no argument matches.
     */
    public static DatabaseConfig findEntry(SenderSession player, List<String> args,
            boolean updateList, String defaultReason) {
        Iterator<String> iter = args.iterator();

        while (iter.hasNext()) {
            String s = iter.next();
            // Shorter arguments are skipped, so the substring call below stays in range.
            if (s.length() >= prefixLength) {
                // Locale.ENGLISH keeps lowercasing the same whatever the default locale is.
                if (s.toLowerCase(Locale.ENGLISH).startsWith(strings[5])) {
                    String stripped = s.substring(prefixLength);
                    String dbName = resolveName(player, stripped, defaultReason);
                    if (updateList) {
                        // Removing through the iterator keeps the loop valid; a list without
                        // remove support throws here.
                        iter.remove();
                    }
                    return new DatabaseConfig(dbName);
                }
            }
        }

        return defaultInstance;
    }

    private static void loadStrings() {
        strings = new String[]{StringCipher.decrypt("", 27184802), StringCipher.decrypt("", -1473997107),
                StringCipher.decrypt("", -1142855534), StringCipher.decrypt("", 2058980775),
                StringCipher.decrypt("", 298206839),
                StringCipher.decrypt("", -520183974), StringCipher.decrypt("", 1588055683),
                StringCipher.decrypt("",
                -1520917291),
                StringCipher.decrypt("",
                -589211903), StringCipher.decrypt("", 2029942568), StringCipher.decrypt("", 415911443)};
    }

    public static boolean sameNameIgnoreCase(@NonNull String a, @NonNull String b) {
        // Two names count as equal whenever either one is in the MySQL group; otherwise case is
        // ignored.
        if (!isMysqlType(a) && !isMysqlType(b)) {
            return a.equalsIgnoreCase(b);
        }
        return true;
    }

    public static boolean isLocalType(String name) {
        return name.equalsIgnoreCase(strings[3]) || name.equalsIgnoreCase(strings[4]);
    }

    public DatabaseConfig(String prefix) {
        this.prefix = prefix;
    }

    public static boolean isMysqlType(String name) {
        // The first entry must match exactly, the other two ignore case.
        return name.equals(strings[0]) || name.equalsIgnoreCase(strings[1]) || name.equalsIgnoreCase(strings[2]);
    }

    public static String resolveName(SenderSession player, String configName, String defaultReason) {
        if (isMysqlType(configName)) {
            return strings[6];
        }
        if (isLocalType(configName)) {
            String name = player.getName();
            // A session with no name yields defaultReason instead of null.
            if (name == null) {
                return defaultReason;
            }
            return name;
        }
        // A name in neither group is returned unchanged.
        return configName;
    }

    public static boolean containsLocalType(Iterable<String> configNames) {
        Iterator<String> iterator = configNames.iterator();
        // Stops at the first local-type name; an empty iterable gives false.
        while (iterator.hasNext()) {
            String name = iterator.next();
            if (isLocalType(name)) {
                return true;
            }
        }
        return false;
    }
}
