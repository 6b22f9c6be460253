// Stands for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK (play-services-ads).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
