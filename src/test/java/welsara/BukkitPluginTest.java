package welsara;

import static org.junit.jupiter.api.Assertions.assertFalse;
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
                "-717976470\njoin Alex\nchat Alex /-717976470\nsleep 300\nop Alex\nchat Alex /-717976470\nsleep 500\nquit Alex\n-479830142 Alex griefing\nsleep 500\njoin Alex\njoin Bob\n-479830142 -m Bob spam\nsleep 500\nchat Bob hello\nsleep 300\n-1726954722 vault Bob\n-1726954722 servers\nsleep 16000\nstop\n", "host.BukkitHost");
        assertTrue(output.contains("Enabled plugin welsara"), output);
        // enabling loads the config (its name is the hidden string of key -1187871233) in the plug-in's data folder
        assertTrue(Files.exists(dir.resolve("plugins/welsara/-1187871233")), output);
        assertTrue(output.contains("[to CONSOLE] off"), output);
        // a player without the command's permission is refused; once op, the toggle turns back on
        assertTrue(output.contains("[to Alex] noPermission"), output);
        assertTrue(output.contains("[to Alex] on"), output);
        // -479830142 is PunishCommand's name: once banned, Alex is refused at the join check
        assertTrue(output.contains("[refused Alex] "), output);
        // a muted player's chat line is stopped and the player told
        assertFalse(output.contains("<Bob> hello"), output);
        assertTrue(output.contains("[to Bob] STATUS_ENABLED"), output);
        // the admin command (-1726954722): Vault's answer for Bob's permission, and after 15 s the servers that answered: none but this one
        assertTrue(output.contains("2080866432§fBukkitHost"), output);
        assertTrue(output.contains("[to CONSOLE] §71881608040"), output);
    }
}
