/*
 * Packs the arguments for a news screen into a Bundle through a chained Builder. The Builder's
 * setters record four flags, the category, the news model, the detail ads and a previous/next
 * pair. build wraps the builder itself. getFragmentBundle copies the builder's current fields into
 * a fresh Bundle on each call.
 */
package com.alralix.core.utils.managers;

import android.os.Bundle;
import androidx.core.util.Pair;

import com.alralix.core.models.base.BaseAdModel;
import com.alralix.core.models.base.BaseResponseModel;
import com.alralix.core.utils.enums.YMCategoriesType;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsBundleManager {

    /**
     * Holds the Builder by reference, so setter calls made after build still change bundles
     * produced later.
     */
    private final Builder builder;

    private NewsBundleManager(Builder builder) {
        this.builder = builder;
    }

    public Bundle getFragmentBundle() {
        Bundle bundle = new Bundle();
        // Every key except the two navigator keys is written on each call; unset flags go in as
        // false and unset objects as null.
        bundle.putBoolean("YM_IS_NOTIFICATION_NEWS", builder.isNotification);
        bundle.putBoolean("YM_TWO_PANE_BUNDLE_EXTRA", builder.mTwoPane);
        bundle.putBoolean("YM_HAS_RELATED_NEWS", builder.containsRelatedNews);
        bundle.putBoolean("YM_IS_RELATED_NEWS", builder.isRelatedNews);
        bundle.putSerializable("YM_CATEGORY_BUNDLE_EXTRA", builder.categoryType);
        bundle.putSerializable("YM_NEWS_BUNDLE_EXTRA", builder.newsModel);
        bundle.putSerializable("YM_DETAIL_ADS_BUNDLE_EXTRA", builder.detailAds);

        // Without a pair, the previous and next keys are left out entirely rather than stored as
        // null.
        if(builder.navigatorNews != null) {
            // Each element of the pair must be Serializable or null, or the cast throws
            // ClassCastException.
            bundle.putSerializable("YM_PREVIOUS_NEWS_BUNDLE_EXTRA", (Serializable) builder.navigatorNews.first);
            bundle.putSerializable("YM_NEXT_NEWS_BUNDLE_EXTRA", (Serializable) builder.navigatorNews.second);
        }
        return bundle;
    }

    /**
     * Each setter returns this so calls chain, for example new
     * Builder().setTwoPane(true).setCategoryType(type).build().
     */
    public static class Builder<NM extends BaseResponseModel> {

        private boolean isNotification;
        private boolean mTwoPane;
        private boolean containsRelatedNews;
        private boolean isRelatedNews;
        private YMCategoriesType categoryType;
        private NM newsModel;
        private ArrayList<BaseAdModel> detailAds;
        /**
         * Raw Pair: getFragmentBundle stores its first element as the previous news and its second
         * as the next.
         */
        private Pair navigatorNews;

        public Builder setNotification(boolean notification) {
            isNotification = notification;
            return this;
        }

        public Builder setTwoPane(boolean twoPane) {
            mTwoPane = twoPane;
            return this;
        }

        public Builder setContainsRelatedNews(boolean containsRelatedNews) {
            this.containsRelatedNews = containsRelatedNews;
            return this;
        }

        public Builder setRelatedNews(boolean relatedNews) {
            isRelatedNews = relatedNews;
            return this;
        }

        public Builder setCategoryType(YMCategoriesType categoryType) {
            this.categoryType = categoryType;
            return this;
        }

        public Builder setNewsModel(NM newsModel) {
            this.newsModel = newsModel;
            return this;
        }

        public Builder setDetailAds(ArrayList<BaseAdModel> detailAds) {
            this.detailAds = detailAds;
            return this;
        }

        public Builder setNavigatorNews(Pair navigatorNews) {
            this.navigatorNews = navigatorNews;
            return this;
        }

        public NewsBundleManager build() {
            return new NewsBundleManager(this);
        }
    }
}
