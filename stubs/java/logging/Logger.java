// Stands for timber.log.Timber (DEFAULT, tree and instance are the one static tree).
package logging;

import timber.log.Timber;

public final class Logger {
    public static final Logger DEFAULT = new Logger();
    public static final Logger tree = DEFAULT;
    public static final Logger instance = DEFAULT;

    public void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public void info(String message, Object... args) {
        Timber.i(message, args);
    }
}
