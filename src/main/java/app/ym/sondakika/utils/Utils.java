/*
 * Sets up analytics: starts Fabric with Crashlytics and Answers, then hands DataSender a Google
 * Analytics tracker, a Firebase Analytics instance and the Answers-backed sender.
 */
package app.ym.sondakika.utils;

import android.content.Context;

import app.ym.sondakika.R;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alralix.core.AppAlraLixCore;
import com.alralix.core.analytics.DataSender;

import io.fabric.sdk.android.Fabric;

public class Utils {
    public static void AnalyticsSettings(Context mContext) {
        // Core library config
        Fabric.with(mContext, new Crashlytics(), new Answers());
        // The tracker is built from the global_tracker XML configuration through the core app
        // instance.
        Tracker mGoogleAnalytics = AppAlraLixCore.instance.getDefaultTracker(R.xml.global_tracker);
        FirebaseAnalytics mFireBaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        DataSender.configTrackers(mGoogleAnalytics, mFireBaseAnalytics, new SondakikaFabricDataSender());
    }
}
