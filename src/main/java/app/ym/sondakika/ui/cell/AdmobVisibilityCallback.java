/*
 * Links one AdmobItem holder and a context to an ad load. The Mobile Ads SDK calls this listener
 * when the load finishes, so the separator changes only then, and each outcome is forwarded once.
 */
package app.ym.sondakika.ui.cell;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Drives the ad holder's separator: onAdLoaded passes true to applySeparator, while
 * onAdFailedToLoad passes false.
 */
public final class AdmobVisibilityCallback extends AdListener {

    public final AdmobItem.ViewHolder holder;
    public final Context context;

    /**
     * Both references are kept so that the later callbacks can still reach the holder and resolve
     * resources.
     */
    public AdmobVisibilityCallback(AdmobItem.ViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void onAdLoaded() {
        this.holder.applySeparator(this.context, true);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        this.holder.applySeparator(this.context, false);
    }
}
