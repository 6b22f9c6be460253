/*
 * Notification settings screen with five switches, one per news category. init wires each switch
 * to this listener and then calls setPreferences, which turns on the switches of saved categories.
 * Only after that restore does it set isInitialised, so toggles fired during the restore are
 * ignored. A user toggle saves the setting and flips the category in the in-memory set. It then
 * sets a RESULT_OK intent holding the allowed-notifications string for the calling screen and logs
 * an analytics event.
 */
package app.ym.sondakika.activities;

import android.content.Intent;
import android.os.Bundle;

import app.ym.sondakika.R;

import com.alralix.core.BaseActivity;
import com.alralix.core.analytics.DataSender;
import com.alralix.core.utils.Utils;
import com.alralix.core.utils.enums.YMNotificationSettingType;
import com.alralix.core.utils.managers.NotificationSettingsManager;
import com.alralix.core.widgets.YMSwitchIconValueView;

import java.util.Set;

public class Activity_NotificationSettings extends BaseActivity implements YMSwitchIconValueView.YMSwitchIconValueToggleListener {

    /**
     * False until saved state has been applied to the switches; gates onYMSwitchToggled.
     */
    boolean isInitialised;

    NotificationSettingsManager settingsManager;

    /**
     * Categories currently on: it starts as the manager's saved set and is changed on each user
     * toggle.
     */
    Set<YMNotificationSettingType> notifications;

    YMSwitchIconValueView importantNews;
    YMSwitchIconValueView economicsNews;
    YMSwitchIconValueView sportsNews;
    YMSwitchIconValueView magazineNews;
    YMSwitchIconValueView politicsNews;

    @Override
    public String getAnalyticsScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.activity_notification_settings;
    }

    @Override
    protected int transitionResource() {
        return 0;
    }

    @Override
    protected void findViews() {
        importantNews = (YMSwitchIconValueView) findViewById(R.id.notification_important_news);
        economicsNews = (YMSwitchIconValueView) findViewById(R.id.notification_economics);
        politicsNews = (YMSwitchIconValueView) findViewById(R.id.notification_politics);
        sportsNews = (YMSwitchIconValueView) findViewById(R.id.notification_sports);
        magazineNews = (YMSwitchIconValueView) findViewById(R.id.notification_magazine);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDisplayHomeOptions();
        setActivityTitle(getTitle());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        importantNews.setCallback(this);
        economicsNews.setCallback(this);
        politicsNews.setCallback(this);
        sportsNews.setCallback(this);
        magazineNews.setCallback(this);

        // Must exist before setPreferences, which reads the saved set from it.
        settingsManager = new NotificationSettingsManager(this);
        // Runs after the callbacks are attached, so switch changes made here reach
        // onYMSwitchToggled but are dropped because isInitialised is still false.
        setPreferences();
    }

    @Override
    public void onActivityResultFetched(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onRequestPermissionsResultFetched(int requestCode, Set<String> permissionResultSet, Set<String> deniedPermissions) {

    }

    @Override
    protected <E> void onBusDataFetched(E data) {

    }

    @Override
    public void onYMSwitchToggled(int viewId, boolean isOn, boolean isUserEvent) {
        // Ignore toggles fired while the saved state is being applied
        if (isInitialised) {
            // Maps the switch id to its category and passes that switch's label text as the
            // analytics subject; unknown ids do nothing.
            switch (viewId) {
                case R.id.notification_important_news:
                    savePreference(YMNotificationSettingType.IMPORTANT, isOn, importantNews.getYmText().getText().toString());
                    break;
                case R.id.notification_economics:
                    savePreference(YMNotificationSettingType.ECONOMICS, isOn, economicsNews.getYmText().getText().toString());
                    break;
                case R.id.notification_politics:
                    savePreference(YMNotificationSettingType.POLITICS, isOn, politicsNews.getYmText().getText().toString());
                    break;
                case R.id.notification_sports:
                    savePreference(YMNotificationSettingType.SPORTS, isOn, sportsNews.getYmText().getText().toString());
                    break;
                case R.id.notification_magazine:
                    savePreference(YMNotificationSettingType.MAGAZINE, isOn, magazineNews.getYmText().getText().toString());
                    break;
                default:
                    break;
            }
        }
    }

    private void setPreferences() {
        notifications = settingsManager.getSavedNotifications();

        // Only turns switches on; a category missing from the set keeps the switch state from the
        // layout.
        for (YMNotificationSettingType type : notifications) {

            switch (type) {
                case ECONOMICS:
                    economicsNews.getYMSwitch().setChecked(true);
                    break;
                case MAGAZINE:
                    magazineNews.getYMSwitch().setChecked(true);
                    break;
                case POLITICS:
                    politicsNews.getYMSwitch().setChecked(true);
                    break;
                case SPORTS:
                    sportsNews.getYMSwitch().setChecked(true);
                    break;
                case IMPORTANT:
                    importantNews.getYMSwitch().setChecked(true);
                    break;
                default:
                    break;
            }
        }
        // From here on, switch changes count as user changes and are saved.
        isInitialised = true;
    }

    /**
     * Saves the new state, then toggles set membership no matter what isEnabled says. Example:
     * with {IMPORTANT}, turning SPORTS on gives {IMPORTANT, SPORTS}, and turning IMPORTANT off
     * then gives {SPORTS}.
     */
    private void savePreference(YMNotificationSettingType eventType, boolean isEnabled, String subject) {
        settingsManager.saveNotificationSetting(eventType, isEnabled);

        if (notifications.contains(eventType)) {
            notifications.remove(eventType);
        } else {
            notifications.add(eventType);
        }

        // The result is replaced on every toggle, so the caller receives the state after the last
        // change.
        Intent result = new Intent();
        result.putExtra("YM_SELECTED_NOTIFICATIONS", Utils.getAllowedNotifications(this, notifications));
        setResult(RESULT_OK, result);

        DataSender.logCustomEvent(DataSender.LogSettingsData.forNotification(
                isEnabled ? DataSender.LogEventValue.ON : DataSender.LogEventValue.OFF, subject));
    }
}
