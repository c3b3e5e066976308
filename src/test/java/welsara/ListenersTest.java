package welsara;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The proxy's listeners as players join; names and answers are hidden-string tokens. */
class ListenersTest {
    @TempDir
    Path dir;

    @Test
    void aBannedPlayersJoinIsRefusedWithTheBanScreen() throws Exception {
        String output = BungeePluginTest.runHost(dir, "join Steve 10.0.0.5\nop Steve\njoin Alex 10.0.0.6\nsleep 400\nquit Alex\n"
            + "-479830142 Alex griefing\nsleep 800\njoin Alex 10.0.0.6\nsleep 800\nstop\n", "host.BungeeHost");
        assertTrue(output.contains("[kick Alex] §fbanScreen"), output);
        assertTrue(output.contains("[to Steve] punishmentNotice"), output);
    }
}
