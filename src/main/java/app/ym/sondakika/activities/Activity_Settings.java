/*
 * Settings screen with links, notification settings, feedback, app rating and the version label.
 * One click handler routes every tappable view by id. Link rows open a view intent, and the
 * notification row starts the notification screen for a result with request code 7004. The
 * feedback row builds a mail intent and the rate row opens the store listing. When that screen
 * returns RESULT_OK, its selection string is sent through ServiceManager with the device id and
 * stored push token, and the reply is shown as a toast.
 */
package app.ym.sondakika.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.ym.sondakika.R;

import com.alralix.core.AppAlraLixCore;
import com.alralix.core.BaseActivity;
import com.alralix.core.ServiceDelegate;
import com.alralix.core.analytics.DataSender;
import com.alralix.core.models.PreferencesResponseModel;
import com.alralix.core.utils.DeviceInfoUtils;
import com.alralix.core.utils.Utils;
import com.alralix.core.utils.managers.ServiceManager;
import com.alralix.core.utils.managers.SharedPreferencesManager;
import com.alralix.core.widgets.YMIconValueView;
import com.alralix.core.widgets.YMSwitchIconValueView;

import java.util.Set;

public class Activity_Settings extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, YMSwitchIconValueView.YMSwitchIconValueToggleListener, View.OnClickListener {

    ImageView brokoliWeb;
    ImageView brokoliTwitter;
    ImageView brokoliDribble;
    YMIconValueView sonDakikaWeb;
    YMIconValueView sonDakikaTwitter;

    YMIconValueView notifications;
    YMIconValueView feedback;
    YMIconValueView rateApp;
    YMIconValueView version;


    /**
     * Filled on first use by getPreferencesManager; read through that method rather than directly.
     */
    SharedPreferencesManager preferencesManager;

    @Override
    public String getAnalyticsScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.activity_settings;
    }

    @Override
    protected int transitionResource() {
        return 0;
    }

    @Override
    protected void findViews() {
        brokoliWeb = (ImageView) findViewById(R.id.settings_brokoli_web);
        brokoliTwitter = (ImageView) findViewById(R.id.settings_brokoli_twitter);
        brokoliDribble = (ImageView) findViewById(R.id.settings_brokoli_dribble);
        notifications = (YMIconValueView) findViewById(R.id.settings_notification);
        sonDakikaWeb = (YMIconValueView) findViewById(R.id.settings_sondakika_web);
        sonDakikaTwitter = (YMIconValueView) findViewById(R.id.settings_sondakika_twitter);
        feedback = (YMIconValueView) findViewById(R.id.settings_feedback);
        rateApp = (YMIconValueView) findViewById(R.id.settings_rate_app);
        version = (YMIconValueView) findViewById(R.id.settings_version);
        ImageView viewImageBrokoli = (ImageView) findViewById(R.id.viewImageBrokoli);

        // Decodes the logo bitmap and wraps it in a circular drawable so it shows as a round
        // image.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_brokoli_logo);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        roundedBitmapDrawable.setCircular(true);
        viewImageBrokoli.setImageDrawable(roundedBitmapDrawable);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDisplayHomeOptions();
        setActivityTitle(getTitle());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        // Pull-to-refresh is turned off; onError still resets its refreshing state after the save
        // call.
        swipeRefreshLayout.setEnabled(false);

        brokoliWeb.setOnClickListener(this);
        brokoliTwitter.setOnClickListener(this);
        brokoliDribble.setOnClickListener(this);
        notifications.setOnClickListener(this);
        sonDakikaWeb.setOnClickListener(this);
        sonDakikaTwitter.setOnClickListener(this);
        feedback.setOnClickListener(this);
        rateApp.setOnClickListener(this);
        version.setOnClickListener(this);

        // The version text is a fixed string formatted into settings_version, not read from the
        // package info.
        version.getSettingsText().setText(getString(R.string.settings_version, "3.0.1"));
    }

    @Override
    public void onActivityResultFetched(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Matches the request code used when opening the notification screen; other codes are
            // ignored.
            case 7004:

                // Only a RESULT_OK result carries the selection, and the notification screen sets
                // it when a switch is toggled.
                if (resultCode == RESULT_OK) {
                    callSaveNotificationsService(data.getStringExtra("YM_SELECTED_NOTIFICATIONS"));
                }
                break;
        }
    }

    @Override
    protected void onRequestPermissionsResultFetched(int requestCode, Set<String> permissionResultSet, Set<String> deniedPermissions) {

    }

    @Override
    protected <E> void onBusDataFetched(E data) {

    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onYMSwitchToggled(int viewId, boolean isOn, boolean isUserEvent) {

    }

    @Override
    public void onClick(View v) {
        // Shared by the cases below; each one assigns it before use.
        Intent intent;
        switch (v.getId()) {
            case R.id.settings_notification:
                startActivityForResult(new Intent(this, Activity_NotificationSettings.class),
                        7004);

                DataSender.logCustomEvent(DataSender.LogSettingsData.forNotification(DataSender.LogEventValue.CLICKED, null));
                break;
            case R.id.settings_sondakika_web:
                sendWebIntent(getString(R.string.sondakika_web_url));

                DataSender.logCustomEvent(DataSender.LogSettingsData.forInfoUrl());
                break;
            case R.id.settings_sondakika_twitter:
                sendWebIntent(getString(R.string.sondakika_twitter_url));

                DataSender.logCustomEvent(DataSender.LogSettingsData.forInfoTwitter());
                break;
            case R.id.settings_feedback:
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.brokoli_support_mail)});
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
                intent.putExtra(Intent.EXTRA_TEXT, Utils.getFeedbackExtraText(getString(R.string.sondakika)));
                // Starts only if some app handles mailto; otherwise nothing opens, but the event
                // is still logged.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }

                DataSender.logCustomEvent(DataSender.LogSettingsData.forFeedback());
                break;
            case R.id.settings_rate_app:
                // The value returned by getApplicationName is used as the store package id in both
                // URIs.
                String appName = DeviceInfoUtils.getApplicationName(this);
                // Tries the store app URI first and falls back to the web store page when no
                // activity handles it.
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName));
                    startActivity(intent);
                }
                DataSender.logCustomEvent(DataSender.LogSettingsData.forRate());
                break;
            // These three links open without logging any analytics event.
            case R.id.settings_brokoli_web:
                sendWebIntent(getString(R.string.brokoli_web_url));
                break;
            case R.id.settings_brokoli_twitter:
                sendWebIntent(getString(R.string.brokoli_twitter_url));
                break;
            case R.id.settings_brokoli_dribble:
                sendWebIntent(getString(R.string.brokoli_dribble_url));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW. If none exists, it shows a short toast
     * unless the activity is already finishing.
     */
    private void sendWebIntent(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException ane) {
            Context context = getApplicationContext();
            if (context != null && !isFinishing()) {
                Toast.makeText(context, context.getString(R.string.error_cannotFindAnyResult), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the shared manager from the application instance once and caches it in the field.
     */
    private SharedPreferencesManager getPreferencesManager() {
        if (preferencesManager == null) {
            preferencesManager = AppAlraLixCore.instance.getPreferencesManager();
        }
        return preferencesManager;
    }

    /**
     * A null or empty selection becomes "none", so the server gets an explicit value when every
     * category is off, for example "" becomes "none".
     */
    private void callSaveNotificationsService(String notificationKeys) {
        if (TextUtils.isEmpty(notificationKeys)) {
            notificationKeys = "none";
        }

        // Sends the device id, the token stored under PREF_USER_GCM_TOKEN and the category keys;
        // the callback runs once the server replies.
        ServiceManager.getInstance().makeTokenSaveCall(
                DeviceInfoUtils.getDeviceUDID(),
                getPreferencesManager().getStringValue("PREF_USER_GCM_TOKEN"),
                notificationKeys,
                new ServiceDelegate.BaseCallBack<PreferencesResponseModel>() {
                    @Override
                    public void onSuccess(PreferencesResponseModel preferencesResponseModel) {
                        // Both outcomes are reported through onError, which shows the message as a toast
                        if (preferencesResponseModel != null && preferencesResponseModel.resultCode == 1) {
                            onError(getString(R.string.util_configSaved));
                        } else {
                            onError(getString(R.string.error_cannotSaveNotificationConfig));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Runs for both success and failure, because onSuccess routes its message
                        // through here.
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(Activity_Settings.this, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
        );
    }
}
