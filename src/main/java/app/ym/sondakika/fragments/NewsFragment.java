/*
 * Shows a paged news list for one selected category in a RecyclerView, with pull-to-refresh,
 * scroll-triggered loading of further pages, inline and bottom ads and a tappable sticky banner.
 * Category changes, refreshes, reload triggers, scroll-to-end and layout toggles all reset or
 * advance newsOffset and then call makeNewsCall. Its success callback merges each page into the
 * shared data cache, rebuilds adyNews with ad rows and hands that list to the adapter. Row taps
 * reach onNewsItemClicked through the view holder and open the detail either in a child pane or in
 * Activity_NewsDetail. Page changes in the detail pager come back over the event bus and scroll
 * the list to the matching row.
 */
package app.ym.sondakika.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ym.sondakika.R;
import app.ym.sondakika.ServiceDelegate;
import app.ym.sondakika.activities.Activity_NewsDetail;
import app.ym.sondakika.utils.DefaultReloadTrigger;
import app.ym.sondakika.utils.ReloadTriggerType;
import app.ym.sondakika.utils.enums.SonDakikaLayoutType;
import app.ym.sondakika.widgets.SimpleDividerItemDecoration;

import com.alralix.core.AppAlraLixCore;
import com.alralix.core.BaseFragment;
import com.alralix.core.activities.Activity_YMWebView;
import com.alralix.core.adapters.SimpleRecyclerViewAdapter;
import com.alralix.core.adapters.holders.SimpleRecyclerViewHolder;
import com.alralix.core.analytics.DataSender;
import com.alralix.core.db.AhsLoader;
import com.alralix.core.db.Screen;
import com.alralix.core.db.Seen;
import com.alralix.core.interfaces.NewsItemClickListener;
import com.alralix.core.models.AdResponseModel;
import com.alralix.core.models.AppConfigResponseModel;
import com.alralix.core.models.NewsResponseModel;
import com.alralix.core.models.StickyBannerModel;
import com.alralix.core.models.base.BaseResponseModel;
import com.alralix.core.models.external.NewsAdModel;
import com.alralix.core.utils.TypefaceUtil;
import com.alralix.core.utils.Utils;
import com.alralix.core.utils.enums.YMListItemType;
import com.alralix.core.utils.managers.AdLoadingManager;
import com.alralix.core.utils.managers.ServiceManager;
import com.alralix.core.utils.managers.SharedPreferencesManager;
import com.alralix.core.widgets.YMAdContainer;
import com.alralix.core.widgets.YMNetworkImageView;
import com.alralix.core.widgets.YMStickyBannerView;
import com.alralix.core.widgets.YMTextView;
import com.alralix.core.widgets.behavior.RecyclerViewScrollListener;

import java.util.LinkedList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as its own scroll callback (load more and scroll-depth logging), row click listener,
 * pull-to-refresh listener and reload-trigger callback, so all of these feed the same makeNewsCall
 * path.
 */
public class NewsFragment extends BaseFragment implements RecyclerViewScrollListener.ScrollCallback, NewsItemClickListener, SwipeRefreshLayout.OnRefreshListener, ReloadTriggerType.Callback {
    private RecyclerView viewRecycler;
    private TextView viewTextError;
    private YMStickyBannerView bannerView;
    private YMAdContainer bottomAdView;

    NewsListAdapter adapter;
    SimpleDividerItemDecoration newsSeparator;
    RecyclerViewScrollListener loadMoreListener;

    /**
     * Id of the news last opened in the detail pane, or -1 when none has been opened.
     * onBusDataFetched uses it to skip re-scrolling to the same row, and a load-more success in
     * two-pane mode uses it to re-open that row.
     */
    int lastPositionId = -1;
    /**
     * When nonzero, the next successful load opens the detail for this notification, and the id is
     * then reset to 0 so later loads don't open it again.
     */
    int mNotificationNewsId;
    /**
     * Row layout resource handed to Utils.getListItemType when rows are inflated; it is kept in
     * step with layoutType by init and toggleListItemView.
     */
    int lastLayoutType = R.layout.list_item_news_basic;
    SonDakikaLayoutType layoutType = SonDakikaLayoutType.BASIC;

    CategoryEntity selectedCategory;
    AppConfigResponseModel appConfig;
    /**
     * Rows the adapter shows: news rows mixed with ad rows and at most one trailing PROGRESS row
     * while a page is loading. Each successful load replaces the whole list.
     */
    LinkedList<NewsAdModel> adyNews;
    SharedPreferencesManager preferencesManager;
    /**
     * True when the category has a title but id 0; set on each successful response and used to
     * decide whether an empty result shows the no-result message.
     */
    boolean isSearchedNews;
    /**
     * Count of news already loaded for the category, sent as the request offset; 0 means the first
     * page. After a success it becomes the size of the merged list, e.g. 20 after a first page of
     * 20, so the next request asks for news from 20 onward.
     */
    int newsOffset = 0;
    boolean mTwoPane;
    /**
     * Scroll-depth events are logged only while this is true; it turns false once the 100 percent
     * mark is logged and is set back to true when a category is selected.
     */
    boolean listScrollEventEnabled = true;

    /**
     * Created in init; onStart, onStop and onDestroy forward to it, and it calls onReload back
     * through the callback.
     */
    ReloadTriggerType triggerType;

    /**
     * Only stores the id; it takes effect on the next successful load in makeNewsCall.
     */
    public void setNotificationNewsId(int mNotificationNewsId) {
        this.mNotificationNewsId = mNotificationNewsId;
    }

    /**
     * A reload trigger takes the same path as a pull-to-refresh.
     */
    @Override
    public void onReload() {
        onRefresh();
    }

    /**
     * Applies the bottom ads (only the first time, see setAdViewContents) and the sticky banner.
     * The stored config also provides the inline ads used the next time adyNews is rebuilt, and it
     * is saved across recreation.
     */
    public void setAppConfig(AppConfigResponseModel appConfig) {
        this.appConfig = appConfig;
        setAdViewContents();
        if (appConfig != null) {
            addStickyBanner(appConfig.stickyBanner);
        }
    }

    /**
     * Ignored while the fragment isn't attached. The category is stored even when it redirects,
     * and in that case a web view opens and the list keeps its current rows. Otherwise the list,
     * detail pane, trigger and offset are reset and the first page is requested.
     */
    public void setSelectedCategory(CategoryEntity selectedCategory) {
        if (isAvailable()) {
            this.selectedCategory = selectedCategory;
            if (selectedCategory != null) {
                // A nonzero id with a redirect URL means the category is a link, not a news feed.
                if (selectedCategory.id() != 0 && !TextUtils.isEmpty(selectedCategory.redirectUrl())) {
                    Intent browserIntent = new Intent(getContext(), Activity_YMWebView.class);
                    browserIntent.putExtra("YM_WEB_ACTIVITY_URL", selectedCategory.redirectUrl());
                    startActivity(browserIntent);
                } else {
                    // A new category starts its scroll-depth logging again.
                    listScrollEventEnabled = true;
                    if (adyNews != null && !adyNews.isEmpty()) {
                        adyNews.clear();
                        adapter.notifyDataSetChanged();
                        viewRecycler.removeAllViews();
                    }
                    // In two-pane mode the detail of the previous category is dropped, so the pane
                    // never shows news from another category while the new list loads.
                    if (mTwoPane) {
                        if (mFragmentManager == null) {
                            mFragmentManager = getChildFragmentManager();
                        }
                        if (mFragmentManager != null) {
                            Fragment detailFragment = mFragmentManager.findFragmentById(R.id.news_detail_container);
                            if (detailFragment != null)
                                mFragmentManager.beginTransaction().remove(detailFragment).commitNow();
                        }
                    }
                    if (triggerType != null) {
                        triggerType.reset();
                    }
                    // With offset 0 the response is treated as a fresh load in makeNewsCall, not
                    // merged into the cached list.
                    newsOffset = 0;

                    // Categories with a title (custom or search ones) are named by that title; the
                    // others by their string resource.
                    String screenName;
                    if (TextUtils.isEmpty(selectedCategory.title())) {
                        screenName = getString(selectedCategory.stringRes());
                    } else {
                        screenName = selectedCategory.title();
                    }
                    // The spinner stays on until onSuccess or onError clears it.
                    if (!swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(true);
                    if (adyNews != null && !adyNews.isEmpty()) {
                        adyNews.clear();
                        adapter.notifyItemRangeRemoved(0, adyNews.size() - 1);
                        viewRecycler.removeAllViews();
                    }
                    // Clears the listener's own state so end-of-list detection starts over for the
                    // new list.
                    if (loadMoreListener != null) {
                        loadMoreListener.clear();
                        listScrollEventEnabled = true;
                    }
                    AhsLoader.newScreen(getContext(), Screen.create(screenName, getString(R.string.ahs_news)));
                    DataSender.logScreenViews(DataSender.LogScreenData.forNewsList(screenName));
                    makeNewsCall();
                }
            }
        }
    }

    /**
     * Stores the config and category under the same keys that init reads back when the fragment is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (appConfig != null)
            outState.putSerializable("args.config.cache", appConfig);
        if (selectedCategory != null)
            outState.putParcelable("args.selected.category", selectedCategory);
    }

    @Override
    protected String analyticsScreenName() {
        return getClass().getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ym_news;
    }

    /**
     * Caches the views and prepares the list; the scroll listener added here drives
     * onScrollCompleted and onScrollDataSender.
     */
    @Override
    protected void findViews() {
        viewRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        viewTextError = (TextView) findViewById(R.id.viewTextError);
        bannerView = (YMStickyBannerView) findViewById(R.id.banner);
        bottomAdView = (YMAdContainer) findViewById(R.id.bottom_ad_view);

        viewRecycler.setHasFixedSize(true);

        // Up to 10 off-screen rows are kept bound, so scrolling back a short way doesn't rebind
        // them.
        viewRecycler.setItemViewCacheSize(10);
        viewRecycler.setDrawingCacheEnabled(true);
        viewRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        loadMoreListener = new RecyclerViewScrollListener(this);
        viewRecycler.addOnScrollListener(loadMoreListener);

        Typeface typeface = TypefaceUtil.getFont(getContext(), TypefaceUtil.TYPEFACES.roboto_regular);
        if (typeface != null && viewTextError != null) {
            viewTextError.setTypeface(typeface, Typeface.NORMAL);
        }
    }

    /**
     * Expects findViews to have run, since it uses viewRecycler and swipeRefreshLayout. The
     * application falls back to the activity's one when it is not set yet, and must end up
     * non-null for the preference and cache lookups.
     */
    @Override
    protected void init(Bundle bundle) {
        if (mApplication == null) {
            Activity activity = getActivity();
            if (activity != null)
                mApplication = (AppAlraLixCore) activity.getApplication();
        }
        preferencesManager = mApplication.getPreferencesManager();
        mDataCache = mApplication.getDataCache();

        // two-pane mode when the layout has a detail container
        if (findViewById(R.id.news_detail_container) != null) {
            mTwoPane = true;
        }

        triggerType = new DefaultReloadTrigger(getContext());
        triggerType.setCallback(this);

        // The stored integer is the ordinal saved by toggleListItemView, used directly as an index
        // into values(), so it must name an existing constant.
        layoutType = SonDakikaLayoutType.values()[preferencesManager.getIntegerValue("PREF_USER_VIEW_SELECTION")];
        lastLayoutType = (layoutType == SonDakikaLayoutType.BASIC ? R.layout.list_item_news_basic : R.layout.list_item_news_timeline);

        // BASIC adds the divider between rows; TIMELINE leaves it off.
        setListDecoration(layoutType);

        boolean itemAnimation = viewRecycler.getItemAnimator() != null;
        if (itemAnimation) {
            viewRecycler.setItemAnimator(null);
        }

        viewRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; rows arrive through setCollection once a load succeeds.
        adapter = new NewsListAdapter();

        viewRecycler.setAdapter(adapter);
        viewRecycler.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sondakika_white));

        // Refreshing is set to false here; setSelectedCategory and the load paths turn it on when
        // a request starts.
        swipeRefreshLayout.setColorSchemeResources(R.color.sondakika_orange, R.color.sondakika_orange);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(false);

        if (bundle != null) {
            if (bundle.containsKey("args.config.cache"))
                appConfig = (AppConfigResponseModel) bundle.getSerializable("args.config.cache");
            if (bundle.containsKey("args.selected.category"))
                selectedCategory = bundle.getParcelable("args.selected.category");
        }
    }

    @Override
    protected void initAfterVisible() {

    }

    /**
     * Receives a pager index on the main thread whenever the detail pager changes page (also
     * posted by onNewsItemClicked). The index points into the detail pager cache; the matching
     * news is recorded as a screen and, if it differs from the last one, the list scrolls to its
     * row.
     */
    @Override
    @Subscriber(mode = ThreadMode.MAIN, tag = "YM_CHANGE_PAGER_TAG")
    protected <BD> void onBusDataFetched(BD data) {
        if (data instanceof Integer && isAvailable()) {
            int pagerIndex = (Integer) data;
            if (mDataCache == null)
                mDataCache = mApplication.getDataCache();

            LinkedList pagerCache = mDataCache.getDetailPagerCache();
            if (pagerCache != null) {
                BaseResponseModel newsModel = (BaseResponseModel) pagerCache.get(pagerIndex);
                if (newsModel != null) {
                    AhsLoader.newScreen(getContext(), Screen.create(newsModel.newsWebUrl, getString(R.string.ahs_news)));
                    if (newsModel.newsId != lastPositionId) {
                        // adyNews contains ad rows as well, so the pager index can't be used as a
                        // list position directly; Utils.getActualPosition maps the news to its
                        // row.
                        int actualPosition = Utils.getActualPosition(adyNews, newsModel);
                        scrollToPosition(actualPosition);
                        lastPositionId = newsModel.newsId;
                    }
                }
            }
        }
    }

    protected String getPlatform() {
        return "sondakikacom";
    }

    /**
     * Builds a new manager each time from the two ServiceDelegate services and the platform string
     * above.
     */
    protected ServiceManager getServiceManager() {
        return new ServiceManager(ServiceDelegate.service, ServiceDelegate.serviceMobi, getPlatform());
    }

    /**
     * Places the row at position roughly centred in the viewport. The height of the first laid-out
     * child stands in for the target row's height; with no row laid out the offset is 0.
     */
    private void scrollToPosition(int position) {
        if (isAvailable()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) viewRecycler.getLayoutManager();
            int offset;
            if (viewRecycler.getChildAt(0) != null) {
                offset = viewRecycler.getChildAt(0).getHeight() / 2;
            } else {
                offset = 0;
            }
            // The row's top is placed half a row above the list's middle. With a 1000 px list and
            // a 200 px first child the offset is 100, so the row is placed at 400 and spans
            // 400–600 px, centred.
            layoutManager.scrollToPositionWithOffset(position, viewRecycler.getHeight() / 2 - offset);
        }
    }

    /**
     * The separator is created once and the same instance is reused, so removeItemDecoration finds
     * the one that was added earlier.
     */
    private void setListDecoration(SonDakikaLayoutType type) {
        if (isAvailable()) {
            if (newsSeparator == null) {
                newsSeparator = new SimpleDividerItemDecoration(getContext());
            }
            switch (type) {
                case BASIC:
                    viewRecycler.addItemDecoration(newsSeparator);
                    break;
                case TIMELINE:
                    viewRecycler.removeItemDecoration(newsSeparator);
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The trigger's lifecycle follows the fragment's; onStop and onDestroy notify it before
        // the superclass runs.
        triggerType.onStart();
    }

    @Override
    public void onStop() {
        triggerType.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        triggerType.onDestroy();
        super.onDestroy();
    }

    /**
     * The detail activity is started with request code 0. A RESULT_CANCELED return, such as a back
     * press, logs back navigation and records the list as the current screen again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED && isAvailable()) {
            DataSender.logCustomEvent(DataSender.LogNavigationData.forBack(DataSender.LogEventValue.NATIVE));
            if (selectedCategory != null) {
                // A title with id 0 marks a search category, the same test used for
                // isSearchedNews.
                boolean isSearch = !TextUtils.isEmpty(selectedCategory.title()) && (selectedCategory.id() == 0);

                String screenName;
                if (isSearch) {
                    screenName = selectedCategory.title();
                } else {
                    // Feed categories without a redirect URL use their string resource; others use
                    // their title.
                    if (TextUtils.isEmpty(selectedCategory.redirectUrl())) {
                        screenName = getString(selectedCategory.stringRes());
                    } else {
                        screenName = selectedCategory.title();
                    }
                }

                // Search screens use the formatted search label built from the query title,
                // replacing the plain title chosen above.
                if (isSearch)
                    screenName = getString(R.string.ahs_search, selectedCategory.title());

                AhsLoader.applyDestination(getContext(), screenName);
                AhsLoader.newScreen(getContext(), Screen.create(screenName, getString(R.string.ahs_news)));
            }
        }
    }

    /**
     * Load-more entry point. It returns early when the last row is already a PROGRESS row, meaning
     * a request is running, or when every row is already laid out as a child, e.g. 5 rows with 5
     * child views. Otherwise it appends a PROGRESS row and requests the next page from newsOffset.
     */
    @Override
    public void onScrollCompleted(int firstVisibleItem, boolean isLoadingMoreData) {
        if (isAvailable()) {
            int itemCount = adyNews != null ? adyNews.size() : 0;

            NewsAdModel newsAdModel = null;
            if (itemCount != 0)
                newsAdModel = adyNews.get(itemCount - 1);
            if ((newsAdModel != null && newsAdModel.itemType == YMListItemType.PROGRESS) || (viewRecycler.getChildCount() == itemCount))
                return;
            adyNews.add(new NewsAdModel(0, null, YMListItemType.PROGRESS, null));
            adapter.notifyItemInserted(adyNews.size() - 1);

            makeNewsCall();
        }
    }

    /**
     * Records a seen event for each visible standard, non-advertorial row. It finds each row
     * through the adapter position that setViewContent stores as a tag on the parent of newsTime.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAvailable()) {
            for (int i = 0; i < viewRecycler.getChildCount(); i++) {
                View view = viewRecycler.getChildAt(i);
                if (view == null || view.getTag() == null)
                    continue;
                Integer pos = (Integer) view.getTag();
                // The tag can be stale after the list was cleared, so the position is checked
                // against the current size first.
                boolean isResponseExists = adyNews != null && pos < adyNews.size();
                if (isResponseExists) {
                    NewsAdModel newsModel = adyNews.get(pos);
                    if (newsModel != null && newsModel.newsModel != null && newsModel.itemType.equals(YMListItemType.STANDARD)) {
                        if (!((NewsResponseModel.NewsModel) newsModel.newsModel).isAdvertorial) {
                            AhsLoader.newSeen(getContext(), Seen.create(newsModel.newsModel.newsWebUrl));
                        }
                    }
                }
            }
        }
        // Makes sure the cache is available to click and bus handlers after a return to the
        // fragment.
        if (mDataCache == null)
            mDataCache = mApplication.getDataCache();
    }

    /**
     * Logs the scroll depth labelled with the category name. After the 100 percent event it stops
     * logging until a category is selected again.
     */
    @Override
    public void onScrollDataSender(DataSender.ScrollPositionType scrollPositionType) {
        if (selectedCategory != null && listScrollEventEnabled && isAvailable()) {
            DataSender.logCustomEvent(
                    DataSender.LogScrollData.forPosition(
                            scrollPositionType,
                            getString(R.string.datasender_news, (TextUtils.isEmpty(selectedCategory.title()) ? getString(selectedCategory.stringRes()) : selectedCategory.title()))
                    )
            );

            if (scrollPositionType == DataSender.ScrollPositionType.PERCENT_100) {
                listScrollEventEnabled = false;
            }
        }
    }

    /**
     * Does nothing until a load has filled the detail pager cache. Redirecting advertorials open
     * in a web view. Other news are located by their index in the pager cache; a null model, as
     * sent on the notification path, selects index 0.
     */
    @Override
    public void onNewsItemClicked(View sharedView, int position, NewsResponseModel.NewsModel newsModel) {
        if (isAvailable()) {
            if (mDataCache == null)
                mDataCache = mApplication.getDataCache();

            LinkedList cacheData = mDataCache.getDetailPagerCache();
            if (Utils.isCollectionNotEmpty(cacheData)) {
                if (newsModel != null && newsModel.isAdvertorial && newsModel.isRedirecting) {
                    String url = newsModel.newsWebUrl;
                    Intent browserIntent = new Intent(getContext(), Activity_YMWebView.class);
                    browserIntent.putExtra("YM_WEB_ACTIVITY_URL", url);
                    startActivity(browserIntent);
                } else {
                    // indexOf compares with equals and gives -1 when the model isn't in the cache.
                    int indexNews = newsModel == null ? 0 : cacheData.indexOf(newsModel);
                    if (mTwoPane) {
                        if (newsModel != null)
                            lastPositionId = newsModel.newsId;
                        // When a detail holder already exists, only its page is switched through
                        // the bus; the same event also reaches onBusDataFetched here.
                        if (mDataCache.isHolderInitialised()) {
                            postBusData(indexNews, "YM_CHANGE_PAGER_TAG");
                            return;
                        }
                        Bundle arguments = new Bundle();
                        arguments.putInt("YM_SELECTED_INDEX_NEWS_BUNDLE_EXTRA", indexNews);
                        arguments.putInt("YM_NOTIFICATION_BUNDLE_EXTRA", mNotificationNewsId);
                        arguments.putSerializable("YM_NEWS_BUNDLE_EXTRA", newsModel);
                        arguments.putBoolean("YM_TWO_PANE_BUNDLE_EXTRA", mTwoPane);
                        arguments.putParcelable("selectedCategory", selectedCategory);
                        // Without a fragment manager the two-pane branch falls through and the
                        // detail opens as an activity instead.
                        if (mFragmentManager != null) {
                            mFragmentManager.beginTransaction().replace(R.id.news_detail_container, Fragment_NewsDetailHolder.getInstance(arguments)).commitNow();
                            return;
                        }
                    }
                    // without a detail pane the news opens in its own activity
                    Context context = getContext();
                    if (context != null) {
                        Intent detailIntent = new Intent(context, Activity_NewsDetail.class);
                        detailIntent.putExtra("YM_SELECTED_INDEX_NEWS_BUNDLE_EXTRA", indexNews);
                        detailIntent.putExtra("YM_NOTIFICATION_BUNDLE_EXTRA", mNotificationNewsId);
                        detailIntent.putExtra("YM_NEWS_BUNDLE_EXTRA", newsModel);
                        detailIntent.putExtra("YM_TWO_PANE_BUNDLE_EXTRA", mTwoPane);
                        detailIntent.putExtra("selectedCategory", selectedCategory);

                        // Request code 0 brings the result back to onActivityResult.
                        startActivityForResult(detailIntent, 0);
                    }
                }
            }
        }
    }

    /**
     * Clears all rows and reloads the first page with offset 0, then logs the refresh with the
     * category name.
     */
    @Override
    public void onRefresh() {
        if (isAvailable()) {
            if (swipeRefreshLayout != null && isAvailable()) {
                swipeRefreshLayout.setRefreshing(true);
            }
            newsOffset = 0;
            if (adapter != null && adyNews != null) {
                adyNews.clear();
                adapter.notifyDataSetChanged();
            }

            makeNewsCall();

            if (selectedCategory != null && isAvailable()) {
                DataSender.logCustomEvent(DataSender.LogRefreshData.forListRefresh(
                                TextUtils.isEmpty(selectedCategory.title()) ? getString(selectedCategory.stringRes()) : selectedCategory.title()
                        )
                );
            }
        }
    }

    /**
     * Serves adyNews rows. The view type is the item type's ordinal, and the layout is picked from
     * that type together with lastLayoutType. Because of this, holders made for one layout can't
     * be reused after a switch, so toggleListItemView creates a new adapter.
     */
    private class NewsListAdapter extends SimpleRecyclerViewAdapter<ViewHolder> {

        private LayoutInflater getLayoutInflater(Context context) {
            return LayoutInflater.from(context);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            holder.attached();
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.detached();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getLayoutInflater(parent.getContext()).inflate(Utils.getListItemType(viewType, lastLayoutType), parent, false);
            // Each holder reports clicks to this fragment's onNewsItemClicked.
            return new ViewHolder(v).attachListener(NewsFragment.this);
        }

        /**
         * Out-of-range or missing rows give null, which getItemViewType maps to view type 0.
         */
        private NewsAdModel getItemAt(int position) {
            return (adyNews != null && (position >= 0 && position < adyNews.size())) ? adyNews.get(position) : null;
        }

        @Override
        public int getItemViewType(int position) {
            NewsAdModel itemAt = getItemAt(position);
            return itemAt != null ? itemAt.itemType.ordinal() : 0;
        }
    }

    /**
     * Binds one NewsAdModel row. The inflated layout decides which views exist, so fields for
     * views the layout lacks stay null and are checked before use where the code allows for it.
     */
    static class ViewHolder extends SimpleRecyclerViewHolder<NewsAdModel> {

        LinearLayout newsImages;
        YMAdContainer adContainer;
        YMNetworkImageView newsImage;
        YMTextView newsTitle, newsTime;
        ProgressBar progressBar;
        View dotView;

        NewsItemClickListener listener;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public void initViews(View view) {
            newsImages = (LinearLayout) view.findViewById(R.id.news_images);
            adContainer = (YMAdContainer) view.findViewById(R.id.news_ad_container);

            newsImage = (YMNetworkImageView) view.findViewById(R.id.news_image);
            newsTitle = (YMTextView) view.findViewById(R.id.news_title);
            newsTime = (YMTextView) view.findViewById(R.id.news_time);
            dotView = view.findViewById(R.id.dot_view);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        }

        /**
         * Called as the row enters the window: ad rows resume their ad and standard rows record a
         * seen event for their URL.
         */
        public void attached() {
            switch (data.itemType) {
                case AD:
                    if (adContainer != null)
                        adContainer.resumeAd();
                    break;
                case STANDARD:
                    if (data.newsModel != null)
                        AhsLoader.newSeen(itemView.getContext(), Seen.create(data.newsModel.newsWebUrl));
                    break;
            }
        }

        /**
         * Ad rows pause their ad when they leave the window; other rows need nothing.
         */
        public void detached() {
            switch (data.itemType) {
                case AD:
                    if (adContainer != null)
                        adContainer.pauseAd();
                    break;
            }
        }

        /**
         * Ad rows load their ad only when the container is untagged or already tagged with this
         * position, then tag it; a container already tagged for another position keeps its ad.
         * Standard rows get a coloured date, the title and either one image or the body images
         * with a category dot.
         */
        @Override
        public void setViewContent(NewsAdModel data) {
            switch (data.itemType) {
                case AD:
                    if (adContainer.getTag() == null || adContainer.getTag().equals(getAdapterPosition())) {
                        AdLoadingManager.setAdsOnView(adContainer, data.adModel);
                        adContainer.setTag(getAdapterPosition());
                    }
                    break;
                case STANDARD:
                    Pair<Integer, String> coloredDate = Utils.getNewsColoredDate(itemView.getContext(), data.newsModel);

                    int textColor = ResourcesCompat.getColor(itemView.getResources(), coloredDate.first, itemView.getContext().getTheme());

                    newsTime.setTextColor(textColor);
                    newsTime.setText(coloredDate.second);

                    newsTitle.setText(data.newsModel.newsTitle);
                    // Layouts without the news_images container show a single network image; the
                    // others show the body images and the category dot.
                    if (newsImages == null) {
                        newsImage.setImageUrl(data.newsModel.newsImageUrl);
                    } else {
                        Utils.addImagesBodyImages(newsImages, (NewsResponseModel.NewsModel) data.newsModel);
                        dotView.setBackgroundResource(Utils.getCategoryDotResource(data.newsModel));
                    }
                    ((View) newsTime.getParent()).setTag(getAdapterPosition());
                    break;
            }
        }

        /**
         * Only standard rows react. They pass their actualPosition and then record the news URL as
         * the destination and new screen.
         */
        @Override
        public void onItemClicked(View view, int position, NewsAdModel data) {
            switch (data.itemType) {
                case STANDARD:
                    listener.onNewsItemClicked(view, data.actualPosition, (NewsResponseModel.NewsModel) data.newsModel);
                    AhsLoader.applyDestination(view.getContext(), data.newsModel.newsWebUrl);
                    AhsLoader.newScreen(view.getContext(), Screen.create(data.newsModel.newsWebUrl, view.getContext().getString(R.string.ahs_news)));
                    break;
            }
        }

        /**
         * Returns the holder so it can be created and wired in one expression.
         */
        private ViewHolder attachListener(NewsItemClickListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Runs at most once per view: the tag set after loading blocks later config updates from
     * loading the ads again. It needs both a config and its newsAds.
     */
    private void setAdViewContents() {
        if (appConfig != null && isAvailable() && bottomAdView.getTag() == null) {
            if (appConfig.newsAds != null) {
                // sticky ads
                AdLoadingManager.setAdsOnView(bottomAdView, appConfig.newsAds.stickyAds);
                bottomAdView.setTag(true);
            }
        }
    }

    /**
     * Several colours make a bottom-left to top-right gradient, one colour a solid fill, none the
     * orange resource. Color.parseColor throws IllegalArgumentException for a string it can't
     * parse. The banner URL is kept in the view's tag.
     */
    private void addStickyBanner(StickyBannerModel stickyBannerModel) {
        if (isAvailable() && stickyBannerModel != null) {
            Drawable bannerBackground;
            if (stickyBannerModel.colors != null && stickyBannerModel.colors.length > 0) {
                if (stickyBannerModel.colors.length > 1) {
                    int[] colors = new int[stickyBannerModel.colors.length];
                    for (int i = 0; i < stickyBannerModel.colors.length; i++) {
                        colors[i] = Color.parseColor(stickyBannerModel.colors[i]);
                    }
                    bannerBackground = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
                } else {
                    bannerBackground = new ColorDrawable(Color.parseColor(stickyBannerModel.colors[0]));
                }
            } else {
                bannerBackground = ContextCompat.getDrawable(getContext(), R.color.sondakika_orange);
            }

            // setBackground exists from API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                bannerView.setBackground(bannerBackground);
            } else {
                bannerView.setBackgroundDrawable(bannerBackground);
            }

            bannerView.setTag(stickyBannerModel.url);
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setText(stickyBannerModel.title);
        }
    }

    /**
     * Switches between BASIC and TIMELINE, updates the menu icon, saves the ordinal that init
     * reads, adjusts the divider and logs the change. A new adapter is then set so rows inflate
     * with the new layout, and the scroll position is carried over through the layout manager's
     * saved state.
     */
    public void toggleListItemView(MenuItem item) {
        if (isAvailable()) {
            switch (layoutType) {
                case BASIC:
                    layoutType = SonDakikaLayoutType.TIMELINE;
                    item.setIcon(R.drawable.ic_view_list_grey_24dp);
                    lastLayoutType = R.layout.list_item_news_timeline;
                    preferencesManager.saveIntegerValue("PREF_USER_VIEW_SELECTION", layoutType.ordinal());
                    setListDecoration(layoutType);

                    DataSender.logCustomEvent(DataSender.LogActionData.forChangeLayout(DataSender.LogEventValue.GRID));
                    break;
                case TIMELINE:
                    layoutType = SonDakikaLayoutType.BASIC;
                    item.setIcon(R.drawable.ic_view_stream_grey_24dp);
                    lastLayoutType = R.layout.list_item_news_basic;
                    preferencesManager.saveIntegerValue("PREF_USER_VIEW_SELECTION", layoutType.ordinal());
                    setListDecoration(layoutType);
                    DataSender.logCustomEvent(DataSender.LogActionData.forChangeLayout(DataSender.LogEventValue.LIST));
                    break;
            }

            // The state must be captured before the adapter is replaced, because setAdapter resets
            // the layout.
            Parcelable parcelable = viewRecycler.getLayoutManager().onSaveInstanceState();
            boolean itemAnimation = viewRecycler.getItemAnimator() != null;
            if (itemAnimation) {
                viewRecycler.setItemAnimator(null);
            }
            adapter = new NewsListAdapter();
            viewRecycler.setAdapter(adapter);

            // Same cache key that makeNewsCall uses, so cached rows for this category are found.
            String category;
            if (selectedCategory != null) {
                if (TextUtils.isEmpty(selectedCategory.title())) {
                    category = getString(selectedCategory.valueRes());
                } else {
                    category = selectedCategory.title();
                }
            }else{
                category = getString(R.string.ahs_news);
            }

            LinkedList<?> cacheData = mDataCache.getCachedDataForKey(category);
            // With cached news the existing rows are reused and the position restored; otherwise
            // the first page is loaded again from offset 0.
            if (Utils.isCollectionNotEmpty(cacheData)) {
                adapter.setCollection(adyNews);
                viewRecycler.getLayoutManager().onRestoreInstanceState(parcelable);
            } else {
                newsOffset = 0;
                swipeRefreshLayout.setRefreshing(true);
                makeNewsCall();
            }
        }
    }

    /**
     * Guards every view and resource access, since callbacks can arrive after the fragment has
     * been detached.
     */
    private boolean isAvailable() {
        return isAdded() && getActivity() != null;
    }

    /**
     * Requests one page for the selected category starting at newsOffset. The category key is the
     * title when set, otherwise the value resource, and it also names the cache entry. Nothing is
     * sent without a category or while detached.
     */
    private void makeNewsCall() {
        if (selectedCategory != null && isAvailable()) {
            final String category;
            if (selectedCategory != null) {
                if (TextUtils.isEmpty(selectedCategory.title())) {
                    category = getString(selectedCategory.valueRes());
                } else {
                    category = selectedCategory.title();
                }
            }else{
                category = getString(R.string.ahs_news);
            }
            ServiceManager.getInstance().makeNewsCall(category, newsOffset, new com.alralix.core.ServiceDelegate.BaseCallBack<NewsResponseModel>() {
                @Override
                public void onSuccess(NewsResponseModel newsResponseModels) {
                    // Recomputed on each response, so it reflects the category that is selected
                    // when the response arrives.
                    isSearchedNews = !TextUtils.isEmpty(selectedCategory.title()) && (selectedCategory.id() == 0);
                    if (newsResponseModels != null && Utils.isCollectionNotEmpty(newsResponseModels.newsList)) {
                        // Captured before newsOffset is overwritten below, so it still tells
                        // whether this response is a further page.
                        boolean loadMore = newsOffset > 0;

                        if (mDataCache == null) {
                            if (mApplication == null)
                                mApplication = (AppAlraLixCore)getActivity().getApplication();
                            mDataCache = mApplication.getDataCache();
                        }
                        LinkedList<NewsResponseModel.NewsModel> cachedData = null;
                        // Further pages are appended to the cached list, skipping news already in
                        // it. With 20 cached news and a page of 20 that holds 2 repeats, the list
                        // grows to 38 and newsOffset becomes 38.
                        if (newsOffset > 0) {
                            cachedData = mDataCache.getCachedNewsModelDataForKey(category);
                            if (Utils.isCollectionNotEmpty(cachedData)) {
                                for (NewsResponseModel.NewsModel newsModel : newsResponseModels.newsList) {
                                    if (!Utils.isContainNews(cachedData, newsModel))
                                        cachedData.add(newsModel);
                                }
                            }
                        }
                        // A first page, or a further page with no cached list, starts from the
                        // page's own list.
                        if (cachedData == null) {
                            cachedData = newsResponseModels.newsList;
                        }

                        // All caches are cleared, then the merged list is stored under the
                        // category key and as the detail pager cache, so pager indices match the
                        // order of loaded news.
                        if (mDataCache != null) {
                            mDataCache.clearCaches();
                            newsOffset = cachedData.size();
                            mDataCache.setDataForKey(category, cachedData);
                            mDataCache.setDetailPagerCache(cachedData);
                        }

                        // A fresh load drops the old child views; a further page keeps them so the
                        // list doesn't jump.
                        if (!loadMore) {
                            viewRecycler.removeAllViews();
                        }

                        // adyNews is rebuilt from the loaded news, with inline ads only when the
                        // config has newsAds.
                        AdResponseModel res = appConfig != null ? appConfig.newsAds : null;
                        // Ad rows are mixed in only when the config carries newsAds; the new list
                        // replaces adyNews and with it any PROGRESS row.
                        adyNews = Utils.getAdyNewsModel(cachedData, res != null ? res.inlineAds : null);
                        adapter.setCollection(adyNews);
                        if (viewTextError != null && (viewTextError.getVisibility() == View.VISIBLE)) {
                            viewTextError.setVisibility(View.GONE);
                        }
                        if (swipeRefreshLayout != null)
                            swipeRefreshLayout.setRefreshing(false);

                        // open the notification news, or in two-pane mode the first / last selected item
                        if (mNotificationNewsId != 0) {
                            onNewsItemClicked(null, 0, null);
                            mNotificationNewsId = 0;
                        } else if (mTwoPane && adyNews != null && !adyNews.isEmpty()) {
                            NewsAdModel first = adyNews.getFirst();
                            if (loadMore) {
                                for (NewsAdModel newsAdModel : adyNews) {
                                    if (newsAdModel.newsModel != null && (newsAdModel.newsModel.newsId == lastPositionId)) {
                                        first = newsAdModel;
                                        break;
                                    }
                                }
                                onNewsItemClicked(null, 0, (NewsResponseModel.NewsModel) first.newsModel);
                            } else
                                onNewsItemClicked(null, 0, (NewsResponseModel.NewsModel) first.newsModel);
                        }
                    } else {
                        // An empty page ends loading: the trailing PROGRESS row is removed, and
                        // the new size equals its former index for the removal notice.
                        if (adyNews != null && (adyNews.size() > 0) && adyNews.getLast().itemType.equals(YMListItemType.PROGRESS)) {
                            adyNews.removeLast();
                            adapter.notifyItemRemoved(adyNews.size());
                        }
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                        // Only searches show a message for an empty result: the rows are cleared,
                        // the no-result text is shown and any open detail is removed.
                        if (isSearchedNews && adyNews != null && isAvailable()) {
                            adyNews.clear();
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                            String errorText = getString(R.string.error_cannotFindAnyResult);
                            if (viewTextError != null) {
                                viewTextError.setText(errorText);
                                viewTextError.setVisibility(View.VISIBLE);
                            }
                            if (mTwoPane) {
                                Fragment detailFragment = mFragmentManager.findFragmentById(R.id.news_detail_container);
                                if (detailFragment != null) {
                                    mFragmentManager.beginTransaction().remove(detailFragment).commitNow();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);

                    if (adyNews != null && !adyNews.isEmpty()) {
                        NewsAdModel lastItem = adyNews.getLast();
                        if (lastItem != null && lastItem.itemType.equals(YMListItemType.PROGRESS)) {
                            adyNews.removeLast();
                            adapter.notifyItemRemoved(adyNews.size());
                        }
                    }
                    Context context = getContext();
                    if (context != null) {
                        Toast.makeText(getContext(), TextUtils.isEmpty(errorMessage) ? "Bilinmeyen Hata" : errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
