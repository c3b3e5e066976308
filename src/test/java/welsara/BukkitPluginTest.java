package welsara;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BukkitPluginTest {
    @Test
    void enablesRunsItsCommandsAndDisables(@TempDir Path dir) throws Exception {
        // -717976470 is ToggleCommand's name (a hidden string): plugin.yml declares it, WelsaRaCommand runs it
        String output = BungeePluginTest.runHost(dir,
                "-717976470\njoin Alex\nchat Alex /-717976470\nop Alex\nchat Alex /-717976470\nsleep 500\nstop\n", "host.BukkitHost");
        assertTrue(output.contains("Enabled plugin welsara"), output);
        // enabling loads the config (its name is the hidden string of key -1187871233) in the plug-in's data folder
        assertTrue(Files.exists(dir.resolve("plugins/welsara/-1187871233")), output);
        assertTrue(output.contains("[to CONSOLE] off"), output);
        // a player without the command's permission is refused; once op, the toggle turns back on
        assertTrue(output.contains("[to Alex] noPermission"), output);
        assertTrue(output.contains("[to Alex] on"), output);
    }
}
