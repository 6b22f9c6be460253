/*
 * Ad listener that edits the bottom margin of one AdManagerAdView after each load attempt. It
 * changes the view's current layout params in place and assigns them back; the holder and context
 * are only kept for this.
 */
package app.ym.sondakika.ui.cell;

import android.content.Context;
import android.widget.RelativeLayout;

import app.ym.sondakika.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Adjusts the ad view's bottom margin: onAdLoaded takes it from news_detail_margin_bottom,
 * onAdFailedToLoad sets it to 0 so a failed ad leaves no gap.
 */
public final class NewsDetailAdMobCallback extends AdListener {

    public final NewsDetailAdMobItem.ViewHolder holder;
    public final Context context;
    public final AdManagerAdView adView;

    public NewsDetailAdMobCallback(NewsDetailAdMobItem.ViewHolder holder, Context context, AdManagerAdView adView) {
        this.holder = holder;
        this.context = context;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        // The cast requires the ad view's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        // getDimension returns pixels as a float and the cast truncates it, so 16.5 becomes 16.
        layoutParams.bottomMargin = (int) this.context.getResources().getDimension(R.dimen.news_detail_margin_bottom);
        // Assigning the params back makes the view request a new layout, which changing the field
        // alone does not do.
        adView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        adView.setLayoutParams(layoutParams);
    }
}
