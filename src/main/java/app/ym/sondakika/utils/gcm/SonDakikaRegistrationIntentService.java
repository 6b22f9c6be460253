/*
 * Runs on the IntentService worker thread, so the blocking Tasks.await call is allowed here. It
 * starts from the stored token and replaces it with the Firebase one when any Firebase app exists
 * and the call succeeds. Only when the result is still empty does it fall back to a "local-"
 * prefixed random UUID. The chosen token is always written back before it is handed on, so
 * subscribers, receivers and prefs all see the same value.
 */
package app.ym.sondakika.utils.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alralix.core.AppAlraLixCore;
import com.alralix.core.utils.managers.SharedPreferencesManager;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

/**
 * Gets the push token, stores it as PREF_USER_GCM_TOKEN, hands it to the subscribers of
 * YM_GCM_TOKEN_SAVE_TAG (which send it to the server) and broadcasts REGISTRATION_COMPLETE.
 * The token comes from Firebase when a Firebase app is configured; otherwise the stored token, or
 * a new local one, is used.
 */
public class SonDakikaRegistrationIntentService extends IntentService {

    private static final String TAG = "SonDakikaRegistration";

    public SonDakikaRegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferencesManager preferencesManager = SharedPreferencesManager.getInstance(this);
        String token = preferencesManager.getStringValue("PREF_USER_GCM_TOKEN");
        if (!FirebaseApp.getApps(this).isEmpty()) {
            try {
                // Tasks.await blocks until the task finishes; a failure is only logged, and the
                // stored token stays in use.
                token = Tasks.await(FirebaseMessaging.getInstance().getToken());
            } catch (Exception e) {
                Log.e(TAG, "Firebase token unavailable", e);
            }
        }
        if (TextUtils.isEmpty(token)) {
            // Saved below, so later runs reuse this id rather than making a new one, unless
            // Firebase supplies a token.
            token = "local-" + UUID.randomUUID();
        }
        preferencesManager.saveStringValue("PREF_USER_GCM_TOKEN", token);
        AppAlraLixCore.instance.getEventBus().post(token, "YM_GCM_TOKEN_SAVE_TAG");
        // Sent after the save, so a receiver that reads the prefs finds the new token.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("REGISTRATION_COMPLETE"));
    }
}
