/*
 * Wraps one AdMob AdView, created fresh on every attachAdView from the size and unit id set
 * beforehand; the size defaults to SMART_BANNER. The container hides itself while an ad loads, and
 * the listener shows it on onAdLoaded, so a failed load leaves it hidden. resumeAd, pauseAd and
 * destroyAd pass those calls to the current AdView and do nothing when there is none.
 */
package com.alralix.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Holds one banner ad. The container stays hidden until an ad has loaded.
 */
public class YMAdContainer extends FrameLayout {

    private AdView adView;
    private AdSize adSize = AdSize.SMART_BANNER;
    private String unitID;

    public YMAdContainer(Context context) {
        super(context);
    }

    public YMAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YMAdContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setUnitID(String unitID) {
        this.unitID = unitID;
    }

    /**
     * Replaces any previous banner with a new one of the set size and unit id and loads it.
     */
    public void attachAdView() {
        // The old AdView is destroyed first, so only one is ever attached.
        destroyAd();
        setVisibility(GONE);
        adView = new AdView(getContext());
        adView.setAdSize(adSize);
        // setAdSize and setUnitID must be called before this; values set afterwards only apply at
        // the next attachAdView.
        adView.setAdUnitId(unitID);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                setVisibility(VISIBLE);
            }
        });
        addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void resumeAd() {
        if (adView != null) adView.resume();
    }

    public void pauseAd() {
        if (adView != null) adView.pause();
    }

    public void destroyAd() {
        if (adView != null) {
            adView.destroy();
            removeView(adView);
            // Nulling the field turns later resume, pause and destroy calls into no-ops.
            adView = null;
        }
    }
}
