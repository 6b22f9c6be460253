/*
 * Detail pager over a list of News items passed in through fragment arguments, with one
 * NewsFragment per page built by the inner adapter from the shared newsList. onCreateView reads
 * the arguments, registers on EventBus, sets up an optional sticky banner, wires the pager and its
 * indicator, then jumps to the starting page. Each page selection logs analytics, posts
 * NewsPageChangedEvent and, when a banner exists, requests a new ad. A NewsSelectedEvent moves the
 * pager to the item with the matching id, and updateNews swaps the list contents in place. Back
 * and share taps arrive through debounced listeners that the view binding attaches.
 */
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

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import analytics.Analytics;
import l3.TabletAwareFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import events.NewsPageChangedEvent;
import events.NewsSelectedEvent;
import timber.log.Timber;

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
 * EventBus from onCreateView until onDestroyView unregisters it.
 */
public class NewsDetailFragment extends TabletAwareFragment {
    /**
     * Built once per onCreateView and set on the pager again by updateNews, so that the pages are
     * rebuilt from the same list.
     */
    public NewsDetailPagerAdapter pagerAdapter;

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.pageControl)
    ScrollingPagerIndicator pageControl;
    public AdView adView;
    public boolean pageChanged;
    /**
     * Position of the last page that onPageSelected reported. shareTapped asks the pager for its
     * current item instead.
     */
    public int currentPage;

    /**
     * The same list instance the inner adapter reads, so clearing or refilling it changes what the
     * pager shows.
     */
    public ArrayList<News> newsList;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Runs on the main thread because it moves the pager. It stops at the first item whose id
     * matches. An id of 0 is ignored, and an id with no match leaves the page where it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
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
        ButterKnife.bind(this, view);

        // requireArguments throws if the fragment was given no arguments. "data" must hold an
        // ArrayList<News>, or the cast fails.
        newsList = (ArrayList<News>) requireArguments().getSerializable("data");
        int start = requireArguments().getInt("index", 0);

        // Paired with the unregister in onDestroyView, so that each created view registers exactly
        // once.
        EventBus.getDefault().register(this);


        //Banner ads
        if (app.config.ads.detailAds.sticky.size() > 0) {
            RelativeLayout adContainer = view.findViewById(R.id.adContainer);
            AppConfig.AdConfig adItem = app.config.ads.detailAds.sticky.get(0);
            adView = new AdView(requireActivity());
            adView.setAdUnitId(adItem.adItem.unitId);
            adContainer.addView(adView);

            // Tablets get a fixed leaderboard. Phones get an anchored adaptive banner as wide as
            // the screen in dp, for example 1080 px at density 3.0 gives 360 dp.
            if (isTablet) adView.setAdSize(AdSize.LEADERBOARD);
            else {
                Display display = requireActivity().getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                final int widthDp = (int) (outMetrics.widthPixels / density);


                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), widthDp);
                adView.setAdSize(adSize);
            }

        }

        // Uses the child fragment manager and this fragment's lifecycle, so that the page
        // fragments belong to this fragment rather than to the activity.
        pagerAdapter = new NewsDetailPagerAdapter(getChildFragmentManager(), getLifecycle());


        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setPageTransformer(new CompositePageTransformer());
        viewPager.setAdapter(pagerAdapter);
        // Registered before the jump at the end of this method, so a selection caused by that
        // setCurrentItem also goes through this callback.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // Called when a new page has been selected
            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                app.counter++;
                // Posts a NewsPageChangedEvent with no data on every selection.
                EventBus.getDefault().post(new NewsPageChangedEvent());


                Analytics.logScreen(requireContext(), "news_detail");
                Bundle screenParams = new Bundle();
                screenParams.putString("screen_type", "detail");
                Analytics.logEvent(requireContext(), "seen_news_screen", screenParams);
                Bundle swipeParams = new Bundle();
                swipeParams.putString("action_name", "change_news_with_swipe");
                Analytics.logEvent(requireContext(), "news_detail", swipeParams);

                // Tells onResume that at least one page was selected, so it logs the detail screen
                // again on return.
                pageChanged = true;

                // Requests a new banner on every page change while a banner exists.
                if (adView != null) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest adRequest = builder.build();
                    adView.loadAd(adRequest);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Timber.d("TAGx onPageScrollStateChanged state: " + state);
            }
        });
        // Attached after setAdapter, since the indicator reads the pager's adapter to count its
        // dots.
        pageControl.attachToPager(viewPager);

        // The jump is made without animation. start comes from the "index" argument, which
        // defaults to 0.
        viewPager.setCurrentItem(start, false);


        // The back label's text is cleared, and on tablets the label is hidden altogether.
        TextView backText = view.findViewById(R.id.back);
        backText.setText("");
        if (isTablet) backText.setVisibility(View.GONE);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageChanged) {
            Analytics.logScreen(requireActivity(), "news_detail");
            Bundle screenParams = new Bundle();
            screenParams.putString("screen_type", "detail");
            Analytics.logEvent(requireActivity(), "seen_news_screen", screenParams);
        }
    }

    /**
     * Requires onCreateView to have run, since it needs the pager and the list. The list is
     * refilled in place so the adapter keeps reading the same instance, then setAdapter rebuilds
     * the pages and the pager returns to the first item.
     */
    public void updateNews(ArrayList<News> newsList) {
        viewPager.setEnabled(true);
        this.newsList.clear();
        this.newsList.addAll(newsList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, false);
    }

    @OnClick(R.id.back)
    public void backTapped() {
        // Handing the tap to the activity's back handling lets the activity decide what closing
        // means.
        requireActivity().onBackPressed();
    }

    @OnClick(R.id.share)
    public void shareTapped() {
        // Shares the item under the pager's current position. An item whose url is null shares
        // nothing.
        News selectedItem = newsList.get(viewPager.getCurrentItem());

        if (selectedItem.url != null) {
            BaseActivity activity = (BaseActivity) requireActivity();
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, "Newsdesk.example");
            // The shared text is the title, a newline, then the url.
            share.putExtra(Intent.EXTRA_TEXT, selectedItem.title + "\n" + selectedItem.url);
            share.setType("text/plain");
            activity.startActivity(Intent.createChooser(share, "Paylaş"));
        }


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * Creates one NewsFragment per position from the shared newsList. Each gets its
     * News, its position and the tablet flag.
     */
    public final class NewsDetailPagerAdapter extends FragmentStateAdapter {

        public NewsDetailPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page fragment gets its News serialized into its arguments, plus its position
            // and the tablet flag.
            News newsItem = newsList.get(position);
            Bundle args = new Bundle();
            args.putSerializable("news", newsItem);
            args.putInt("index", position);
            args.putBoolean("isTablet", isTablet);
            NewsFragment fragment = new NewsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // The count is read live from the shared list, so any change made through updateNews
            // is reflected here.
            return newsList.size();
        }
    }
}
