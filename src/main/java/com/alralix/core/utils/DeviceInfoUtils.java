/*
 * Static accessors for build fields, screen size, a device id and package version data. The device
 * id prefers the system ANDROID_ID. Otherwise it creates a random UUID once and keeps it in the
 * "preferences_ym" prefs file, so it stays stable across launches. getDeviceUDID, getVersionName
 * and getVersionCode read AppAlraLixCore.instance, so that instance must be set before their first
 * call.
 */
package com.alralix.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alralix.core.AppAlraLixCore;

import java.util.UUID;

/**
 * Device and application facts for analytics and push registration. The no-argument methods read
 * the application through AppAlraLixCore.instance.
 */
public class DeviceInfoUtils {

    private static final String PREF_DEVICE_UDID = "PREF_DEVICE_UDID";

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Screen size in pixels as "widthXheight"; callers split it on the upper-case X.
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // E.g. 1080 by 1920 pixels gives "1080X1920"; the values follow the current orientation.
        return metrics.widthPixels + "X" + metrics.heightPixels;
    }

    /**
     * Android id of the device, or a random id kept in prefs when the device has none.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences preferences = context.getSharedPreferences("preferences_ym", Context.MODE_PRIVATE);
        String udid = preferences.getString(PREF_DEVICE_UDID, null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            // apply writes to disk asynchronously, but the in-memory prefs already hold the value,
            // so a second call in the same process gets the same id.
            preferences.edit().putString(PREF_DEVICE_UDID, udid).apply();
        }
        return udid;
    }

    public static String getDeviceUDID() {
        return getDeviceId(AppAlraLixCore.instance);
    }

    /**
     * The package name, which is also the application's store id.
     */
    public static String getApplicationName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        // Missing package info gives "" here and 0 below instead of throwing.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        Context context = AppAlraLixCore.instance;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
