package welsara;

import java.io.File;

// The pool's settings; the defaults open an embedded H2 file database in the plug-in's data folder,
// its driver loaded from the jar named by driverJar (a setting).
final class TaskOptions {
    String driverClassName = "org.h2.Driver";
    String driverJar = "drivers/h2.jar";
    String jdbcUrl;
    String username = "";
    String password = "";
    int maximumPoolSize = 4;
    int minimumIdle = 1;
    long connectionTimeout = 5000L;

    TaskOptions(File dataFolder) {
        this.jdbcUrl = "jdbc:h2:" + new File(dataFolder, "database").getAbsolutePath();
    }

    public int getMaximumPoolSize() {
        return maximumPoolSize;
    }

    public int getMinimumIdle() {
        return minimumIdle;
    }
}
