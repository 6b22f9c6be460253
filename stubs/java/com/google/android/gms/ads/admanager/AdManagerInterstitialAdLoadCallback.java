// Stands for com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback of the Google Mobile Ads SDK (play-services-ads).
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
