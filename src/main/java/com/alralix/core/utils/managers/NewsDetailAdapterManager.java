/*
 * Collects, through a chained Builder, a detail fragment, a fragment pager adapter, a list of news
 * models and a two-pane flag, and keeps that builder as its only state. The constructor is
 * package-private, so code outside the package gets an instance through Builder.build().
 */
package com.alralix.core.utils.managers;

import com.alralix.core.BaseFragment;
import com.alralix.core.adapters.SimpleFragmentStatePagerAdapter;
import com.alralix.core.models.NewsResponseModel;

import java.util.ArrayList;

public class NewsDetailAdapterManager {

    private final Builder mBuilder;

    /**
     * Keeps the builder itself rather than copies of its fields, so later setter calls show
     * through.
     */
    NewsDetailAdapterManager(Builder builder) {
        mBuilder = builder;
    }

    public static class Builder {
        private BaseFragment mDetailFragment;
        private SimpleFragmentStatePagerAdapter mNewsPagerAdapter;
        private ArrayList<NewsResponseModel.NewsModel> mNewsCollection;
        private boolean mTwoPane;

        public Builder setNewsPagerAdapter(SimpleFragmentStatePagerAdapter newsPagerAdapter) {
            mNewsPagerAdapter = newsPagerAdapter;
            return this;
        }

        public Builder setNewsCollection(ArrayList<NewsResponseModel.NewsModel> newsCollection) {
            mNewsCollection = newsCollection;
            return this;
        }

        public Builder setTwoPane(boolean twoPane) {
            mTwoPane = twoPane;
            return this;
        }

        public Builder setDetailFragment(BaseFragment detailFragment) {
            mDetailFragment = detailFragment;
            return this;
        }

        public NewsDetailAdapterManager build() {
            return new NewsDetailAdapterManager(this);
        }
    }
}
