// Stands for com.google.android.gms.ads.admanager.AdManagerAdView of the Google Mobile Ads SDK (play-services-ads).
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(Context context) {
        super(context);
    }
}
