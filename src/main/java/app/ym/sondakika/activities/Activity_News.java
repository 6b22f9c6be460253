/*
 * Runs the main news list screen. initExtra sets up the layout, the adapter and the client
 * settings request. onConfigCallCompleted then stores the config, fills the ad and banner views
 * and makes the first news request. makeNewsCall fetches a page for the search key or tab category
 * at newsOffset, merges it into the data cache, zips it with inline ads into adyNews and hands
 * that to the adapter; scrolling to the end appends a progress row and fetches more, and a refresh
 * restarts from offset 0. Clicks open the detail pane or a detail activity, and pager events
 * scroll the list back to the news being shown.
 */
package app.ym.sondakika.activities;

import android.app.IntentService;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.ym.sondakika.R;
import app.ym.sondakika.ServiceDelegate;
import app.ym.sondakika.fragments.Fragment_NewsDetailHolder;
import app.ym.sondakika.utils.enums.SonDakikaLayoutType;
import app.ym.sondakika.utils.gcm.SonDakikaRegistrationIntentService;
import app.ym.sondakika.widgets.SimpleDividerItemDecoration;

import com.alralix.core.activities.Activity_YMNews;
import com.alralix.core.activities.Activity_YMWebView;
import com.alralix.core.adapters.SimpleRecyclerViewAdapter;
import com.alralix.core.adapters.holders.SimpleRecyclerViewHolder;
import com.alralix.core.ahs.AhsManager;
import com.alralix.core.ahs.Models.AhsModel;
import com.alralix.core.ahs.Models.AppModel;
import com.alralix.core.ahs.Models.ScreenModel;
import com.alralix.core.analytics.DataSender;
import com.alralix.core.interfaces.NewsItemClickListener;
import com.alralix.core.models.AppConfigResponseModel;
import com.alralix.core.models.NewsResponseModel;
import com.alralix.core.models.StickyBannerModel;
import com.alralix.core.models.base.BaseResponseModel;
import com.alralix.core.models.external.NewsAdModel;
import com.alralix.core.utils.Utils;
import com.alralix.core.utils.enums.YMCategoriesType;
import com.alralix.core.utils.enums.YMListItemType;
import com.alralix.core.utils.managers.AdLoadingManager;
import com.alralix.core.utils.managers.ServiceManager;
import com.alralix.core.widgets.YMAdContainer;
import com.alralix.core.widgets.YMNetworkImageView;
import com.alralix.core.widgets.YMSearchView;
import com.alralix.core.widgets.YMTextView;

import java.util.LinkedList;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class Activity_News extends Activity_YMNews implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Number of news already held, sent as the request offset; 0 means a first load or refresh,
     * and after each successful load it becomes the size of the merged cached list.
     */
    int newsOffset;
    /**
     * Layout resource passed with the view type to Utils.getListItemType when rows are inflated;
     * kept in step with layoutType.
     */
    int lastLayoutType = R.layout.list_item_news_basic;

    YMSearchView mSearchView;
    SearchManager searchManager;

    /**
     * Rows backing the adapter: news interleaved with inline ads, sometimes ending in a PROGRESS
     * row; assigned when a news request succeeds.
     */
    LinkedList<NewsAdModel> adyNews;
    AppConfigResponseModel appConfig;

    String lastLoginTime;
    /**
     * True when the last successful request used a key other than the current tab's category;
     * chooses the category name sent to the detail screen.
     */
    boolean isSearchedNews;
    SonDakikaLayoutType layoutType = SonDakikaLayoutType.BASIC;
    /**
     * Its string form is the data cache key under which the news list is stored and read back.
     */
    YMCategoriesType categoriesType = YMCategoriesType.CURRENT_EVENTS;

    /**
     * newsId of the news last opened in the detail pane, -1 before any; used to skip repeated
     * scrolls and to keep the selection after loading more.
     */
    int lastPositionId = -1;

    NewsListAdapter adapter;

    /**
     * One instance is created lazily and reused, so removeItemDecoration gets the same object that
     * was added.
     */
    SimpleDividerItemDecoration newsSeparator;

    @Override
    public String getAnalyticsScreenName() {
        return this.getClass().getName();
    }

    @Override
    protected Class<? extends IntentService> getIntentService() {
        return SonDakikaRegistrationIntentService.class;
    }

    @Override
    protected String getPlatform() {
        return "sondakikacom";
    }

    @Override
    protected ServiceManager getServiceManager() {
        // Uses the same platform string that getPlatform returns.
        return new ServiceManager(ServiceDelegate.service, ServiceDelegate.serviceMobi, "sondakikacom");
    }


    /**
     * The layout type is read before the adapter is created, because onCreateViewHolder inflates
     * rows from lastLayoutType.
     */
    @Override
    protected void initExtra() {
        //set initial view type
        lastLoginTime = preferencesManager.getStringValue("PREF_USER_LAST_ENTERED_AT");
        // The current time in millis is stored only when Utils.isTimeExceeded reports that the
        // saved time has passed the limit given as 1.
        if (Utils.isTimeExceeded(lastLoginTime, 1)) {
            preferencesManager.saveStringValue("PREF_USER_LAST_ENTERED_AT", String.valueOf(System.currentTimeMillis()));
        }

        //get saved user view style type
        layoutType = SonDakikaLayoutType.values()[preferencesManager.getIntegerValue("PREF_USER_VIEW_SELECTION")];
        // The saved integer is a SonDakikaLayoutType ordinal, as written by toggleListItemView,
        // and is used as an index into values().
        lastLayoutType = (layoutType == SonDakikaLayoutType.BASIC) ? R.layout.list_item_news_basic : R.layout.list_item_news_timeline;

        //set layout type
        setListDecoration(layoutType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //create adapter
        adapter = new NewsListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.sondakika_white));

        //call config
        appStartServiceCallManager.callClientSettingsService(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.sondakika_orange, R.color.sondakika_white);
        // The spinner stays on until a news request ends; the settings call above leads to
        // onConfigCallCompleted, which makes the first news request.
        swipeRefreshLayout.setRefreshing(true);

        app.ym.sondakika.utils.Utils.AnalyticsSettings(this);
        sendAhsData();

        // AHS is initialised with the app name and a version string, then the first categories
        // entry is recorded as the opening screen.
        AhsManager.Initialize(new AppModel(getString(R.string.app_name), "3.0.1"), this);
        AhsManager.addScreen(new ScreenModel(getResources().getStringArray(R.array.categories)[0], getString(R.string.ahs_news)));
    }

    /**
     * Loads the next page only when the last row is not already a PROGRESS row, so one load is
     * pending at a time, and when the child count differs from the list size. Example: 20 rows
     * ending in a news item gives a progress row at index 20, then a request at the current
     * newsOffset.
     */
    @Override
    public void onScrollCompleted(int firstVisibleItem, boolean isLoadingMoreData) {
        //add a progress item to the list and load more news
        if (adyNews.getLast().itemType != YMListItemType.PROGRESS && recyclerView.getChildCount() != adyNews.size()) {
            // Posting defers the list change and the adapter notification until after the current
            // scroll callback.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adyNews.add(new NewsAdModel(0, null, YMListItemType.PROGRESS, null));
                    adapter.notifyItemInserted(adyNews.size() - 1);
                    makeNewsCall();
                }
            });
        }

    }

    @Override
    public void onScrollDataSender(DataSender.ScrollPositionType scrollPositionType) {
        // The scroll event is labelled with a string built from the first tab category.
        DataSender.logCustomEvent(DataSender.LogScrollData.forPosition(scrollPositionType,
                getString(R.string.datasender_news, getResources().getStringArray(R.array.tab_categories)[0])));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource depends on layoutType, so the toggle icon matches the current mode
        // when the menu is created.
        getMenuInflater().inflate((layoutType == SonDakikaLayoutType.TIMELINE)
                ? R.menu.menu_activity_main_timeline : R.menu.menu_activity_main_basic, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_change_view:
                toggleListItemView(item);
                break;

            case R.id.menu_settings:
                DataSender.logScreenViews(DataSender.LogScreenData.forSettings(getString(R.string.datasender_settings)));
                startActivity(new Intent(this, Activity_Settings.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @Subscriber(mode = ThreadMode.MAIN, tag = "YM_CHANGE_PAGER_TAG")
    protected <E> void onBusDataFetched(E mData) {
        if (mData instanceof Integer) {
            BaseResponseModel model = (BaseResponseModel) mDataCache.getDetailPagerCache().get((Integer) mData);
            AhsManager.addScreen(new ScreenModel(model.newsWebUrl, getString(R.string.ahs_news)));
            // Skips the scroll when the pager reports the news already selected, for example right
            // after a click has set lastPositionId.
            if (model.newsId != lastPositionId) {
                int actualPosition = Utils.getActualPosition(adyNews, model);
                scrollToPosition(actualPosition);
                lastPositionId = model.newsId;
            }
        }
    }

    @Override
    public void onNewsItemClicked(View view, int position, NewsResponseModel.NewsModel mData) {
        LinkedList models = mDataCache.getDetailPagerCache();
        if (Utils.isCollectionNotEmpty(models)) {
            if (mData != null && mData.isAdvertorial && mData.isRedirecting) {
                String mUrl = mData.newsWebUrl;
                Intent mIntent = new Intent(this, Activity_YMWebView.class);
                mIntent.putExtra("YM_WEB_ACTIVITY_URL", mUrl);
                startActivity(mIntent);
            } else {
                // position of the clicked news in the detail pager cache
                int itemPos = (mData == null) ? 0 : models.indexOf(mData);
                if (mTwoPane) {
                    if (mData != null) lastPositionId = mData.newsId;

                    // An existing detail holder only needs the new index over the bus; otherwise
                    // one is created with the full bundle.
                    if (mDataCache.isHolderInitialised()) { // check detail holder is created
                        postBusData(itemPos, "YM_CHANGE_PAGER_TAG");
                    } else {
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("YM_SELECTED_INDEX_NEWS_BUNDLE_EXTRA", itemPos);
                        mBundle.putInt("YM_NOTIFICATION_BUNDLE_EXTRA", mNotificationNewsId);
                        mBundle.putSerializable("YM_NEWS_BUNDLE_EXTRA", mData);
                        mBundle.putBoolean("YM_TWO_PANE_BUNDLE_EXTRA", mTwoPane);
                        mBundle.putString("YM_CATEGORY_NAME_BUNDLE_EXTRA", (isSearchedNews)
                                ? getString(R.string.datasender_search)
                                : getResources().getStringArray(R.array.tab_categories)[0]);
                        // commitNow attaches the detail holder before this method returns.
                        mFragmentManager.beginTransaction().replace(R.id.news_detail_container,
                                Fragment_NewsDetailHolder.getInstance(mBundle)).commitNow();
                    }
                } else {
                    Intent detailIntent = new Intent(this, Activity_NewsDetail.class);
                    detailIntent.putExtra("YM_SELECTED_INDEX_NEWS_BUNDLE_EXTRA", itemPos);
                    detailIntent.putExtra("YM_NOTIFICATION_BUNDLE_EXTRA", mNotificationNewsId);
                    detailIntent.putExtra("YM_NEWS_BUNDLE_EXTRA", mData);
                    detailIntent.putExtra("YM_TWO_PANE_BUNDLE_EXTRA", mTwoPane);
                    detailIntent.putExtra("YM_CATEGORY_NAME_BUNDLE_EXTRA", (isSearchedNews)
                            ? getString(R.string.datasender_search)
                            : getResources().getStringArray(R.array.tab_categories)[0]);
                    // Request code 0; a back press in the detail screen returns RESULT_CANCELED,
                    // which onActivityResultFetched handles.
                    startActivityForResult(detailIntent, 0);
                }
            }
        }
    }

    @Override
    public void onConfigCallCompleted(boolean isWebCall, AppConfigResponseModel config) {
        if (isWebCall) {
            appConfig = config; // set responseModel directly from service
        } else {
            appConfig = Utils.getStringPreference("PREF_USER_APP_CONFIGS",
                    AppConfigResponseModel.class); // get string value then convert to object
        }
        //ad or advertorial call
        setAdViewContents();
        addStickyBanner(appConfig.stickyBanner);
        makeNewsCall();
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // Offset 0 makes the next successful response replace the list instead of appending to it.
        newsOffset = 0;
        makeNewsCall();

        // The refresh is logged under the search key, or under the first tab category when no key
        // is set.
        DataSender.logCustomEvent(DataSender.LogRefreshData.forListRefresh(TextUtils.isEmpty(mSearchKey)
                ? getResources().getStringArray(R.array.tab_categories)[0] : mSearchKey));
    }

    @Override
    public void onActivityResultFetched(int requestCode, int resultCode, Intent data) {
        super.onActivityResultFetched(requestCode, resultCode, data);

        //RESULT_CANCELED back pressed on detail
        if (resultCode == RESULT_CANCELED) {

            DataSender.logCustomEvent(DataSender.LogNavigationData.forBack(DataSender.LogEventValue.NATIVE));

            String category = getResources().getStringArray(R.array.categories)[0];

            if (!TextUtils.isEmpty(mSearchKey) && !mSearchKey.equals(getResources().getStringArray(R.array.categories)[0]))
                category = getString(R.string.ahs_search, mSearchKey);

            AhsManager.setDestination(category);
            AhsManager.addScreen(new ScreenModel(category, getString(R.string.ahs_news)));
        }
    }

    @Override
    protected void onResume() {
        // Marks visible standard, non-advertorial news as seen again; a row's tag is read as its
        // position in adyNews, and untagged children are skipped.
        super.onResume();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            if (recyclerView.getChildAt(i).getTag() != null) {
                int position = (Integer) recyclerView.getChildAt(i).getTag();
                NewsAdModel adModel = adyNews.get(position);
                if (adModel.itemType.equals(YMListItemType.STANDARD)
                        && !((NewsResponseModel.NewsModel) adModel.newsModel).isAdvertorial)
                    AhsManager.addSeen(adModel.newsModel.newsWebUrl);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Saves AHS data before releasing it, so sendAhsData can send it on a later launch.
        AhsManager.SaveSharedPreferences(this);
        AhsManager.release();
        super.onDestroy();
    }

    /**
     * Sends stored AHS data and clears it from disc only when the response map has "Result" equal
     * to "1"; on an error the data stays for a later attempt.
     */
    private void sendAhsData() {
        AhsModel model = AhsManager.getDataFromDisc(this);
        if (model != null) {
            ServiceManager.getInstance().makeAhsCall(model, new com.alralix.core.ServiceDelegate.BaseCallBack<Map<String, String>>() {
                @Override
                public void onSuccess(Map<String, String> resultMap) {
                    if (resultMap != null && resultMap.containsKey("Result") && resultMap.get("Result").equals("1"))
                        AhsManager.ClearDataFromDisc(getApplicationContext());
                }

                @Override
                public void onError(String errorMessage) {

                }
            });
        }
    }

    /**
     * Centres the target row: the offset is half the list height minus half a child's height.
     * Example: a 1000 px list and a 200 px child give 500 - 100 = 400, so the row's top sits 400
     * px down. Child 1 is measured when child 0 is null.
     */
    private void scrollToPosition(int position) {
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position0Height = ((recyclerView.getChildAt(0) != null) ? recyclerView.getChildAt(0).getHeight()
                : recyclerView.getChildAt(1).getHeight()) / 2;
        mLinearLayoutManager.scrollToPositionWithOffset(position,
                (recyclerView.getHeight() / 2) - position0Height);
    }

    /**
     * BASIC rows get the divider and TIMELINE rows drop it; the one shared instance makes the
     * removal match the earlier add.
     */
    private void setListDecoration(SonDakikaLayoutType selectedLayoutType) {
        if (newsSeparator == null) newsSeparator = new SimpleDividerItemDecoration(this);
        switch (selectedLayoutType) {
            case BASIC:
                //set divider
                recyclerView.addItemDecoration(newsSeparator);
                break;

            case TIMELINE:
                //clear divider
                recyclerView.removeItemDecoration(newsSeparator);
                break;
        }
    }

    /**
     * Flips the layout mode, its icon, the saved ordinal and the divider. It then swaps in a new
     * adapter so that rows are inflated with the new layout. The scroll state saved beforehand is
     * restored when cached news exists; otherwise the list reloads from offset 0.
     */
    private void toggleListItemView(MenuItem item) {
        switch (layoutType) {
            case BASIC:
                //set timeline view
                layoutType = SonDakikaLayoutType.TIMELINE;
                item.setIcon(R.drawable.ic_view_stream_grey_24dp);
                lastLayoutType = R.layout.list_item_news_timeline;
                preferencesManager.saveIntegerValue("PREF_USER_VIEW_SELECTION", layoutType.ordinal());

                setListDecoration(layoutType);

                DataSender.logCustomEvent(DataSender.LogActionData.forChangeLayout(DataSender.LogEventValue.GRID));
                break;

            case TIMELINE:
                //set basic view
                layoutType = SonDakikaLayoutType.BASIC;
                item.setIcon(R.drawable.ic_view_list_grey_24dp);
                lastLayoutType = R.layout.list_item_news_basic;
                preferencesManager.saveIntegerValue("PREF_USER_VIEW_SELECTION", layoutType.ordinal());

                setListDecoration(layoutType);

                DataSender.logCustomEvent(DataSender.LogActionData.forChangeLayout(DataSender.LogEventValue.LIST));
                break;
        }

        //get saved recyclerView state than set exist data cache to adapter
        Parcelable recyclerLayoutState = recyclerView.getLayoutManager().onSaveInstanceState();

        // A fresh adapter drops the existing holders, so onCreateViewHolder inflates every row
        // with the new lastLayoutType.
        adapter = new NewsListAdapter();
        recyclerView.setAdapter(adapter);

        LinkedList<?> newsCachedList = mDataCache.getCachedDataForKey(categoriesType.toString());
        if (Utils.isCollectionNotEmpty(newsCachedList)) {
            // The existing zipped rows are reused; the cached list is only checked for emptiness.
            adapter.setCollection(adyNews); // add cached list to layout view
            recyclerView.getLayoutManager().onRestoreInstanceState(recyclerLayoutState);
        } else {
            newsOffset = 0;
            swipeRefreshLayout.setRefreshing(true);
            makeNewsCall();
        }
    }


    /**
     * The view type is the row's itemType ordinal, and Utils.getListItemType combines it with
     * lastLayoutType to pick the layout.
     */
    private class NewsListAdapter extends SimpleRecyclerViewAdapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getLayoutInflater().inflate(Utils.getListItemType(viewType, lastLayoutType), parent, false);
            // Each holder reports clicks to this activity through NewsItemClickListener.
            return new ViewHolder(v).attachListener(Activity_News.this);
        }

        @Override
        public int getItemViewType(int position) {
            return adyNews.get(position).itemType.ordinal();
        }
    }

    /**
     * Binds one NewsAdModel into whichever row layout was inflated; views missing from that layout
     * stay null, and a null newsImages selects the single-image branch.
     */
    static class ViewHolder extends SimpleRecyclerViewHolder<NewsAdModel> {

        LinearLayout newsImages;
        YMAdContainer adContainer;
        YMNetworkImageView newsImage;
        YMTextView newsTitle, newsTime;
        View dotView;
        ProgressBar progressBar;
        NewsItemClickListener listener;

        ViewHolder(View v) {
            super(v);
        }

        @Override
        public void initViews(View v) {
            newsImages = (LinearLayout) v.findViewById(R.id.news_images);
            adContainer = (YMAdContainer) v.findViewById(R.id.news_ad_container);
            newsImage = (YMNetworkImageView) v.findViewById(R.id.news_image);
            newsTitle = (YMTextView) v.findViewById(R.id.news_title);
            newsTime = (YMTextView) v.findViewById(R.id.news_time);
            dotView = v.findViewById(R.id.dot_view);
            progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        }

        @Override
        public void setViewContent(NewsAdModel mData) {
            switch (mData.itemType) {
                case PROGRESS:
                    // Progress view
                    break;

                // The container's tag holds the adapter position its ad was loaded for; binding it
                // at another position returns early and leaves it unchanged, so each container is
                // filled once.
                case AD: {
                    if (adContainer.getTag() != null)
                        if (!adContainer.getTag().equals(getAdapterPosition())) return;
                    AdLoadingManager.setAdsOnView(adContainer, mData.adModel);
                    adContainer.setTag(getAdapterPosition());
                    break;
                }

                case STANDARD: {
                    // The pair holds a colour resource id (first) and the date text (second).
                    Pair<Integer, String> timePair = Utils.getNewsColoredDate(itemView.getContext(), mData.newsModel);
                    newsTime.setTextColor(ContextCompat.getColor(itemView.getContext(), timePair.first));
                    newsTime.setText(timePair.second);

                    newsTitle.setText(mData.newsModel.newsTitle);
                    // Layouts without the news_images container show one network image; others
                    // show the body images and a category dot.
                    if (newsImages == null) {
                        newsImage.setImageUrl(mData.newsModel.newsImageUrl);
                    } else {
                        Utils.addImagesBodyImages(newsImages, (NewsResponseModel.NewsModel) mData.newsModel);
                        dotView.setBackgroundResource(Utils.getCategoryDotResource(mData.newsModel));
                    }

                    ((View) newsTime.getParent()).setTag(getAdapterPosition());

                    // The news is marked seen each time its row is bound.
                    AhsManager.addSeen(mData.newsModel.newsWebUrl);
                    break;
                }
            }

        }

        @Override
        public void onItemClicked(View v, int position, NewsAdModel mData) {
            switch (mData.itemType) {
                case AD:
                    break;

                case STANDARD:
                    listener.onNewsItemClicked(v, mData.actualPosition, (NewsResponseModel.NewsModel) mData.newsModel);
                    AhsManager.setDestination(mData.newsModel.newsWebUrl);
                    AhsManager.addScreen(new ScreenModel(mData.newsModel.newsWebUrl, v.getContext().getString(R.string.ahs_news)));
                    break;
            }
        }


        private ViewHolder attachListener(NewsItemClickListener listener) {
            this.listener = listener;
            return this;
        }
    }


    /**
     * The tag acts as a flag, so sticky ads are loaded into the bottom view only once even if the
     * config arrives again.
     */
    private void setAdViewContents() {
        if (bottomAdView.getTag() == null) {
            AdLoadingManager.setAdsOnView(bottomAdView, appConfig.newsAds.stickyAds);
            bottomAdView.setTag(true);
        }
    }

    /**
     * Background: no colours gives the orange resource, one colour a solid fill, and more than one
     * a bottom-left to top-right gradient. Color.parseColor throws IllegalArgumentException for a
     * string it cannot parse.
     */
    private void addStickyBanner(StickyBannerModel stickyBanner) {
        if (stickyBanner != null) {
            Drawable drawable;
            if (stickyBanner.colors == null || stickyBanner.colors.length <= 0) {
                drawable = ContextCompat.getDrawable(this, R.color.sondakika_orange);
            } else {
                if (stickyBanner.colors.length > 1) {
                    int[] colors = new int[stickyBanner.colors.length];
                    for (int i = 0; i < stickyBanner.colors.length; i++)
                        colors[i] = Color.parseColor(stickyBanner.colors[i]);
                    drawable = new GradientDrawable(
                            GradientDrawable.Orientation.BL_TR,
                            colors);
                } else {
                    drawable = new ColorDrawable(Color.parseColor(stickyBanner.colors[0]));
                }
            }

            // setBackground exists from API 16; older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                bannerView.setBackground(drawable);
            } else {
                bannerView.setBackgroundDrawable(drawable);
            }
            // The tag holds the banner URL for use when the banner is handled later.
            bannerView.setTag(stickyBanner.url);
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setText(stickyBanner.title);
        }
    }

    private void makeNewsCall() {
        // A collapsed search view discards the key; an empty key then falls back to the category
        // of the selected tab.
        if ((mSearchView != null && mSearchView.isIconified()))
            mSearchKey = null;

        if (TextUtils.isEmpty(mSearchKey))
            mSearchKey = getResources().getStringArray(R.array.categories)[lastSelectedTabItemIndex];

        ServiceManager.getInstance().makeNewsCall(mSearchKey, newsOffset, new com.alralix.core.ServiceDelegate.BaseCallBack<NewsResponseModel>() {
            @Override
            public void onSuccess(NewsResponseModel newsResponseModels) {
                if (newsResponseModels != null && Utils.isCollectionNotEmpty(newsResponseModels.newsList)) {
                    // Captured before newsOffset is overwritten below, so it tells whether this
                    // response is an additional page.
                    final boolean isScrollLoadingMore = newsOffset > 0; // newsOffset is 0 first time

                    LinkedList<NewsResponseModel.NewsModel> cachedNewsModel = null;
                    // On a later page, new items are appended to the cached list unless
                    // Utils.isContainNews finds them there. Example: 20 cached and 20 received, 5
                    // of them duplicates, gives 35 items and an offset of 35. If nothing is
                    // cached, the response list alone is used.
                    if (newsOffset > 0) {
                        cachedNewsModel = mDataCache.getCachedNewsModelDataForKey(categoriesType.toString());
                        if (Utils.isCollectionNotEmpty(cachedNewsModel)) {
                            for (NewsResponseModel.NewsModel newsManaged : newsResponseModels.newsList) {
                                if (!Utils.isContainNews(cachedNewsModel, newsManaged))
                                    cachedNewsModel.add(newsManaged);
                            }
                        }
                    }

                    if (cachedNewsModel == null) cachedNewsModel = newsResponseModels.newsList;

                    mDataCache.clearCaches();
                    newsOffset = cachedNewsModel.size();
                    mDataCache.setDataForKey(categoriesType.toString(), cachedNewsModel);
                    mDataCache.setDetailPagerCache(cachedNewsModel);

                    // On a first load or refresh, old rows are cleared before the new collection
                    // is set.
                    if (!isScrollLoadingMore) recyclerView.removeAllViews();

                    //set zipped data
                    adyNews = Utils.getAdyNewsModel(cachedNewsModel, appConfig.newsAds.inlineAds);
                    adapter.setCollection(adyNews);

                    swipeRefreshLayout.setRefreshing(false);

                    isSearchedNews = !mSearchKey.equals(getResources()
                            .getStringArray(R.array.categories)[lastSelectedTabItemIndex]);

                    // An item opened from a notification shows detail index 0 once; the id is then
                    // cleared so later loads do not reopen it.
                    if (mNotificationNewsId != 0) {
                        onNewsItemClicked(null, 0, null);
                        mNotificationNewsId = 0;
                    } else if (mTwoPane) {
                        NewsAdModel firstModel = adyNews.getFirst();
                        // After loading more, the row whose newsId matches lastPositionId stays
                        // selected; otherwise the first row is opened.
                        if (isScrollLoadingMore) {
                            // keep the previously selected news selected after loading more
                            for (NewsAdModel mModel : adyNews) {
                                if (mModel.newsModel != null &&
                                        mModel.newsModel.newsId == lastPositionId) {
                                    firstModel = mModel;
                                    break;
                                }
                            }
                            onNewsItemClicked(null, 0, (NewsResponseModel.NewsModel) firstModel.newsModel);
                        } else {
                            onNewsItemClicked(null, 0, (NewsResponseModel.NewsModel) firstModel.newsModel);
                        }
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    // An empty response stops the spinner and removes a trailing PROGRESS row;
                    // after removeLast, size() equals the old last index.
                    if (adyNews != null && adyNews.size() > 0 && adyNews.getLast().itemType == YMListItemType.PROGRESS) {
                        adyNews.removeLast();
                        adapter.notifyItemRemoved(adyNews.size());
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                swipeRefreshLayout.setRefreshing(false);

                // A failure undoes the progress row in the same way, then shows the error message.
                if (adyNews != null && adyNews.size() > 0 && adyNews.getLast().itemType == YMListItemType.PROGRESS) {
                    adyNews.removeLast();
                    adapter.notifyItemRemoved(adyNews.size());
                }

                Toast.makeText(Activity_News.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
