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

    static PluginLogger of(Class type) {
        return new PluginLogger(Logger.getLogger(type.getName()));
    }

    // A throwable given as the last argument is logged with the message.
    public void error(String format, Object[] args) {
        logger.log(Level.SEVERE, String.format(format, args), args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null);
    }

    public void debug(String format, Object[] args) {
        logger.log(Level.FINE, () -> String.format(format, args));
    }
}
