// Stands for timber.log.Timber (tree is the static tree).
package logs;

import timber.log.Timber;

public final class AppLog {
    public static final AppLog tree = new AppLog();

    public void log(String message, Object... args) {
        Timber.d(message, args);
    }
}
