package welsara;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BukkitPluginTest {
    @Test
    void enablesOnAServerAndDisables(@TempDir Path dir) throws Exception {
        String output = BungeePluginTest.runHost(dir, "stop\n", "host.BukkitHost");
        assertTrue(output.contains("Enabled plugin welsara"), output);
        // enabling loads the config (its name is the hidden string of key -1187871233) in the plug-in's data folder
        assertTrue(Files.exists(dir.resolve("plugins/welsara/-1187871233")), output);
    }
}
