// Stands for timber.log.Timber (TREE is the static tree).
package log;

import timber.log.Timber;

public final class AppLog {
    public static final AppLog TREE = new AppLog();

    public void log(String message, Object... args) {
        Timber.d(message, args);
    }
}
