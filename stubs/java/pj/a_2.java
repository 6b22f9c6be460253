// Stands for timber.log.Timber (R8 name): `a` is the shared tree; a/c log at debug level, b at error level.
package pj;

import timber.log.Timber;

public final class a_2 {
    public static final a_2 a = new a_2();

    public void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public void b(String message, Object... args) {
        Timber.e(message, args);
    }

    public void c(String message, Object... args) {
        Timber.d(message, args);
    }
}
