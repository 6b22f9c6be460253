/*
 * Keeps one in-memory record of the app, device, user and the ordered screens visited, held in
 * static fields shared by every caller. Initialize must run first: it starts a new session id and
 * an empty screen list, and until then, or after release, the screen methods change nothing.
 * addScreen appends screens, while addSeen and setDestination edit only the newest one.
 * SaveSharedPreferences writes the model as JSON merged with earlier sessions' stored screens, and
 * getDataFromDisc and ClearDataFromDisc read or wipe that stored copy.
 */
package com.alralix.core.ahs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alralix.core.R;
import com.alralix.core.ahs.Models.AhsModel;
import com.alralix.core.ahs.Models.AppModel;
import com.alralix.core.ahs.Models.DeviceModel;
import com.alralix.core.ahs.Models.ScreenModel;
import com.alralix.core.ahs.Models.UserModel;
import com.alralix.core.utils.DeviceInfoUtils;
import com.alralix.core.utils.Logger;
import com.alralix.core.utils.conversion.JsonConverterFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.UUID;

public class AhsManager {
    private static final String TAG = "AhsManager";
    private static final String YM_AHS_PREFS_NAME = "YM_AHS_PREF";
    private static final String YM_AHS_KEY = "YM_Ahs_Key";

    public static final String RESULT_KEY = "Result";
    public static final String RESULT_SUCCESS_VALUE = "1";

    /**
     * Null before Initialize and after release; the screen methods check it before touching
     * screens.
     */
    private static AhsModel mAhsModel;
    private static UUID sessionId;


    public static void Initialize(AppModel app, Context context) {
        sessionId = UUID.randomUUID();
        mAhsModel = new AhsModel();
        mAhsModel.app = app;
        DeviceModel deviceModel = new DeviceModel();

        deviceModel.model = DeviceInfoUtils.getModel();
        deviceModel.osName = context.getString(R.string.ahs_android);
        deviceModel.deviceName = DeviceInfoUtils.getDevice();
        deviceModel.osVersion = DeviceInfoUtils.getOSVersion();
        String screenResolution = DeviceInfoUtils.getScreenResolution(context);
        // Expects the resolution with an uppercase X between its parts, so "1080X1920" gives width
        // "1080" and height "1920"; without an X, index [1] throws ArrayIndexOutOfBoundsException.
        deviceModel.width = screenResolution.split("X")[0];
        deviceModel.height = screenResolution.split("X")[1];
        mAhsModel.device = deviceModel;

        mAhsModel.ahsVersion = "1.1";

        mAhsModel.user = new UserModel();
        mAhsModel.user.id = DeviceInfoUtils.getDeviceId(context);
        mAhsModel.screens = new LinkedList<>();
    }

    public static void addScreen(ScreenModel screen) {
        // Screens without a url are dropped before any stamping.
        if (TextUtils.isEmpty(screen.url))
            return;

        // Skip consecutive records of the same screen
        if (mAhsModel != null && mAhsModel.screens != null && mAhsModel.screens.size() > 0) {
            // Only the newest screen is compared, so visits A, A, B record A once, but A, B, A
            // keeps all three.
            if (mAhsModel.screens.getLast().url.equals(screen.url)) {
                return;
            }
        }

        screen.sessionID = sessionId;
        screen.guid = UUID.randomUUID();
        // Minute-resolution timestamp in a fixed English locale, so its text does not follow the
        // device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.ENGLISH);
        screen.timestamp = simpleDateFormat.format(new Date());
        // Starts empty; addSeen fills it, and as a Set it keeps each url once.
        screen.seen = new HashSet<>();

        Log.d(TAG, mAhsModel != null ? String.valueOf(mAhsModel.screens.size()) : "NULL");
        if (mAhsModel != null && mAhsModel.screens != null) {
            mAhsModel.screens.add(screen);
        }
    }

    public static void addSeen(String url) {
        if (TextUtils.isEmpty(url))
            return;

        if (mAhsModel != null && mAhsModel.screens != null && mAhsModel.screens.size() > 0) {
            // Seen urls always go to the most recent screen; with no screens they are discarded.
            mAhsModel.screens.getLast().seen.add(url);
        }
    }

    public static void setDestination(String url) {
        if (mAhsModel != null && mAhsModel.screens != null && mAhsModel.screens.size() > 0) {
            mAhsModel.screens.getLast().destination = url;
        }
    }

    public static String getJsonData() {
        return JsonConverterFactory.getInstance().toJson(mAhsModel);
    }

    public static AhsModel getAhsModel() {
        return mAhsModel;
    }

    private static void logJsonData() {
        Logger.d(TAG, getJsonData());
    }

    /**
     * Appends previously stored screens of earlier sessions after the current ones, then writes the
     * whole merged model back under one key. Memory keeps only the current screens.
     */
    public static void SaveSharedPreferences(Context c) {
        // getting preferences
        SharedPreferences userDetails = c.getSharedPreferences(YM_AHS_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userDetails.edit();

        // Merge previously stored screens into the current model
        String oldData = userDetails.getString(YM_AHS_KEY, "");
        AhsModel ahsModelOldData = null;
        if (!oldData.equals("")) {
            ahsModelOldData = JsonConverterFactory.getInstance().fromJson(oldData, AhsModel.class);
            for (ScreenModel model : ahsModelOldData.screens) {
                if (mAhsModel == null || mAhsModel.screens == null) return;
                // This session's stored screens are the ones in memory, written again below.
                if (!sessionId.equals(model.sessionID)) mAhsModel.screens.add(model);
            }
            editor.clear();
            editor.apply();
        }

        // Example: stored screens are A (older session) and B (this session), and memory holds B
        // and C; the loop adds only A, so the JSON holds B, C, A and removeAll then leaves B, C.
        // The removal matches by identity, since ScreenModel has no equals, and A is the same
        // object read from ahsModelOldData.
        String jsonData = JsonConverterFactory.getInstance().toJson(mAhsModel);
        // The merged screens leave memory again, so later calls act on this session's last screen.
        if (ahsModelOldData != null && mAhsModel != null) mAhsModel.screens.removeAll(ahsModelOldData.screens);

        // commit writes synchronously, so the merged JSON is on disk when the method returns.
        editor.putString(YM_AHS_KEY, jsonData);

        // Save the changes in SharedPreferences
        editor.commit(); // commit changes

    }

    /**
     * Returns null when nothing has been saved; otherwise the screens come back as written,
     * earlier sessions included.
     */
    public static AhsModel getDataFromDisc(Context c) {
        SharedPreferences userDetails = c.getSharedPreferences(YM_AHS_PREFS_NAME, Context.MODE_PRIVATE);

        String oldData = userDetails.getString(YM_AHS_KEY, "");
        if (!oldData.equals("")) {
            return JsonConverterFactory.getInstance().fromJson(oldData, AhsModel.class);
        }
        return null;
    }

    /**
     * apply writes asynchronously, so the clear may not yet be on disk when this returns.
     */
    public static void ClearDataFromDisc(Context c) {
        SharedPreferences userDetails = c.getSharedPreferences(YM_AHS_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userDetails.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Only the model is dropped and the session id stays; recording resumes only after Initialize,
     * which starts a new session.
     */
    public static void release() {
        mAhsModel = null;
    }
}
