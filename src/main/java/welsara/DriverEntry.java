package welsara;

import java.io.File;

// A JDBC driver jar and the driver class it holds.
final class DriverEntry {
    private final String className;
    private final File jar;

    DriverEntry(String className, File jar) {
        this.className = className;
        this.jar = jar;
    }

    public String getClassName() {
        return className;
    }

    public File getJar() {
        return jar;
    }
}
