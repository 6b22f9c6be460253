package app.ui;

import app.ym.sondakika.ui.activities.MainActivity;

public final class InterstitialLoadCallback extends y8.d_2 {
	public final MainActivity activity;
	
    public InterstitialLoadCallback(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void b(final x8.j_2 error) {
        final MainActivity activity = this.activity;
        // A failed load clears any earlier ad, so a stale one is not kept.
        activity.interstitialAd = null;
    }

    @Override
    public final void c(final Object o) {
        
        final y8.c_2 interstitialAd = (y8.c_2)o;
        
        final MainActivity activity = this.activity;
        activity.interstitialAd = interstitialAd;
        // The callback is registered on every loaded ad, so its events update this activity.
        interstitialAd.c(new InterstitialAdCallback(this));
    }
}
