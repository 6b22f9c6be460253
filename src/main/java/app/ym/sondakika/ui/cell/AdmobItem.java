/*
 * Describes one ad row in a FastAdapter list and fills its reused holder on each bind. bindView
 * reads the item's News record, AdType and sizing values and sets the top line. For ADMOB it
 * builds and loads a live ad view inside adContainer. For NATIVE it shows a static picture sized
 * from the record's ad slot, and any other AdType only gets the top line set. applySeparator is a
 * separate call that changes the container's top margin and the separator bar.
 */
package app.ym.sondakika.ui.cell;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;
import app.ym.sondakika.enums.AdType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.kodadimobil.network.model.News;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import util.UiUtils;

import java.util.List;

import timber.log.Timber;

public final class AdmobItem extends AbstractItem<AdmobItem, RecyclerView.ViewHolder> {
    /**
     * Supplies adSize() for both branches, url as the ad unit id, and image for the native
     * picture.
     */
    public News news;
    public AdType adType;
    /**
     * Values above zero go straight into getInlineAdaptiveBannerAdSize as the width.
     */
    public int adWidth;
    public boolean showTopLine;

    @Override
    public final int getLayoutRes() {
        return R.layout.ad_row;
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
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.seperator)
        View seperator;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public final void bindView(IItem item, List<Object> payloads) {
            AdmobItem admobItem = (AdmobItem) item;
            // A reused holder may still hold the ad view of an earlier bind, so clearing first
            // keeps only one ad in the container.
            adContainer.removeAllViews();
            Context context = adContainer.getContext();
            dg.AdSlotSize adSize = admobItem.news.adSize();

            if (admobItem.showTopLine) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }

            if (admobItem.adType == AdType.ADMOB) {
                // Hides a picture that a reused holder may still show from an earlier NATIVE bind.
                image.setVisibility(View.GONE);

                AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
                AdManagerAdRequest adRequest = requestBuilder.build();
                AdManagerAdView adView = new AdManagerAdView(adContainer.getContext());

                // Adaptive size when a width is given, otherwise the fixed size of the news item
                if (admobItem.adWidth > 0) {
                    // Example: adWidth 320 and a slot height of 50.9 ask for width 320 with a
                    // maximum height of 50, since the cast truncates.
                    adView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(admobItem.adWidth, (int) adSize.height));
                    Timber.d("TAGx adaptive true: %s", admobItem.adWidth);
                } else {
                    adView.setAdSize(new AdSize((int) adSize.width, (int) adSize.height));
                    Timber.d("TAGx adaptive false");
                }

                // The record's url field serves as the ad unit id.
                adView.setAdUnitId(admobItem.news.url);
                adView.loadAd(adRequest);

                adContainer.addView(adView);
                adView.setAdListener(new AdmobVisibilityCallback(this, context));
            } else if (admobItem.adType == AdType.NATIVE) {
                image.setVisibility(View.VISIBLE);
                Glide.with(context).load(admobItem.news.image).transition(DrawableTransitionOptions.withCrossFade()).dontAnimate().into(image);
                // The cast requires image to sit in a ConstraintLayout, and any other parent would
                // throw ClassCastException.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) image.getLayoutParams();
                // The slot's width and height are truncated to ints and passed through
                // UiUtils.dpToPx before they size the image.
                lp.width = UiUtils.dpToPx((int) adSize.width,context);
                lp.height = UiUtils.dpToPx((int) adSize.height, context);
                image.setLayoutParams(lp);
            }
        }

        @Override
        public final void unbindView(IItem item) {
        }

        /**
         * Called apart from bindView. When show is true it sets a 32 top margin and a visible
         * separator 10 tall, each passed through UiUtils.dpToPx; when false it sets the margin to
         * 0 and hides the separator along with its space.
         */
        public final void applySeparator(Context context, boolean show) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) adContainer.getLayoutParams();
            lp.topMargin = show ? UiUtils.dpToPx(32, context) : 0;
            adContainer.setLayoutParams(lp);
            if (show) {
                seperator.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams seperatorLp = (ConstraintLayout.LayoutParams) seperator.getLayoutParams();
                seperatorLp.height = UiUtils.dpToPx(10, context);
                seperator.setLayoutParams(seperatorLp);
            } else {
                seperator.setVisibility(View.GONE);
            }
        }
    }
}
