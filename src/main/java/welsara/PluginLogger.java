package welsara;

import java.util.logging.Level;
import java.util.logging.Logger;

// The storage layer's log.
final class PluginLogger {
    private final Logger logger;

    PluginLogger(Logger logger) {
        this.logger = logger;
    }

    public void log(Object message) {
        logger.info(String.valueOf(message));
    }

    public void debug(String format, Object[] args) {
        logger.log(Level.FINE, () -> String.format(format, args));
    }
}
