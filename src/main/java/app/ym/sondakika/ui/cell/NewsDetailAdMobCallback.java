package app.ym.sondakika.ui.cell;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.ym.sondakika.R;

import x8.j_2;

/**
 * Adjusts the ad view's bottom margin: d takes it from news_detail_margin_bottom, b sets it to 0
 * so a failed ad leaves no gap.
 */
public final class NewsDetailAdMobCallback extends x8.c_2 {

    public final NewsDetailAdMobItem.ViewHolder holder;
    public final Context context;
    public final y8.b_2 view;

    public NewsDetailAdMobCallback(NewsDetailAdMobItem.ViewHolder holder, Context context, y8.b_2 view) {
        this.holder = holder;
        this.context = context;
        this.view = view;
    }

    @Override
    public final void d() {
        View adView = this.view;
        // This cast requires the ad view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        // getDimension gives pixels as a float; the cast truncates, e.g. 12.75 becomes 12.
        layoutParams.bottomMargin = (int) this.context.getResources().getDimension(R.dimen.news_detail_margin_bottom);
        adView.setLayoutParams(layoutParams);
    }

    @Override
    public final void b(j_2 error) {
        View adView = this.view;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        adView.setLayoutParams(layoutParams);
    }
}
