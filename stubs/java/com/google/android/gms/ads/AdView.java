// Stands for com.google.android.gms.ads.AdView of the Google Mobile Ads SDK (play-services-ads).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
