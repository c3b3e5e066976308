package welsara;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import host.BukkitHost;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BukkitPluginTest {
    @Test
    void enablesRunsItsCommandsAndDisables(@TempDir Path dir) throws Exception {
        // -717976470 is ToggleCommand's name (a hidden string): plugin.yml declares it, WelsaRaCommand runs it
        String output = BungeePluginTest.runHost(dir,
                "-717976470\njoin Alex\nchat Alex quiet please\nchat Alex /-717976470\nsleep 300\nop Alex\nchat Alex /-717976470\nsleep 500\nquit Alex\n-479830142 Alex griefing\nsleep 500\njoin Alex\njoin Bob\n-479830142 -m Bob spam\nsleep 500\nchat Bob hello\nsleep 300\njoin Eve\n-479830142 Eve 3 s griefing\nsleep 300\n-1726954722 vault Bob\n-1726954722 servers\nsleep 16000\njoin Eve\nsleep 300\n1979413493 lobby closed\nsleep 300\njoin Carl\nsleep 300\nstop\n", "host.BukkitHost");
        assertTrue(output.contains("Enabled plugin welsara"), output);
        // the start creates ChatPacketListener: its login-disconnect packet type needs a server, so it warns (its token -510341688) and goes on
        assertTrue(output.contains("NullPointerException: -510341688"), output);
        // enabling loads the config (its name is the hidden string of key -1187871233) in the plug-in's data folder
        assertTrue(Files.exists(dir.resolve("plugins/welsara/-1187871233")), output);
        assertTrue(output.contains("[to CONSOLE] off"), output);
        // with chat off, a player without the bypass is held back and told
        assertTrue(output.contains("[to Alex] filtered"), output);
        assertFalse(output.contains("<Alex> quiet please"), output);
        // a player without the command's permission is refused; once op, the toggle turns back on
        assertTrue(output.contains("[to Alex] noPermission"), output);
        assertTrue(output.contains("[to Alex] on"), output);
        // -479830142 is PunishCommand's name: once banned, Alex is refused at the join check
        assertTrue(output.contains("[refused Alex] "), output);
        // a muted player's chat line is stopped and the player told
        assertFalse(output.contains("<Bob> hello"), output);
        assertTrue(output.contains("[to Bob] STATUS_ENABLED"), output);
        // Eve's ban kicks her once; its 3 s have run out by her next join, which it no longer refuses
        assertTrue(output.contains("[kick Eve] ") && output.indexOf("[kick Eve] ") == output.lastIndexOf("[kick Eve] "), output);
        assertFalse(output.contains("[refused Eve]"), output);
        // the lock (1979413493) on this server refuses a player who may not pass it
        assertTrue(output.contains("[refused Carl] connectTemplate"), output);
        // the admin command (-1726954722): Vault's answer for Bob's permission, and after 15 s the servers that answered: none but this one
        assertTrue(output.contains("2080866432§fBukkitHost"), output);
        assertTrue(output.contains("[to CONSOLE] §71881608040"), output);
    }

    @Test
    void anAltsAlertIsHandedToTheNetworkOnlyBehindAProxy(@TempDir Path dir) throws Exception {
        Files.writeString(Files.createDirectories(dir.resolve("plugins/welsara")).resolve("-1187871233"), "syncEnabled: true\n");
        String output = BungeePluginTest.runHost(dir, "join Amy 10.0.0.7\nsleep 500\nop Amy\njoin Bea 10.0.0.7\nsleep 1000\nstop\n", "host.BukkitHost");
        assertTrue(output.contains("[to Amy] 432448028alertFormat"), output);
        // whether the server is behind a proxy is the proxied-flag check's answer: its class (the hidden string -1893759641) is not found here
        assertTrue(output.contains("ClassNotFoundException: -1893759641"), output);
    }

    // the host in this JVM, with a plugin.yml jar (the classes come from the class path)
    static BukkitHost startHost(Path dir) throws Exception {
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(dir.resolve("welsara.jar").toFile()))) {
            jar.putNextEntry(new JarEntry("plugin.yml"));
            jar.write(BukkitPluginTest.class.getResourceAsStream("/plugin.yml").readAllBytes());
        }
        Files.copy(Path.of(org.h2.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
                Files.createDirectories(dir.resolve("welsara/drivers")).resolve("h2.jar"));
        BukkitHost host = new BukkitHost(dir.toFile());
        host.start();
        return host;
    }

    @Test
    void aPlayerInSilentModeGetsNoOnesChatButHisOwn(@TempDir Path dir) throws Exception {
        // a listener hears who gets each chat line
        BukkitHost host = startHost(dir);
        Set<String> heard = ConcurrentHashMap.newKeySet();
        host.registerEvents(new Listener() {
            @EventHandler(priority = EventPriority.MONITOR)
            public void onChat(AsyncPlayerChatEvent event) {
                event.getRecipients().forEach(p -> heard.add(event.getPlayer().getName() + ">" + p.getName()));
            }
        }, null);
        host.join("Carl", "10.0.0.1");
        host.join("Dan", "10.0.0.2");
        java.lang.reflect.Field ops = BukkitHost.class.getDeclaredField("ops");
        ops.setAccessible(true);
        ((Set<String>) ops.get(host)).add("Carl");
        host.chat("Carl", "/-1112335910");
        Thread.sleep(500);
        host.chat("Dan", "hi");
        host.chat("Carl", "hello");
        host.stop();
        assertTrue(heard.containsAll(Set.of("Dan>Dan", "Carl>Carl", "Carl>Dan")), heard.toString());
        assertFalse(heard.contains("Dan>Carl"), heard.toString());
    }

    @Test
    void aBannedPlayerIsKickedAtTheAuthMeLogin(@TempDir Path dir) throws Exception {
        // the pre-login check steps aside; the AuthMe hook is registered under the event's real class name (the code's own is a hidden token)
        Files.writeString(Files.createDirectories(dir.resolve("welsara")).resolve("-1187871233"), "joinChecksDisabled: true\n");
        BukkitHost host = startHost(dir);
        PluginContext plugin = (PluginContext) host.getPlugin("welsara");
        assertTrue(plugin.registerHook("fr.xephi.authme.events.LoginEvent", new EventSubscriber[]{new LoginListener(plugin)}));
        host.join("Zed", "10.0.0.9").kickPlayer("gone");
        Thread.sleep(500);
        host.callSyncMethod(null, () -> host.dispatchCommand(host.getConsoleSender(), "-479830142 Zed griefing")).get();
        Thread.sleep(500);
        Player zed = host.join("Zed", "10.0.0.9");
        Player amy = host.join("Amy", "10.0.0.8");
        Thread.sleep(500);
        host.stop();
        assertFalse(zed.isOnline());
        assertTrue(amy.isOnline());
    }
}
