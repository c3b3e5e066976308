/*
 * Finds the jar that holds ScheduledTaskRunner and returns, in seconds, the time stored on that
 * class's own entry, through the single INSTANCE. A fixed constant is returned instead when
 * AbortSignal gives a marker or ready is set.
 */
package welsara;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

final class JarTimestamp {
    protected static boolean ready;
    protected static int state;
    /**
     * No code assigns ready before this initializer runs, so ready is still false here and
     * INSTANCE is always a new object.
     */
    protected static final JarTimestamp INSTANCE = !ready ? new JarTimestamp() : null;

    private JarTimestamp() {
    }

    /**
     * Returns the modification time, in seconds, of the ScheduledTaskRunner class entry
     * inside the jar that contains it.
     */
    public final long getBuildTime() throws IOException {
        String msg = AbortSignal.getMarker();
        // A present message short-circuits the jar lookup with a fixed value.
        if (msg != null || ready) {
            return 7663906522212013818L;
        }
        // Stays -1 when no entry matches, and -1 / 1000 then gives 0.
        long buildTime = -1L;
        String filePath = JarLocator.getJarPath(ScheduledTaskRunner.class);
        File file = new File(filePath);
        JarInputStream jarInputStream = new JarInputStream((InputStream) new FileInputStream(file));
        Throwable thrown = null;
        try {
            while (true) {
                JarEntry entry = jarInputStream.getNextJarEntry();
                if (entry == null) {
                    break;
                }
                String baseName = entry.getName();
                // Names of six characters or fewer are compared unchanged.
                if (baseName.length() > 6) {
                    // Turn "path/to/Name.class" into "path.to.Name"
                    String clazz = StringUtils.replace(baseName, '/', '.', false, 4, null);
                    baseName = clazz.substring(0, baseName.length() - 6);
                }
                long time = entry.getTime();
                // Every match overwrites buildTime, so the last matching entry wins.
                if (Checks.areEqual(baseName, ScheduledTaskRunner.class.getName())) {
                    buildTime = time;
                }
            }
        } catch (Throwable t) {
            thrown = t;
            throw t;
        } finally {
            // Receives the throwable being rethrown, or null when the loop ended normally.
            CloseHelper.closeWithSuppressed(jarInputStream, thrown);
        }
        // Milliseconds are truncated to whole seconds, so 1500 gives 1.
        return buildTime / 1000L;
    }
}
