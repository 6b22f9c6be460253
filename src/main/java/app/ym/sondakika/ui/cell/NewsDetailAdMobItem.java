/*
 * Fills a detail-screen ad row. Each bind empties the container, builds an ad request and a new ad
 * view, and sizes the view from adWidth or the record's ad slot. It then loads the ad with the
 * record's url as the ad unit id, adds the view to the container and attaches a callback.
 */
package app.ym.sondakika.ui.cell;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.kodadimobil.network.model.News;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import timber.log.Timber;

/**
 * Detail-screen ad row that always builds a live ad view. getType() returns the same id as AdmobItem,
 * with a different layout.
 */
public final class NewsDetailAdMobItem extends AbstractItem<NewsDetailAdMobItem, RecyclerView.ViewHolder> {
    /**
     * Supplies adSize() for sizing and url as the ad unit id.
     */
    public News news;
    public int adWidth;

    @Override
    public final int getLayoutRes() {
        return R.layout.news_detail_ad;
    }

    @Override
    public final int getType() {
        return R.id.admob_row_id;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {
        @BindView(R.id.adContainer)
        RelativeLayout adContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public final void bindView(IItem item, List<Object> payloads) {
            NewsDetailAdMobItem admobItem = (NewsDetailAdMobItem) item;
            // Removes the ad view of an earlier bind, so a reused holder never stacks two ads.
            adContainer.removeAllViews();
            Context context = adContainer.getContext();
            dg.AdSlotSize adSize = admobItem.news.adSize();

            AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
            AdManagerAdRequest adRequest = requestBuilder.build();
            AdManagerAdView adView = new AdManagerAdView(adContainer.getContext());

            // Adaptive size when a width is given, otherwise the fixed size of the news item
            if (admobItem.adWidth > 0) {
                // Example: adWidth 300 and a slot height of 250.0 request width 300 with a maximum
                // height of 250.
                adView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(admobItem.adWidth, (int) adSize.height));
                Timber.d("TAGx adaptive true: %s", admobItem.adWidth);
            } else {
                // The fixed size truncates both slot dimensions, so 320.7 by 50.2 becomes 320 by
                // 50.
                adView.setAdSize(new AdSize((int) adSize.width, (int) adSize.height));
                Timber.d("TAGx adaptive false");
            }
            adView.setAdUnitId(admobItem.news.url);
            adView.loadAd(adRequest);
            adContainer.addView(adView);
            // Unlike in AdmobItem, the callback also receives the ad view itself.
            adView.setAdListener(new NewsDetailAdMobCallback(this, context, adView));
        }

        @Override
        public final void unbindView(IItem item) {
        }
    }
}
