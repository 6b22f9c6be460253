/*
 * Application subclass that, at process start, initialises the Facebook SDK and app event logging.
 * On the first launch it then turns on the IMPORTANT notification setting and records that in
 * private preferences. It also hands out a random session id that lives for the process.
 */
package app.ym.sondakika;

import android.content.SharedPreferences;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.alralix.core.AppAlraLixCore;
import com.alralix.core.utils.enums.YMNotificationSettingType;
import com.alralix.core.utils.managers.NotificationSettingsManager;

import java.util.UUID;

public class SonDakikaApplication extends AppAlraLixCore {

    private static final String KEY_APP_FIRST_LAUNCH = "key.user.first.launch";

    private static String sessionId;

    /**
     * Creates the id on the first call and returns the same value afterwards until the process
     * ends.
     */
    public static String sharedSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

	@Override
	public void onCreate() {
		super.onCreate();

        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        checkIfFirstLaunch();
	}

    private void checkIfFirstLaunch() {
        SharedPreferences sharedPreferences = getSharedPreferences("preferences_ym", MODE_PRIVATE);
        if (sharedPreferences != null) {

            // A missing key reads as true, so a fresh install counts as the first launch.
            boolean isAppFirstLaunched = sharedPreferences.getBoolean(KEY_APP_FIRST_LAUNCH, true);
            if (isAppFirstLaunched) {
                NotificationSettingsManager notificationSettingsManager = new NotificationSettingsManager(getApplicationContext());
                notificationSettingsManager.saveNotificationSetting(YMNotificationSettingType.IMPORTANT, true);
                // Storing false makes this default-setting step run only once per install.
                sharedPreferences.edit().putBoolean(KEY_APP_FIRST_LAUNCH, false).apply();
            }
        }
    }
}
