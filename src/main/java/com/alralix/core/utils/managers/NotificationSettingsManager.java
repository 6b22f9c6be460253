/*
 * Stores one boolean preference per notification type and reads them back as the set of enabled
 * types.
 */
package com.alralix.core.utils.managers;

import android.content.Context;

import com.alralix.core.utils.enums.YMNotificationSettingType;

import java.util.HashSet;
import java.util.Set;

public class NotificationSettingsManager {

    private final SharedPreferencesManager preferencesManager;

    public NotificationSettingsManager(Context context) {
        preferencesManager = SharedPreferencesManager.getInstance(context);
    }

    public void saveNotificationSetting(YMNotificationSettingType notificationSettingType, boolean isChecked) {
        // The key ends in the enum ordinal, so SPORTS (ordinal 3) uses
        // "PREF_USER_PREFFERRED_NOTIFS_3". Reordering the constants would remap saved choices to
        // other types.
        preferencesManager.saveBooleanValue("PREF_USER_PREFFERRED_NOTIFS_" + notificationSettingType.ordinal(), isChecked);
    }

    public Set<YMNotificationSettingType> getSavedNotifications() {
        // Always returns a new, possibly empty set. A type is in it only when getBooleanValue
        // gives true for its key.
        Set<YMNotificationSettingType> settingTypes = new HashSet<>();
        for (YMNotificationSettingType type : YMNotificationSettingType.values()) {
            boolean isChecked = preferencesManager.getBooleanValue("PREF_USER_PREFFERRED_NOTIFS_" + type.ordinal());
            if (isChecked) {
                settingTypes.add(type);
            }
        }

        return settingTypes;
    }
}
