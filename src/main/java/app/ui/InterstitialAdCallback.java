/*
 * Tracks the full-screen life of a loaded interstitial ad for the main activity, which it reaches
 * through its owning load callback. A dismissed or failed ad clears the activity's ad reference. A
 * successful show records the time in seconds and saves it in shared preferences. It also resets
 * the app's read-news counter to zero, both in memory and in storage.
 */
package app.ui;

import android.content.Context;

import app.ym.sondakika.App;
import app.ym.sondakika.ui.activities.MainActivity;

import java.util.Date;

import prefs.PreferenceHelper;

public final class InterstitialAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
	public final InterstitialLoadCallback owner;
	
    public InterstitialAdCallback(final InterstitialLoadCallback owner) {
        super();
        this.owner = owner;
    }

    /**
     * A dismissed ad and a failed show both drop the ad reference, so a finished ad is not kept.
     */
    public final void onAdDismissedFullScreenContent() {
        final MainActivity activity = owner.activity;
        activity.interstitialAd = null;
    }

    public final void onAdFailedToShowFullScreenContent(final com.google.android.gms.ads.AdError error) {
        final MainActivity activity = owner.activity;
        activity.interstitialAd = null;
    }

    public final void onAdShowedFullScreenContent() {
        final MainActivity activity = owner.activity;
        // Epoch milliseconds are divided by 1000 with integer division, so 5999 ms becomes 5
        // seconds.
        activity.lastInterstitialShown = new Date().getTime() / 1000L;
        final Context applicationContext = activity.getApplicationContext();
        final long lastInterstitialShown = activity.lastInterstitialShown;
        applicationContext.getSharedPreferences("Sondakika.com", Context.MODE_PRIVATE).edit().putLong("last_interstitial_shown", lastInterstitialShown).apply();
        final App app = activity.app;
        // The zeroed counter is also written to storage under read_news_count, so the stored count
        // matches the one in memory.
        app.counter = 0;
        final int counter = app.counter;
        PreferenceHelper.putInt(app.getApplicationContext(), counter, "read_news_count");
    }
}
