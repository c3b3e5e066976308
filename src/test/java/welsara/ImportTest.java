package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import net.md_5.bungee.api.ProxyServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The import jobs as the admin command's import starts them (on an online proxy, names through the lookup server), and the join check's country filter; the import type, file name and JSON keys are hidden-string tokens. */
class ImportTest {
    @TempDir
    Path dir;
    final List<Task> modules = new ArrayList<>();
    final List<String> answers = new ArrayList<>();
    final List<SenderSession> players = new ArrayList<>();

    PluginContext plugin() throws Exception {
        if (ProxyServer.getInstance() == null) {
            new host.BungeeHost(dir.toFile());
        }
        Files.createDirectories(dir.resolve("drivers"));
        Files.copy(Path.of(org.h2.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()), dir.resolve("drivers/h2.jar"));
        PluginApi plugin = (PluginApi) Proxy.newProxyInstance(PluginApi.class.getClassLoader(), new Class[]{PluginApi.class}, (p, m, a) -> switch (m.getName()) {
            case "getDataFolder" -> dir.toFile();
            case "getLogger" -> Logger.getLogger("test");
            case "getOrder" -> (byte) 1;
            case "registerModule" -> ((Task) a[0]).isEnabled();
            case "getPlayers" -> players.toArray(new SenderSession[0]);
            case "getModule" -> modules.stream().filter(((Class<?>) a[0])::isInstance).findFirst().orElse(null);
            case "executeTask" -> {
                ((Runnable) a[0]).run();
                yield null;
            }
            default -> m.isDefault() ? InvocationHandler.invokeDefault(p, m, a) : null;
        });
        PluginLocator.instance.set(plugin);
        modules.addAll(List.of(ModuleLoader.createModules(plugin)));
        plugin.getService(ConfigService.class).register();
        return plugin;
    }

    void runImport(PluginContext plugin, String type) {
        SenderSession sender = (SenderSession) Proxy.newProxyInstance(SenderSession.class.getClassLoader(), new Class[]{SenderSession.class}, (p, m, a) -> {
            if (m.getName().equals("sendRaw")) {
                answers.add(String.valueOf(a[0]));
            }
            return m.getReturnType() == boolean.class ? m.getName().equals("hasPermission") : null;
        });
        plugin.getFlags().type = type;
        new Environment(plugin).execute(sender, new String[]{"import"});
    }

    @Test
    void banFileImportStoresEachBanOnceAndRecordsThePlayer() throws Exception {
        // an online proxy: the ban's source (Alice) has her uuid from the lookup server
        LookupTest.start(Files.createDirectories(dir.resolve("lookup")));
        PluginContext plugin = plugin();
        // The importer reads its file from the server's working directory.
        File file = new File(StringDecoder.decode("", 1374493819));
        String uuid = "5a2c1a3e-0000-4000-8000-000000000001";
        host.BungeeHost.onlineMode = true;
        Files.writeString(file.toPath(), "[{\"645470666\":\"Steve\",\"1989104573\":\"" + uuid + "\",\"-1561292196\":\"11272413\",\"2080229687\":\"Alice\","
                + "\"-2050387950\":\"559473019\",\"-1745700819\":\"griefing\"},{\"645470666\":\"NoSource\",\"1989104573\":\"x\",\"-1561292196\":\"11272413\"}]");
        try {
            runImport(plugin, StringDecoder.decode("", 232880755));
            runImport(plugin, StringDecoder.decode("", 232880755));
        } finally {
            file.delete();
            host.BungeeHost.onlineMode = false;
            LookupTest.server.stop();
        }
        assertTrue(answers.contains("added"), answers.toString());
        try (DatabaseSession connection = plugin.getService(ConfigService.class).openConnection(false)) {
            Punishment ban = DatabaseSession.lookup(connection, uuid, null, null, null, false, false, 62, null);
            assertNotNull(ban);
            assertEquals("griefing", ban.getReason().toString());
            assertEquals(-1L, ban.getEnd());
            assertEquals("01234567-89ab-4def-8123-456789abcdef", ban.getOperator());
            assertNull(DatabaseSession.lookup(connection, "x", null, null, null, false, false, 62, null));
            assertEquals(1, connection.countEntries(Keys.DEFAULT, null));
            // the player's punishment count (BalanceCommand's) finds the ban by his uuid
            assertEquals(1, connection.countSince(uuid, -1));
        }
        assertEquals(List.of("Steve"), plugin.getService(DataStore.class).getEntries().stream().map(CommandContext::getSubjectName).toList());
    }

    @Test
    void countryFilterRefusesACountryNotAllowedOrBlocked() throws Exception {
        PluginContext plugin = plugin();
        Flags flags = plugin.getService(LoggingModule.class).getFlags();
        assertNull(plugin.getService(LoggingModule.class).countryFilter());
        flags.countryFilterEnabled = true;
        // the lookup library's class is a hidden string, so every address is in the country of that token
        String country = StringDecoder.decode("", -1033833446);
        flags.allowedCountries = new String[]{"XX"};
        GeoLookup filter = plugin.getService(LoggingModule.class).countryFilter();
        assertEquals(country, filter.checkCountry("10.0.0.2"));
        flags.allowedCountries = new String[]{country};
        assertNull(filter.checkCountry("10.0.0.2"));
        flags.blockedCountries = new String[]{country};
        assertEquals(country, filter.checkCountry("10.0.0.2"));
    }

    @Test
    void sqlImportFindsNoConnectionOrOpensALocalFileAndItsHiddenQueryFailsAtTheOtherDatabase() throws Exception {
        PluginContext plugin = plugin();
        String type = StringCipher.decode("", -388374683);
        runImport(plugin, type);
        assertEquals(List.of("CONNECTING", "UNKNOWN_TYPE"), answers);
        // a database that is not remote is opened from its file: the connecting message, its text set to the path's placeholder, names the file
        plugin.getFlags().path = Files.createFile(dir.resolve("local.mv.db")).toString();
        Message.CONNECTING.setValue(StringCipher.decrypt("", -986225452) + StringDecoder.decode("", 1316208498));
        answers.clear();
        try {
            runImport(plugin, StringDecoder.decode("", 372198120));
        } finally {
            Message.CONNECTING.setValue("CONNECTING");
        }
        assertEquals(List.of(plugin.getFlags().path, "CONNECTION_FAILED"), answers);
        try (java.sql.Connection other = DriverManager.getConnection("jdbc:h2:" + dir.resolve("other"));
             DatabaseSession connection = plugin.getService(ConfigService.class).openConnection(false)) {
            other.createStatement().execute("CREATE TABLE bans (name VARCHAR(16), uuid BINARY(16), reason VARCHAR(255))");
            other.createStatement().execute("INSERT INTO bans VALUES ('Alex', X'00000000000000000000000000000001', 'spam')");
            assertThrows(SQLException.class, () -> new SqlBanImporter(plugin).handle(type, null, connection, other, true));
            assertEquals(0, connection.countEntries(Keys.DEFAULT, null));
        }
    }

    @Test
    void ownTablesImportCopiesThePunishmentsAndPlayersOfAnotherDatabase() throws Exception {
        PluginContext plugin = plugin();
        ConfigService database = plugin.getService(ConfigService.class);
        try (java.sql.Connection other = DriverManager.getConnection("jdbc:h2:" + dir.resolve("own"));
             DatabaseSession connection = database.openConnection(false)) {
            DatabaseSession source = new DatabaseSession(database, other);
            database.setupConnection(source, false, false);
            source.insert(new Punishment(PunishmentType.BAN, "u-1", "10.0.0.1", "griefing", "op-1", "Op", "*", "lobby", 0L, -1L, false, false, true, 0L));
            source.display("Steve", "u-1", "10.0.0.1", false);
            TimedSqlTask task = new TimedSqlTask(plugin);
            task.handle(null, null, connection, other, false);
            assertEquals(2, task.getHits().get());
            assertEquals("griefing", DatabaseSession.lookup(connection, "u-1", null, null, null, false, false, 62, null).getReason().toString());
            assertEquals("u-1", connection.lookup("Steve").getReason());
        }
    }
}
