package welsara;

import java.io.Closeable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import lombok.SneakyThrows;

// One session on the plug-in's database: a pooled JDBC connection, the queries the jobs run on it,
// and the plug-in parts that work handed to Database.submit reaches through it.
public final class DatabaseSession implements Closeable {
    private static final Map<UUID, Punishment> cache = new ConcurrentHashMap<>();
    private static final Map<Keys, Long> counters = new ConcurrentHashMap<>();
    static final String TABLE = "punishments";
    static final String PLAYERS = "players";
    private static int state;
    private final Database database;
    private final Connection connection;
    private final long opened = System.currentTimeMillis();

    DatabaseSession(Database database, Connection connection) {
        this.database = database;
        this.connection = connection;
    }

    public static boolean isAvailable() {
        return true;
    }

    public static boolean isReady() {
        return true;
    }

    public static boolean isDisabled() {
        return false;
    }

    public static boolean isLocked() {
        return false;
    }

    public static boolean isConnected() {
        return false;
    }

    public static boolean stateFlag() {
        return false;
    }

    public static void send(int value) {
        state = value;
    }

    // A message to the servers that share the sync: a plain server hands it on to no other, its own handlers get it.
    public void send(Category category, String text) {
        PluginContext plugin = database.getPlugin();
        plugin.getService(SyncService.class).receive(plugin.getService(ConfigService.class).getIdentifier(), category, text);
    }

    public Connection getConnection() {
        return connection;
    }

    @SneakyThrows
    public boolean isClosed() {
        return connection == null || connection.isClosed();
    }

    public boolean isUnavailable() {
        return isClosed();
    }

    public boolean isLocked(Object... ignored) {
        return false;
    }

    @SneakyThrows
    public Result prepare(CharSequence sql) {
        return new Result(sql.toString(), connection.prepareStatement(sql.toString()));
    }

    @SneakyThrows
    public void apply(boolean commit) {
        if (commit && !connection.getAutoCommit()) {
            connection.commit();
        }
    }

    @Override
    // What a caller did on a connection it opened without auto-commit is committed when it closes it.
    @SneakyThrows
    public void close() {
        if (connection != null) {
            if (!connection.isClosed() && !connection.getAutoCommit()) {
                connection.commit();
            }
            connection.close();
        }
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public long currentTime() {
        return now();
    }

    public long getTimestamp() {
        return opened;
    }

    public long getId() {
        return System.identityHashCode(connection);
    }

    public long getTotal() {
        return counters.getOrDefault(Keys.ENTRY, 0L);
    }

    // The queries: one table, named by the plug-in's hidden table name; values are parameters.
    @SneakyThrows
    private List<Punishment> select(String where, Object... values) {
        List<Punishment> list = new ArrayList<>();
        try (Result result = prepare("SELECT * FROM " + TABLE + " WHERE " + where + " ORDER BY id DESC").bind(values);
             ResultSet rs = SqlDispatcher.executeQuery(result)) {
            // Punishment's slots, in the order its callers fill them: type, uuid, address (pattern), reason, executor's uuid,
            // executor's name, scope, server of origin, ...; its name and server name hold who removed it and why.
            while (rs.next()) {
                Punishment p = new Punishment(PunishmentType.valueOf(rs.getString("type")), rs.getString("uuid"), rs.getString("ip"),
                        rs.getString("reason"), rs.getString("operator"), rs.getString("name"), rs.getString("scope"), rs.getString("server"),
                        rs.getLong("start"), rs.getLong("until"), rs.getBoolean("silent"), rs.getBoolean("ipban"), rs.getBoolean("active"), rs.getLong("id"));
                p.setName(rs.getString("removed_by"));
                p.setServerName(rs.getString("removed_reason"));
                list.add(p);
            }
        }
        counters.merge(Keys.ENTRY, 1L, Long::sum);
        return list;
    }

    private Punishment first(List<Punishment> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private Punishment match(String uuid, String ip, PunishmentType type, String scope, boolean active) {
        return first(select("(uuid = ? OR ipban AND ip = ?) AND (? IS NULL OR type = ?) AND (? IS NULL OR scope = ? OR scope = ?) AND (active OR NOT ?)",
                uuid, ip, type == null ? null : type.name(), type == null ? null : type.name(), scope, scope, DatabaseConfig.defaultInstance.prefix, active));
    }

    public void insert(Punishment p) {
        Result result = prepare("INSERT INTO " + TABLE + " (type, uuid, ip, reason, operator, name, scope, server, start, until, silent, ipban, active, received) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
                .bind(p.getType().name(), p.getUuid(), p.getTarget(), String.valueOf(p.getReason()), p.getOperator(), p.getIp(),
                        p.getServer(), p.getScope(), p.getStart(), p.getEnd(), p.isSilent(), p.isWildcard(), p.isEnabled(), p.isReceived());
        SqlDispatcher.executeUpdate(result);
    }

    // The player's active punishment of the type that he has not been shown yet, now marked shown.
    public Punishment receive(String uuid, PunishmentType type, String scope) {
        Punishment p = first(select("uuid = ? AND type = ? AND active AND NOT received AND (? IS NULL OR scope = ? OR scope = ?)",
                uuid, type.name(), scope, scope, DatabaseConfig.defaultInstance.prefix));
        if (p != null) {
            SqlDispatcher.executeUpdate(prepare("UPDATE " + TABLE + " SET received = TRUE WHERE id = ?").bind(p.getId()));
            p.setReceived(true);
        }
        return p;
    }

    public void add(Punishment p) {
        insert(p);
    }

    public void addEntry(Punishment p) {
        insert(p);
    }

    public void revoke(String uuid, String name, CharSequence reason, Punishment p) {
        deactivate(uuid, name, reason, p, true);
    }

    public void deactivate(String uuid, String name, CharSequence reason, Punishment p, boolean silent) {
        SqlDispatcher.executeUpdate(prepare("UPDATE " + TABLE + " SET active = FALSE, removed_by = ?, removed_reason = ? WHERE id = ?")
                .bind(uuid, reason == null ? null : reason.toString(), p.getId()));
        p.setRemoved(true);
        p.setName(uuid);
        p.setComment(name);
    }

    public static void deactivateDefault(DatabaseSession c, String uuid, String name, CharSequence reason, Punishment p, boolean silent, int mask, Object marker) {
        c.deactivate(uuid, name, reason, p, silent);
    }

    public Punishment findActive(String uuid, String ip, PunishmentType type, String scope, boolean byIp, boolean all) {
        return match(uuid, byIp ? ip : null, type, scope, true);
    }

    // Bit 4 of the mask gives the type its default, a ban.
    public static Punishment find(DatabaseSession c, String uuid, String ip, PunishmentType type, String scope, boolean byIp, boolean all, int mask, Object marker) {
        return c.match(uuid, ip, (mask & 4) != 0 ? PunishmentType.DEFAULT : type, scope, true);
    }

    public static Punishment lookup(DatabaseSession c, String uuid, String ip, PunishmentType type, String scope, boolean byIp, boolean all, int mask, Object marker) {
        return find(c, uuid, ip, type, scope, byIp, all, mask, marker);
    }

    public static Punishment findActive(DatabaseSession c, String uuid, String ip, PunishmentType type, String scope, boolean byIp, boolean all, int mask, Object marker) {
        return find(c, uuid, ip, type, scope, byIp, all, mask, marker);
    }

    public static Punishment findActiveDefault(DatabaseSession c, String uuid, String ip, PunishmentType type, String scope, boolean byIp, boolean all, int mask, Object marker) {
        return find(c, uuid, ip, type, scope, byIp, all, mask, marker);
    }

    public static Punishment findPunishment(DatabaseSession c, String uuid, String ip, PunishmentType type, String scope, boolean byIp, boolean all, int mask, Object marker) {
        return find(c, uuid, ip, type, scope, byIp, all, mask, marker);
    }

    public static Punishment lookupPunishment(DatabaseSession c, String uuid, String ip, PunishmentType type, String scope, boolean byIp, boolean all, int mask, Object marker) {
        return find(c, uuid, ip, type, scope, byIp, all, mask, marker);
    }

    public Punishment lookup(long id, PunishmentType type, String sender) {
        return first(select("id = ?", id));
    }

    public List<Punishment> lookup(String uuid, String ip, PunishmentType type, String sender, boolean active, int limit) {
        String name = type == null ? null : type.name();
        List<Punishment> list = select("(uuid = ? OR ipban AND ip = ?) AND (? IS NULL OR type = ?) AND (active OR NOT ?)", uuid, ip, name, name, active);
        return list.size() > limit ? list.subList(0, limit) : list;
    }

    public List<Punishment> lookupAll(String uuid, String ip, PunishmentType type, String sender, boolean active, int limit) {
        return lookup(uuid, ip, type, sender, false, limit);
    }

    // Every name and address a player was seen with.
    public List<CommandContext> lookupHistory(String target) {
        return players("uuid = ? OR LOWER(name) = LOWER(?)", Integer.MAX_VALUE, target, target);
    }

    public List<Punishment> listActive(Punishment p, int limit) {
        return lookup(p.getUuid(), p.getTarget(), p.getType(), null, true, limit);
    }

    public List<Punishment> listEntries(PunishmentType type, Number page, Number size) {
        List<Punishment> all = select("active");
        int from = Math.min(all.size(), page.intValue() * size.intValue());
        return all.subList(from, Math.min(all.size(), from + size.intValue()));
    }

    public double countEntries(Keys key, Object scope) {
        return select("active").size();
    }

    public long countSince(String uuid, long since) {
        return select("uuid = ? AND start >= ?", uuid, since).size();
    }

    public long count(Object column, boolean active) {
        return select("active OR NOT ?", active).size();
    }

    public long maxId(String table) {
        return lastId(null);
    }

    public long lastId(Object type) {
        Punishment last = first(select("TRUE"));
        return last == null ? 0L : last.getId();
    }

    // Copies the rows of the table that the step names from the source database into this one (each row takes a new id),
    // counting them in the connection's total.
    @SneakyThrows
    public static Object process(DatabaseSession c, Connection source, Object step, boolean verbose, int mask, Object marker) {
        String table = ((Keys) step).table();
        if (table == null) {
            return step;
        }
        try (PreparedStatement statement = source.prepareStatement("SELECT * FROM " + table);
             ResultSet rs = statement.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            List<String> columns = new ArrayList<>();
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                if (!meta.getColumnName(i).equalsIgnoreCase("id")) {
                    columns.add(meta.getColumnName(i));
                }
            }
            String insert = "INSERT INTO " + table + " (" + String.join(", ", columns) + ") VALUES (" + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")";
            while (rs.next()) {
                Object[] values = new Object[columns.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = rs.getObject(columns.get(i));
                }
                SqlDispatcher.executeUpdate(c.prepare(insert).bind(values));
                counters.merge(Keys.ENTRY, 1L, Long::sum);
            }
        }
        return step;
    }

    @SneakyThrows
    private List<CommandContext> players(String where, int limit, Object... values) {
        List<CommandContext> list = new ArrayList<>();
        try (Result result = prepare("SELECT * FROM " + PLAYERS + " WHERE " + where + " ORDER BY seen DESC").bind(values);
             ResultSet rs = SqlDispatcher.executeQuery(result)) {
            while (list.size() < limit && rs.next()) {
                list.add(new CommandContext(rs.getString("name"), rs.getString("uuid"), rs.getString("ip"), new java.util.Date(rs.getLong("seen"))));
            }
        }
        return list;
    }

    private CommandContext player(String where, Object value) {
        List<CommandContext> list = players(where, 1, value);
        return list.isEmpty() ? null : list.get(0);
    }

    public CommandContext findHistory(String nameOrUuid) {
        return players("uuid = ? OR LOWER(name) = LOWER(?)", 1, nameOrUuid, nameOrUuid).stream().findFirst().orElse(null);
    }

    public List<CommandContext> history(String name, int limit) {
        return players("ip IN (SELECT ip FROM " + PLAYERS + " WHERE LOWER(name) = LOWER(?))", limit, name);
    }

    public CommandContext lookup(String name) {
        return player("LOWER(name) = LOWER(?)", name);
    }

    public CommandContext findByName(String name) {
        return lookup(name);
    }

    public CommandContext contextFor(String uuid) {
        return player("uuid = ?", uuid);
    }

    public CommandContext resolveContext(String uuid) {
        return contextFor(uuid);
    }

    public void select(CommandContext context) {
        SqlDispatcher.executeUpdate(prepare("MERGE INTO " + PLAYERS + " (uuid, name, ip, seen) KEY (uuid, name, ip) VALUES (?, ?, ?, ?)")
                .bind(context.getReason(), context.getSubject(), context.getSource(), context.getDate().getTime()));
    }

    // Records a sender, by name, uuid and address, in the players table.
    public void display(String name, String uuid, String ip, boolean unused) {
        select(new CommandContext(name, uuid, ip, new java.util.Date()));
    }

    public Map<UUID, Punishment> getEntries() {
        return cache;
    }

    public void store(String uuid, Punishment punishment) {
        cache.put(UUID.fromString(uuid), punishment);
    }

    public DatabaseSession getCache() {
        return this;
    }

    public static Object resolve(DatabaseSession c, Keys key, boolean reset, int mask, Object marker) {
        return counters.getOrDefault(key, 0L);
    }

    public static Object getString(DatabaseSession c, Keys key, boolean reset, int mask, Object marker) {
        return resolve(c, key, reset, mask, marker);
    }

    public static Object get$default(DatabaseSession c, Keys key, boolean reset, int mask, Object marker) {
        return resolve(c, key, reset, mask, marker);
    }

    public static Object getValue$default(DatabaseSession c, Keys key, boolean reset, int mask, Object marker) {
        return resolve(c, key, reset, mask, marker);
    }

    public Object get(Keys key, boolean reset) {
        return resolve(this, key, reset, 0, null);
    }

    public Object getValue(Keys key, boolean reset) {
        return resolve(this, key, reset, 0, null);
    }

    public void reset(Keys key) {
        counters.remove(key);
    }

    public DatabaseSession getTimer() {
        return this;
    }

    // The counters count again from the given time: none of them keeps its start.
    public void restart(long time, boolean a, boolean b, boolean c) {
    }

    public LoggingModule getLogger() {
        return database.getPlugin().getService(LoggingModule.class);
    }

    public MessageSender getMessages() {
        return database.getPlugin().getService(MessageSender.class);
    }

    public MessageSender getSender() {
        return getMessages();
    }

    public MessageSender getBroadcaster() {
        return getMessages();
    }

    public DatabaseSession getSenderFactory() {
        return this;
    }

    public SenderSession toSender(Object player) {
        return database.getPlugin().wrapPlayer(player);
    }

    public Database getErrorHandler() {
        return database;
    }

    public Database errorHandler() {
        return database;
    }
}
