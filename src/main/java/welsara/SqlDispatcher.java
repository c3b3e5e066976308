/*
 * Routes a Result to one of the query, prepare, execute or update calls of the ConfigService that
 * PluginLocator finds. The choice depends on how the Result's SQL text starts. Each public entry
 * point first reads StateHolder.entries(). If that is null or the disabled flag is set, it returns
 * a fixed value without touching the service. The static initializer builds the prefix table once
 * and sets the table prefix to an empty string if none was set.
 */
package welsara;

import java.io.Closeable;
import java.sql.ResultSet;

final class SqlDispatcher {
    private static String[] statementPrefixes;
    protected static int flowState;
    protected static boolean disabled;
    private static String tablePrefix;

    /**
     * Without SQL text, the Result goes to query. With text, a match on the first prefix sends it
     * to prepare, a match on any of the next five sends it to execute, and anything else goes to
     * query. Returns null when there are no state entries or dispatch is disabled.
     */
    public static final ResultSet executeQuery(Result r) {
        StateEntry[] entries = StateHolder.entries();
        if (entries == null || disabled)
            return null;
        ConfigService service = PluginLocator.instance.get().lookup(ConfigService.class);
        ResultSet resultSet;

        if (r.getSql() == null) {
            // flow states 1 to 8 never leave this loop
            if (flowState >= 1 && flowState <= 8) {
                while (true) {
                }
            }
            resultSet = service.query(r);
        } else {
            String sql = r.getSql();
            // Prefix 0 is tested before the others, so SQL that matches it goes to prepare even if
            // it would also match one of the execute prefixes.
            if (StringUtils.startsWith(sql, statementPrefixes[0], false, 2, null)) {
                resultSet = service.prepare(r);
            } else {
                String statement = r.getSql();
                if (StringUtils.startsWith(statement, statementPrefixes[1], false, 2, null)
                        || StringUtils.startsWith(statement, statementPrefixes[2], false, 2, null)
                        || StringUtils.startsWith(statement, statementPrefixes[3], false, 2, null)
                        || StringUtils.startsWith(statement, statementPrefixes[4], false, 2, null)
                        || StringUtils.startsWith(statement, statementPrefixes[5], false, 2, null)) {
                    resultSet = service.execute(r);
                } else {
                    resultSet = service.query(r);
                }
            }
        }
        return resultSet;
    }

    /**
     * Casts the Result to Closeable, so a Result that does not implement it fails with
     * ClassCastException before any update. Returns a fixed constant when state entries are
     * missing or dispatch is disabled.
     */
    public static final int executeUpdate(Result r) {
        StateEntry[] entries = StateHolder.entries();
        if (entries == null || disabled)
            return -1363671186;
        ConfigService service = PluginLocator.instance.get().lookup(ConfigService.class);
        Closeable closeable = (Closeable) r;
        Throwable throwable = null;
        try {
            try {
                // flow states 1 to 17 never leave this loop
                if (flowState >= 1 && flowState <= 17) {
                    while (true) {
                    }
                }
                return service.update(r);
            } catch (Throwable caught) {
                throwable = caught;
                throw caught;
            }
        } finally {
            // Runs whether the update returns or throws, so the Result is closed on both paths.
            CloseHelper.closeWithSuppressed(closeable, throwable);
        }
    }

    /**
     * Sends every Result to prepare, whatever its SQL text.
     */
    public static final ResultSet prepareQuery(Result r) {
        StateEntry[] entries = StateHolder.entries();
        if (entries == null || disabled)
            return null;
        ConfigService service = PluginLocator.instance.get().lookup(ConfigService.class);
        // flow states 1 to 7 never leave this loop
        if (flowState >= 1 && flowState <= 7) {
            while (true) {
            }
        }
        return service.prepare(r);
    }

    private static final void initStrings() {
        if (!disabled) {
            // The order of this table is relied on: slot 0 selects prepare and slots 1 to 5 select
            // execute in executeQuery.
            statementPrefixes = new String[]{StringDecoder.decode("", 1877007267), StringDecoder.decode("", 127752830), StringDecoder.decode("", -923628748), StringDecoder.decode("", -1905362048), StringDecoder.decode("", -1319955589), StringDecoder.decode("", -2014212267),};
        }
    }

    public static void setTablePrefix(String tablePrefix) {
        SqlDispatcher.tablePrefix = tablePrefix;
    }

    public static String getTablePrefix() {
        return tablePrefix;
    }

    static {
        // Runs before initStrings, so getTablePrefix never returns null after class initialization
        // unless a caller later sets null.
        if (getTablePrefix() == null) {
            setTablePrefix("");
        }

        initStrings();
    }
}
