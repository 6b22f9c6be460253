/*
 * Groups the configuration, token and registration steps around one Context and ServiceManager.
 * callClientSettingsService fetches the app configuration, caches it in preferences and reports
 * the outcome to an AppConfigCallListener. sendGCMToken posts the push token together with the
 * device UDID. checkPlayServices starts a given IntentService only when Google Play services is
 * usable. registerReceiver and unRegisterReceiver pair up one lazily built local receiver that
 * logs on "REGISTRATION_COMPLETE". The Context must be a BaseActivity whenever Play services is
 * unavailable, because that path casts it.
 */
package com.alralix.core.utils.managers;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.alralix.core.BaseActivity;
import com.alralix.core.R;
import com.alralix.core.ServiceDelegate;
import com.alralix.core.interfaces.AppConfigCallListener;
import com.alralix.core.models.AppConfigResponseModel;
import com.alralix.core.models.PreferencesResponseModel;
import com.alralix.core.utils.DeviceInfoUtils;
import com.alralix.core.utils.Utils;

public class AppStartServiceCallManager {

    private final Context context;
    private final ServiceManager serviceManager;

    /**
     * Built on first use and reused afterwards, so unRegisterReceiver removes exactly the instance
     * that registerReceiver added.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Stops repeated registerReceiver calls from registering the receiver twice;
     * unRegisterReceiver resets it.
     */
    private boolean isReceiverRegistered;

    public AppStartServiceCallManager(Context context, ServiceManager serviceManager) {
        this.context = context;
        this.serviceManager = serviceManager;
    }

    public void callClientSettingsService(final AppConfigCallListener callback) {
        serviceManager.makeConfigCall(new ServiceDelegate.BaseCallBack<AppConfigResponseModel>() {
            @Override
            public void onSuccess(AppConfigResponseModel appConfigResponseModel) {
                // A null body counts as a failure and goes through onError, so the listener gets
                // (false, null) and the user sees an error toast.
                if(appConfigResponseModel == null){
                    onError(context.getString(R.string.error_cannotGetConfig));

                } else {
                    // Saved before the listener is told of success, so the config is already
                    // stored when onConfigCallCompleted(true, ...) runs.
                    Utils.saveStringPreference("PREF_USER_APP_CONFIGS", appConfigResponseModel);
                    callback.onConfigCallCompleted(true, appConfigResponseModel);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // This is reached only after ServiceManager's primary and fallback backends have
                // both failed, or when the body is null.
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                callback.onConfigCallCompleted(false, null);
            }
        });
    }

    public void sendGCMToken(String tokenId, String selectedNotifs) {
        Log.e(AppStartServiceCallManager.class.getSimpleName(), "called register");
        // The success result is ignored. Failures, after the same primary-then-fallback retry,
        // show only as a long toast.
        serviceManager.makeTokenSaveCall(DeviceInfoUtils.getDeviceUDID(), tokenId, selectedNotifs, new ServiceDelegate.BaseCallBack<PreferencesResponseModel>() {
            @Override
            public void onSuccess(PreferencesResponseModel preferencesResponseModel) {
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A null class does nothing. Otherwise the service starts only if the availability check
     * passes, and that check may show a dialog or finish the activity instead.
     */
    public void checkPlayServices(Class<? extends IntentService> serviceClass) {
        if(serviceClass == null){
            return;
        }

        if (checkPlayServicesAvailability()) {
            Intent intent = new Intent(context, serviceClass);
            context.startService(intent);
        }
    }

    public void registerReceiver() {
        if(!isReceiverRegistered) {
            LocalBroadcastManager.getInstance(context).registerReceiver(getBroadCastReceiver(),
                    new IntentFilter("REGISTRATION_COMPLETE"));

            isReceiverRegistered = true;
        }
    }

    public void unRegisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(getBroadCastReceiver());
        isReceiverRegistered = false;
    }

    private boolean checkPlayServicesAvailability() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if(apiAvailability.isUserResolvableError(resultCode)){
                // Request code 9000 tags the resolution dialog. The context is cast to
                // BaseActivity here, so any other Context throws ClassCastException.
                apiAvailability.getErrorDialog((BaseActivity) context, resultCode, 9000).show();
            } else {
                // The error cannot be resolved by the user, so the hosting activity is closed and
                // false is returned.
                Log.i("SERVICE_CALL_GCM", "This device is not supported.");
                ((BaseActivity)context).finish();
            }
            return false;
        }
        return true;
    }

    private BroadcastReceiver getBroadCastReceiver() {
        if (mRegistrationBroadcastReceiver == null) {
            mRegistrationBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Reads the token through the receiver's own context; an empty or missing
                    // token logs the not-registered message.
                    String token = SharedPreferencesManager.getInstance(context).getStringValue("PREF_USER_GCM_TOKEN");
                    String message = TextUtils.isEmpty(token) ? "token has not been registered on gcm." : "token has been registered on gcm.";
                    Log.d("SERVICE_CALL_REGISTER", message);
                }
            };
        }

        return mRegistrationBroadcastReceiver;
    }

    private void checkAvailableUpdates(Object data) {

    }
}
