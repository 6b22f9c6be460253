package app.ym.sondakika.ui.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.ym.sondakika.R;

import app.ui.BaseActivity;

import adformat.BannerSize;
import ads.BannerRequest;
import ads.BannerView;
import analytics.Analytics;
import l3.TabletAwareFragment;
import bus.EventHandler;
import bus.MessageBus;
import events.NewsPageChangedEvent;
import events.NewsSelectedEvent;
import indicator.Pager2Attacher;
import logging.Logger;
import text.TextFormat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kodadimobil.network.model.AppConfig;
import com.kodadimobil.network.model.News;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Pager over the News list passed in the "data" argument, opening at "index". It listens on
 * MessageBus from onCreateView until C() unregisters it.
 */
public class NewsDetailFragment extends TabletAwareFragment {
    public NewsDetailPagerAdapter pagerAdapter;

    @BindView
    ViewPager2 viewPager;
    @BindView
    ScrollingPagerIndicator pageControl;
    public BannerView adView;
    public boolean pageChanged;
    public int currentPage;

    public ArrayList<News> newsList;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        E = true;
    }

    /**
     * Only the first News whose id matches is shown, and the jump has no animation. A newsId of 0
     * is ignored, and an id not in the list leaves the page unchanged.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewsSelectedEvent event) {
        if (event.newsId != 0) {
            for (int i = 0; i < newsList.size(); i++) {
                if (newsList.get(i).id == event.newsId) {
                    viewPager.setCurrentItem(i, false);
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_detail_fragment, container, false);
        ButterKnife.a(view, this);

        // This list object is shared with the adapter, which reads it on every createFragment and
        // getItemCount. updateNews changes its contents in place rather than replacing it.
        newsList = (ArrayList<News>) f_4.getSerializable("data");
        int start = f_4.getInt("index", 0);

        MessageBus.getDefault().register(this);


        //Banner ads
        if (app.config.ads.detailAds.sticky.size() > 0) {
            RelativeLayout adContainer = view.findViewById(R.id.adContainer);
            AppConfig.AdConfig adItem = app.config.ads.detailAds.sticky.get(0);
            adView = new BannerView(Q());
            adView.setAdUnitId(adItem.adItem.unitId);
            adContainer.addView(adView);

            if (isTablet) adView.setAdSize(BannerSize.TABLET);
            else {
                Display display = Q().getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // Screen width in dp, e.g. 1080 px at density 2.625 gives 411.
                final int widthDpi = (int) (outMetrics.widthPixels / density);


                BannerSize adSize = BannerSize.forWidth(widthDpi, Q());
                adView.setAdSize(adSize);
            }

        }

        // The adapter reads newsList lazily, so newsList must be set before the adapter is
        // attached below.
        pagerAdapter = new NewsDetailPagerAdapter(j(), O);


        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setPageTransformer(new CompositePageTransformer());
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // Called when a new page has been selected
            @Override
            public void c(int position) {
                // shareTapped reads viewPager.getCurrentItem(), not this field.
                currentPage = position;

                app.counter++;
                MessageBus.getDefault().post(new NewsPageChangedEvent());


                Analytics.logScreen(l(), "news_detail");
                Bundle adviewItem = new Bundle();
                adviewItem.putString("screen_type", "detail");
                Analytics.logEvent(l(), "seen_news_screen", adviewItem);
                Bundle swipeParams = new Bundle();
                swipeParams.putString("action_name", "change_news_with_swipe");
                Analytics.logEvent(l(), "news_detail", swipeParams);

                // Tells J() that at least one page was selected, so it logs the detail screen
                // again on return.
                pageChanged = true;

                // Each page selection requests a new banner into the same view.
                if (adView != null) {
                    BannerRequest.Builder builder = new BannerRequest.Builder();
                    BannerRequest adRequest = new BannerRequest(builder);
                    adView.loadAd(adRequest);
                }

            }

            @Override
            public void b(float positionOffset, int positionOffsetPixels, int position) {
            }

            @Override
            public void a(int state) {
                Object[] _x = new Object[0];
                Logger.tree.debug(TextFormat.format("TAGx onPageScrollStateChanged state: %i", state), _x);
            }
        });
        pageControl.attachToPager(viewPager, new Pager2Attacher());

        // The jump has no animation. ViewPager2 clamps an out-of-range start index to the last
        // page.
        viewPager.setCurrentItem(start, false);


        TextView backText = view.findViewById(R.id.back);
        backText.setText("");
        // The back label is cleared on all devices and hidden entirely on tablets.
        if (isTablet) backText.setVisibility(View.GONE);

        return view;
    }


    @Override
    public void C() {
        E = true;
        MessageBus.getDefault().unregister(this);
    }

    @Override
    public void J() {
        E = true;
        if (pageChanged) {
            Analytics.logScreen(Q(), "news_detail");
            Bundle adviewItem = new Bundle();
            adviewItem.putString("screen_type", "detail");
            Analytics.logEvent(Q(), "seen_news_screen", adviewItem);
        }
    }

    /**
     * The argument must be a different list from this.newsList, because clear runs before addAll.
     * Setting the adapter again rebuilds the pages, and the view returns to the first item.
     */
    public void updateNews(ArrayList<News> newsList) {
        viewPager.setEnabled(true);
        this.newsList.clear();
        this.newsList.addAll(newsList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, false);
    }

    @OnClick
    public void backTapped() {
        Q().onBackPressed();
    }

    @OnClick
    public void shareTapped() {
        // Shares the page currently shown. An item with no url shares nothing.
        News selectedItem = newsList.get(viewPager.getCurrentItem());

        if (selectedItem.url != null) {
            BaseActivity activity = (BaseActivity) Q();
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, "Newsdesk.example");
            share.putExtra(Intent.EXTRA_TEXT, selectedItem.title + "\n" + selectedItem.url);
            share.setType("text/plain");
            activity.startActivity(Intent.createChooser(share, "Paylaş"));
        }


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * Creates one NewsDetailItemFragment per position from the shared newsList. Each gets its
     * News, its position and the tablet flag.
     */
    public final class NewsDetailPagerAdapter extends FragmentStateAdapter {

        public NewsDetailPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            News newsItem = newsList.get(position);
            Bundle args = new Bundle();
            args.putSerializable("item", newsItem);
            args.putInt("index", position);
            args.putBoolean("isTablet", isTablet);
            NewsDetailItemFragment fragment = new NewsDetailItemFragment();
            fragment.f_4 = args;
            return fragment;
        }

        @Override
        public int getItemCount() {
            return newsList.size();
        }
    }
}
