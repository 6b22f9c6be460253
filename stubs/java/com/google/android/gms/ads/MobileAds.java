// Stands for com.google.android.gms.ads.MobileAds of the Google Mobile Ads SDK (play-services-ads): keeps the
// request configuration; there is nothing to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
