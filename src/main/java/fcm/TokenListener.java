/*
 * Receives the result of an asynchronous push-token request and saves the token in the app's
 * preferences through PreferenceHelper; a failed or empty result changes nothing.
 */
package fcm;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import prefs.PreferenceHelper;

/** Keeps the push token FCM hands back under "token". */
public final class TokenListener implements OnCompleteListener<String> {
    private final Context context;

    public TokenListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Task<String> task) {
        // A failed task or a null result writes nothing, so a token saved earlier is kept rather
        // than overwritten.
        if (task.isSuccessful() && task.getResult() != null) {
            PreferenceHelper.putString(context, "token", task.getResult());
        }
    }
}
