/*
 * Requests the current FCM token and hands the asynchronous result to TokenListener, which saves
 * it; refresh returns before the token arrives.
 */
package firebasetoken;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import fcm.TokenListener;

public final class FirebaseTokenRefresher {
    public static void refresh(Context context) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenListener(context));
    }
}
