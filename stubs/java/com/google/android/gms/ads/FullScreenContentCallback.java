// Stands for com.google.android.gms.ads.FullScreenContentCallback of the Google Mobile Ads SDK (play-services-ads).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
