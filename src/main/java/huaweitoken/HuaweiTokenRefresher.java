/*
 * Starts a new TokenThread on every call; refresh returns at once and the token is saved later.
 */
package huaweitoken;

import android.content.Context;

import hms.TokenThread;

public final class HuaweiTokenRefresher {
    public static void refresh(Context context) {
        new TokenThread(context).start();
    }
}
