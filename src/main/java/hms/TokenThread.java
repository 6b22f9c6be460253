/*
 * Fetches the HMS push token and saves it through PreferenceHelper under the same key the FCM path
 * uses, so the rest of the app reads one value whichever service supplied it.
 */
package hms;

import android.content.Context;

import com.huawei.hms.aaid.HmsInstanceId;

import prefs.PreferenceHelper;

/** Asks HMS for the push token off the main thread and keeps it under "token". */
public final class TokenThread extends Thread {
    private final Context context;

    public TokenThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // The token is requested for this app's package name with the "HCM" scope.
        String token = HmsInstanceId.getInstance(context).getToken(context.getPackageName(), "HCM");
        // A null or empty token is skipped, so a token stored earlier stays in place.
        if (token != null && !token.isEmpty()) {
            PreferenceHelper.putString(context, "token", token);
        }
    }
}
