package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each command as the proxy dispatches it from the console or a player; names and answers are hidden-string tokens. */
class CommandsTest {
    @TempDir
    static Path dir;
    static String output;

    @BeforeAll
    static void run() throws Exception {
        String[] lines = {"join Steve 10.0.0.5", "join Alex 10.0.0.6", "op Steve", "-717976470", "1722994360", "1979413493",
            "1979413493 lobby closed", "-2042626758", "-2042626758 Nobody", "395905391 Steve", "572409590 Steve",
            "1455721363 Steve", "-788005642 Steve", "-1583951295", "chat Alex /1455721363 Steve", "chat Steve /-717976470",
            "-1726954722 broadcast hello world",
            "join Carl 10.0.0.5", "-479830142", "-479830142 Alex griefing", "-2042626758 Alex", "-479830142 -u Alex",
            "-825450938 Steve", "1364834009", "join Dave 10.0.0.9", "-1686065056 Dave test", "join Dave 10.0.0.9",
            "611311744 Steve", "611311744 Nobody", "tab Steve 611311744 St", "-771753652 Steve", "chat Steve /-1112335910", "-1726954722 timezone UTC", "-1726954722 reload", "sleep 1500", "-1726954722 stats", "-1726954722 lookup Steve", "-1726954722 info", "-1726954722 apply",
            "-479830142 -m -886807945 Carl spam", "-479830142 -mu Carl", "chat Carl free", "-479830142 -w Carl language", "572409590 Alex 1"};
        output = BungeePluginTest.runHost(dir, String.join("\nsleep 400\n", lines) + "\nsleep 400\nstop\n", "host.BungeeHost");
    }

    static void answered(String who, String message) {
        assertTrue(output.contains("[to " + who + "] " + message), output);
    }

    @Test
    void toggleTellsTheSenderAndFlipsBack() {
        answered("CONSOLE", "off");
        answered("Steve", "on");
    }

    @Test
    void clearChatAnswersItsSender() {
        answered("CONSOLE", "cleared");
    }

    @Test
    void lockWantsAServerAndLocksIt() {
        answered("CONSOLE", "usageMessage");
        answered("CONSOLE", "PREFIX_TEMPLATE");
    }

    @Test
    void lookupChecksItsArgumentAndFindsNothingForAnUnknownName() {
        answered("CONSOLE", "invalidUsage");
        answered("CONSOLE", "NOT_FOUND");
    }

    @Test
    void databaseCommandsAnswerFromTheDatabase() {
        answered("CONSOLE", "resultMessage");
        answered("CONSOLE", "databaseDescription");
        answered("CONSOLE", "historyHeader");
        answered("CONSOLE", "LIST_HEADER");
        answered("CONSOLE", "pageHeader");
        answered("CONSOLE", "lookupMessage");
        // a player's list shows his entries up to the page: Alex's ban, and who lifted it
        answered("CONSOLE", "primaryServerTemplate");
    }

    @Test
    void adminCommandRunsItsJobs() {
        // the time zone is stored by its hidden statement, and the reload's hidden default messages fail to load
        assertTrue(output.contains("-1356437081punishments-477954348"), output);
        answered("CONSOLE", "seeConsole");
        // the broadcast reaches the players who hold its permission (Steve, an op), whatever their server
        answered("Steve", "154436438hello1154436438world");
        // the statistics' counters by name, and a player's record looked up and saved again
        answered("CONSOLE", "18778410440 scope.");
        answered("CONSOLE", "1355431736Steve-1158425832");
        // the server info: the database's address, and the five join checks counted
        answered("CONSOLE", "18956866jdbc:h2:");
        answered("CONSOLE", "-15858940295-11950524700545486265");
        // apply: the settings name no database type that the registry takes, so its hidden fallback statement runs
        assertTrue(output.contains("[*]1395961611"), output);
    }

    @Test
    void resolveTellsTheAccountKindOrThatNoSuchPlayerIs() {
        answered("CONSOLE", "otherStatusMessage");
        answered("CONSOLE", "playerNotFound");
    }

    @Test
    void aPlayerJoinsTheSilentList() {
        answered("Steve", "added");
    }

    @Test
    void punishBansThenLiftsWhatLookupFinds() {
        answered("CONSOLE", "usageMessage-888880546USAGE_HINT");
        answered("CONSOLE", "BAN_SUCCESS");
        assertTrue(output.contains("[kick Alex] "), output);
        answered("CONSOLE", "LOOKUP_RESULT");
        answered("Steve", "UNBAN_BROADCAST");
    }

    @Test
    void punishMutesUnmutesAndWarns() {
        // a ban is public unless a flag silences it, as this mute's: the silent mark is the prefix
        answered("CONSOLE", "BAN_BROADCAST");
        answered("CONSOLE", "prefixMUTE_BROADCAST");
        // once unmuted, Carl's chat passes
        assertTrue(output.contains("<Carl> free"), output);
        answered("CONSOLE", "WARNING_SUCCESS");
    }

    @Test
    void theBanCommandKicksWithTheBanScreenAndConfirms() {
        answered("CONSOLE", "banned");
        assertTrue(output.contains("[kick Dave] banScreen"), output);
    }

    @Test
    void aBanForABlockedReasonIsRefusedBeforeThePlayerIsKicked(@TempDir Path in) throws Exception {
        // in this JVM, so that the test can set the blocked terms (the proxy's config file does not load: its defaults are a hidden string)
        ImportTest harness = new ImportTest();
        harness.dir = in;
        PluginContext plugin = harness.plugin();
        plugin.getFlags().blockedReasonTerms.add("hate");
        ProxiedPlayer fay = ((host.BungeeHost) ProxyServer.getInstance()).join("Fay", "10.0.0.11");
        harness.players.add(new ProxySender(null, fay));
        // the refusal is the hidden string of key -901567669
        assertEquals("-901567669", assertThrows(WrappedException.class, () -> new BanCommand(plugin).execute(new ProxySender(null, ProxyServer.getInstance().getConsole()), new String[]{"Fay", "hate", "speech"})).getMessage());
        assertTrue(fay.isConnected());
    }

    @Test
    void aCommandCompletesOnlineNames() {
        assertTrue(output.contains("[tab Steve] [Steve]"), output);
    }

    @Test
    void anOnlineProxyBansAKnownNameByItsLookedUpUuidAndAnswersAnUnknownOne(@TempDir Path online) throws Exception {
        LookupTest.start(online);
        String out;
        try {
            out = BungeePluginTest.runHost(online, "-479830142 Nobody x\n-479830142 Alice x\nsleep 5000\nstop\n", "host.BungeeHost",
                    "-Dhost.onlineMode=true", "-Dwelsara.lookup.url=" + System.getProperty("welsara.lookup.url"),
                    "-Djavax.net.ssl.trustStore=" + online.resolve("key.p12"), "-Djavax.net.ssl.trustStorePassword=secret");
        } finally {
            LookupTest.stop();
        }
        // the lookup's not-found message, then Alice's ban under the uuid that the lookup server gives
        assertTrue(out.contains("[to CONSOLE] FORMATTER"), out);
        assertTrue(out.contains("[to CONSOLE] BAN_SUCCESS"), out);
        try (java.sql.Connection database = java.sql.DriverManager.getConnection("jdbc:h2:" + online.resolve("plugins/welsara/database"));
             java.sql.ResultSet bans = database.createStatement().executeQuery("SELECT uuid FROM punishments")) {
            assertTrue(bans.next());
            assertEquals("01234567-89ab-4def-8123-456789abcdef", bans.getString(1));
        }
    }

    @Test
    void altsAreListedForOnePlayerAndForAll() {
        answered("CONSOLE", "HEADER_DETAILED");
        answered("CONSOLE", "Carl");
        answered("CONSOLE", "entryMessage");
    }

    @Test
    void aPlayerWithoutThePermissionIsRefused() {
        answered("Alex", "no_permission");
    }
}
