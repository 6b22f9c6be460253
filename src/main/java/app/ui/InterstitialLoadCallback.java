/*
 * Receives the result of an interstitial ad load for the main activity. A failure leaves the
 * activity with no ad. A success stores the ad and attaches an InterstitialAdCallback built from
 * this object, which later reaches the same activity through it.
 */
package app.ui;

import app.ym.sondakika.ui.activities.MainActivity;

public final class InterstitialLoadCallback extends com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback {
	public final MainActivity activity;
	
    public InterstitialLoadCallback(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(final com.google.android.gms.ads.LoadAdError error) {
        final MainActivity activity = this.activity;
        activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(final com.google.android.gms.ads.admanager.AdManagerInterstitialAd interstitialAd) {
        final MainActivity activity = this.activity;
        activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
    }
}
