package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BungeePluginTest {
    /**
     * Runs the host stand-in in its own JVM, as the README starts it: the plug-in's classes come from
     * its jar in the plugins folder, the host's from a folder of their own, the API from the class path;
     * the options go to its JVM.
     */
    static String runHost(Path dir, String input, String hostClass, String... options) throws Exception {
        Path classes = Path.of(BungeePlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path plugins = Files.createDirectories(dir.resolve("plugins"));
        Path host = Files.createDirectories(dir.resolve("host"));
        Files.copy(Path.of(org.h2.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
                Files.createDirectories(plugins.resolve("welsara/drivers")).resolve("h2.jar"));
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(plugins.resolve("welsara.jar").toFile()));
             Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String name = classes.relativize(file).toString().replace(File.separatorChar, '/');
                if (name.startsWith("welsara/")) {
                    jar.putNextEntry(new JarEntry(name));
                    jar.write(Files.readAllBytes(file));
                } else {
                    Files.createDirectories(host.resolve(name).getParent());
                    Files.copy(file, host.resolve(name));
                }
            }
            for (String descriptor : List.of("bungee.yml", "plugin.yml")) {
                jar.putNextEntry(new JarEntry(descriptor));
                jar.write(BungeePluginTest.class.getResourceAsStream("/" + descriptor).readAllBytes());
            }
        }
        List<String> path = new ArrayList<>(List.of(host.toString()));
        List<String> entries = new ArrayList<>(List.of(System.getProperty("java.class.path").split(File.pathSeparator)));
        if (BungeePluginTest.class.getClassLoader() instanceof URLClassLoader loader) {
            for (URL url : loader.getURLs()) {
                entries.add(Path.of(url.toURI()).toString());
            }
        }
        for (String entry : entries) {
            if (!entry.endsWith("classes") && !entry.equals(classes.toString())) {
                path.add(entry);
            }
        }
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        command.addAll(List.of(options));
        command.addAll(List.of("-cp", String.join(File.pathSeparator, path), hostClass, plugins.toString()));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    @Test
    void enablesTakesPlayersAndDisables(@TempDir Path dir) throws Exception {
        String output = runHost(dir, "join Steve 10.0.0.5\nchat Steve hello\nquit Steve\nstop\n", "host.BungeeHost");
        assertTrue(output.contains("Enabled plugin welsara"), output);
        // the enable line ends with the hidden string of key -1712994444, the disable line with -1274125220
        assertTrue(output.contains("-1712994444"), output);
        assertTrue(output.contains("<Steve> hello"), output);
        assertTrue(output.contains("-1274125220"), output);
    }
}
