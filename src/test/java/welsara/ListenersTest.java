package welsara;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The proxy's listeners as players join and chat; names and answers are hidden-string tokens. */
class ListenersTest {
    @TempDir
    static Path dir;
    static String output;

    @BeforeAll
    static void run() throws Exception {
        String[] lines = {"join Steve 10.0.0.5", "op Steve", "join Alex 10.0.0.6", "join Bob 10.0.0.7", "quit Alex",
            "-479830142 Alex griefing", "join Alex 10.0.0.6", "-479830142 -m Bob spam", "quit Bob", "join Bob 10.0.0.7",
            "chat Bob muted line", "chat Steve staff line", "-717976470", "chat Steve while off", "join Carl 10.0.0.8",
            "chat Carl quiet please", "-717976470", "chat Carl back on", "join Eve 10.0.0.9", "quit Eve", "-479830142 -w Eve language",
            "join Eve 10.0.0.9", "join Eve 10.0.0.9", "chat Eve warned", "-479830142 -w Carl language", "quit Carl", "join Carl 10.0.0.8"};
        output = BungeePluginTest.runHost(dir, String.join("\nsleep 400\n", lines) + "\nsleep 400\nstop\n", "host.BungeeHost");
    }

    @Test
    void aBannedPlayersJoinIsRefusedWithTheBanScreen() {
        assertTrue(output.contains("[kick Alex] banScreen"), output);
        assertTrue(output.contains("[to Steve] punishmentNotice"), output);
    }

    @Test
    void aMutedPlayerJoinsButHisChatIsHeldBack() {
        assertFalse(output.contains("[kick Bob]"), output);
        assertFalse(output.contains("<Bob> muted line"), output);
        assertTrue(output.contains("<Steve> staff line"), output);
        // each notice reaches each reader once: the mute's broadcast the console, Bob's held line the op Steve
        once("[to CONSOLE] MUTE_BROADCAST");
        once("[to Steve] NOTIFY_TEMPLATE");
    }

    @Test
    void aWarningGivenWhileAwayIsShownAtTheNextJoinOnly() {
        once("[kick Eve] banScreen");
        assertTrue(output.contains("<Eve> warned"), output);
        // Carl was online when warned, so he had it then
        assertFalse(output.contains("[kick Carl]"), output);
    }

    static void once(String line) {
        assertTrue(output.contains(line) && output.indexOf(line) == output.lastIndexOf(line), output);
    }

    @Test
    void chatTurnedOffHoldsBackAllButStaff() {
        assertTrue(output.contains("[to Carl] filtered"), output);
        assertFalse(output.contains("<Carl> quiet please"), output);
        assertTrue(output.contains("<Steve> while off"), output);
        assertTrue(output.contains("<Carl> back on"), output);
    }
}
