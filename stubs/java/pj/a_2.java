// Stands for timber.log.Timber (obfuscated pj.a_2: static tree a; a = d, b = e, c = d).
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
