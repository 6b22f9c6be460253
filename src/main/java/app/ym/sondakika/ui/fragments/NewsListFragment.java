/*
 * Paged list of news rows for either a category or a search, shown with a FastAdapter over an
 * ItemAdapter. loadPage and fetchNewsPage request 30 items at the current offset, and the static
 * handleNewsResponse and handleLoadError apply a loaded page or a failure to a given fragment. On
 * phones, a scroll listener moves offset on by 30 and appends a LoadingItem before each further
 * load, and the handlers remove that placeholder again. The fields offset, loading, searchMode,
 * searchText and category are shared by the loading, refresh and search methods, and every
 * in-flight request is kept in disposables so a reset can cancel it. onCreateView must run first,
 * because the other methods use the adapters and views it sets up.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ym.sondakika.R;
import app.ym.sondakika.enums.AdType;
import app.ym.sondakika.ui.activities.MainActivity;
import app.ym.sondakika.ui.activities.NewsDetailActivity;
import app.ym.sondakika.ui.activities.WebviewActivity;
import app.ym.sondakika.ui.cell.AdmobItem;
import app.ym.sondakika.ui.cell.NewsBoxItem;

import app.ui.BaseActivity;
import app.ui.CommentsCallback;
import app.ui.LoginCallback;
import app.ui.LoginResultCallback;
import app.ui.MultiCallback;
import app.ui.SwitchCallback;
import app.ui.TaggedCallback;

import com.mikepenz.fastadapter.FastAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import analytics.Analytics;
import l3.NewsListConsumer;
import l3.TabletAwareFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.CompositeDisposable;
import events.NewsSelectedEvent;
import events.ViewTypeChangedEvent;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import listitems.LoadingItem;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.Single;
import com.kodadimobil.network.model.NewsResponse;
import prefs.PreferenceHelper;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kodadimobil.network.model.AppConfig;
import com.kodadimobil.network.model.Category;
import com.kodadimobil.network.model.News;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends TabletAwareFragment {
    /**
     * The offset of the first page. Comparing against it decides whether the full-screen spinner
     * shows and whether handleLoadError steps back.
     */
    public static final int INITIAL_OFFSET = 0;

    /**
     * Holds each request observer. reloadCategory and startSearch clear it, and onDestroy disposes
     * it and sets it to null.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.spinner)
    ProgressBar spinner;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.warning)
    TextView warningText;
    public ItemAdapter itemAdapter;
    public FastAdapter newsAdapter;
    public Category category;
    /**
     * Number of items already requested. It grows by 30 per scroll load, for example 0, then 30,
     * then 60.
     */
    public int offset = INITIAL_OFFSET;
    /**
     * When empty, fetchNewsPage queries by category.apiParam. Otherwise it queries by this text.
     */
    public String searchText = "";
    /**
     * Set by loadPage and cleared by both handlers. While it is true, scroll paging and
     * refreshIfStale do nothing.
     */
    public boolean loading;
    public long lastRefreshTime;
    public boolean searchMode;
    /**
     * The row layout chosen from the "selected_view_type" preference. A ViewTypeChangedEvent with
     * a different value triggers a reload.
     */
    public int viewType;
    public AdView adView;

    /**
     * Appends one loaded page to the fragment's rows, then ends the loading state and records the
     * refresh time. On tablets it passes the page to the activity, and it shows a warning when no
     * rows exist.
     */
    public static void handleNewsResponse(
            final NewsListFragment fragment,
            ArrayList<News> newsList) {
        // Read again from preferences rather than from the field, so new rows use the saved layout
        // even while the field is being updated in onMessageEvent.
        int viewType = PreferenceHelper.getInt(fragment.requireActivity(),
                "selected_view_type");
        // Drop the trailing loading placeholder
        if (fragment.newsAdapter.getItemCount() > 0) {
            ItemAdapter items = fragment.itemAdapter;
            if (items.getAdapterItem(fragment.newsAdapter.getItemCount() - 1) instanceof LoadingItem) fragment.itemAdapter.remove(
                    fragment.newsAdapter.getItemCount() - 1);
        }

        // True only when the list had no rows before this page, so only the very first row of the
        // list is treated as first.
        boolean firstItem = fragment.itemAdapter.getAdapterItemCount() == 0;

        for (int i = 0; i < newsList.size(); i++) {
            News newsItem = newsList.get(i);
            // index is the position within this page only, so the second page is numbered 0 to 29
            // again.
            newsItem.index = i;
            if (newsItem.isAdvertorial) {
                // An advertorial that arrives while the list is still empty becomes an ad row only
                // if its url is non-empty, otherwise it is dropped. isNativeAd chooses between the
                // native and AdMob row types.
                if (fragment.itemAdapter.getAdapterItemCount() == 0) {
                    if (!newsItem.url.isEmpty()) {
                        if (newsItem.isNativeAd()) {
                            fragment.addAdItem(newsItem, AdType.NATIVE, firstItem);
                            // The subtitle is fetched on the io scheduler, and the result and any
                            // error are both ignored. It is not added to disposables, so clearing
                            // them does not cancel it.
                            fragment.app.getRepository().fetchUrl(newsItem.subtitle).subscribeOn(Schedulers.io()).subscribe(r -> { }, e -> { });
                        } else {
                            fragment.addAdItem(newsItem, AdType.ADMOB, firstItem);
                        }
                    }
                } else {
                    // Once rows exist, comment_count picks the row type. 0 makes a plain news row
                    // plus a subtitle fetch, 2 makes a native ad plus a fetch, and any other value
                    // makes an AdMob row.
                    switch (newsItem.comment_count) {
                        case 0:
                            fragment.addNewsItem(newsItem, firstItem, viewType);
                            fragment.app.getRepository().fetchUrl(newsItem.subtitle).subscribeOn(Schedulers.io()).subscribe(r -> { }, e -> { });
                            break;
                        case 2:
                            fragment.addAdItem(newsItem, AdType.NATIVE, firstItem);
                            fragment.app.getRepository().fetchUrl(newsItem.subtitle).subscribeOn(Schedulers.io()).subscribe(r -> { }, e -> { });
                            break;
                        default:
                            fragment.addAdItem(newsItem, AdType.ADMOB, firstItem);
                            break;
                    }
                }
            } else {
                fragment.addNewsItem(newsItem, firstItem, viewType);
            }
            // Cleared after every entry, including an advertorial that added no row.
            firstItem = false;
        }
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.spinner.setVisibility(View.GONE);
        fragment.loading = false;
        // Seconds since the epoch. onResume reloads when more than 1200 s (20 min) have passed since
        // this time.
        fragment.lastRefreshTime = new Date().getTime() / 1000;
        // Only the page just loaded is passed on, not the whole list. On a tablet the host
        // activity must be MainActivity, or the cast throws.
        if (fragment.isTablet) {
            MainActivity mainActivity = (MainActivity) fragment.requireActivity();
            mainActivity.showNewsDetails(newsList);
        }
        // The warning shows when no rows exist after this page. Its text depends on whether
        // searchText is empty.
        if (fragment.itemAdapter.getAdapterItemCount() == 0) {
            fragment.warningText.setVisibility(View.VISIBLE);
            if (fragment.searchText.isEmpty())
                fragment.warningText.setText(
                        "Haber akışı yüklenemedi.\nLütfen listeyi aşağı çekip yenileyin.");
            else fragment.warningText.setText("Bu arama ile ilgili\nhaber bulamadık.");
        }
    }

    /**
     * Error path: ends the indicators, removes the placeholder and clears loading so scrolling can
     * trigger another load. offset steps back from the failed page, so that load asks for it again.
     */
    public static void handleLoadError(final NewsListFragment fragment, Throwable e) {
        e.getLocalizedMessage();
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.spinner.setVisibility(View.GONE);
        // Drop the trailing loading placeholder
        if (fragment.newsAdapter.getItemCount() > 0) {
            ItemAdapter items = fragment.itemAdapter;
            if (items.getAdapterItem(fragment.newsAdapter.getItemCount() - 1) instanceof LoadingItem) fragment.itemAdapter.remove(
                    fragment.newsAdapter.getItemCount() - 1);
        }
        fragment.loading = false;
        // For example, when the page at offset 60 fails, offset drops back to 30, and the next
        // scroll adds 30 and requests 60 again. At offset 0 nothing changes.
        if (fragment.offset > INITIAL_OFFSET) fragment.offset -= 30;
        if (fragment.itemAdapter.getAdapterItemCount() == 0) {
            fragment.warningText.setVisibility(View.VISIBLE);
            fragment.warningText.setText("Haber akışı yüklenemedi.\nLütfen listeyi aşağı çekip yenileyin.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_list_fragment, container, false);
        ButterKnife.bind(this, view);
        warningText.setVisibility(View.GONE);
        viewType = PreferenceHelper.getInt(requireActivity(), "selected_view_type");
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(
                new TaggedCallback(3, this));

        ItemAdapter itemAdapter = new ItemAdapter();
        this.itemAdapter = itemAdapter;
        FastAdapter newsAdapter =
                FastAdapter.with(itemAdapter);
        this.newsAdapter = newsAdapter;
        newsAdapter.withOnClickListener(
                new MultiCallback(1, this));
        recyclerView.setAdapter(newsAdapter);

        // In search mode the query comes from "text", and a null query leaves the list empty with
        // no request. Otherwise a "category" argument is required.
        searchMode = requireArguments().getBoolean("search");
        if (searchMode) {
            spinner.setVisibility(View.GONE);
            String query = requireArguments().getString("text");
            if (query != null) startSearch(query);
        } else {
            category = (Category) requireArguments().getSerializable("category");
            // A missing title falls back to apiParam, because trackListView lowercases the title
            // and openNews passes it on.
            if (category.title == null) category.title = category.apiParam;
            reloadCategory();
        }

        // Only phones page by scrolling. Tablets show only the first page of each load.
        if (!isTablet) {
            recyclerView.addOnScrollListener(
                    new RecyclerView.OnScrollListener() {
                        // Loads the next page once the list is scrolled to the bottom and comes to rest
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // Loads nothing when searching, when the category has paging 0, when
                            // the list can still scroll down, when it is not idle, or when a load is
                            // already running.
                            if (searchMode
                                    || category.paging == 0
                                    || recyclerView.canScrollVertically(1) ||
                                    newState != RecyclerView.SCROLL_STATE_IDLE || loading)
                                return;
                            // The placeholder row is added before the request, and both handlers
                            // remove it when it is still the last row.
                            offset += 30;
                            LoadingItem loadingItem = new LoadingItem();
                            itemAdapter.add(loadingItem);
                            loadPage();
                        }
                    }
            );
        }

        // The sticky banner appears only on phones, and only the first configured entry is used.
        // Its width in dp is the screen width divided by density, for example 1440 px at density
        // 3.5 gives 411 dp.
        if (app.config.ads.iistAds.sticky.size() > 0 && !isTablet) {
            RelativeLayout adContainer = view.findViewById(R.id.adContainer);
            AppConfig.AdConfig adItem = app.config.ads.iistAds.sticky.get(0);

            adView = new AdView(requireActivity());
            adView.setAdUnitId(adItem.adItem.unitId);


            Display display = requireActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            int widthDp = (int) (outMetrics.widthPixels / density);


            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), widthDp);
            adView.setAdSize(adSize);
            adContainer.addView(adView);


        }

        return view;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // adView is null on tablets or when no sticky entry is configured.
        if (adView != null) adView.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the request observers, so no result is delivered after the fragment is
        // gone. Nothing may add to disposables after this point, because the field is then null.
        disposables.dispose();
        disposables = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * On return, it logs the list screen and reloads when stale. It also re-tracks impressions
     * for every advertorial row except AdMob ones and requests a new sticky banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        trackListView();
        if (!searchMode) {
            long now = new Date().getTime() / 1000;
            // Compares seconds, against the value handleNewsResponse stores.
            if (now - lastRefreshTime > 60 * 20) {
                refreshIfStale();
                Timber.d("TAGx Refreshing");
            }
        }

        // Goes over the rows present now. Before the first page arrives there may be none.
        int count = itemAdapter.getAdapterItemCount();
        for (int i = 0; i < count; i++) {
            if (itemAdapter.getAdapterItem(i) instanceof AdmobItem) {
                AdmobItem admobItem = (AdmobItem) itemAdapter.getAdapterItem(i);
                if (admobItem.adType != AdType.ADMOB) app.getRepository().fetchUrl(admobItem.news.subtitle).subscribeOn(Schedulers.io()).subscribe(r -> { }, e -> { });
            } else if (itemAdapter.getAdapterItem(i) instanceof NewsBoxItem) {
                NewsBoxItem newsBoxItem = (NewsBoxItem) itemAdapter.getAdapterItem(i);
                if (newsBoxItem.news.isAdvertorial) app.getRepository().fetchUrl(newsBoxItem.news.subtitle).subscribeOn(Schedulers.io()).subscribe(r -> { }, e -> { });
            }
        }

        // A new banner is requested on every resume while a banner exists.
        if (adView != null) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }


        Timber.d("TAGx load sticky");

    }

    /**
     * Builds an ad row for the item and appends it. The top line shows only in view type 0 and
     * never on the first row.
     */
    public void addAdItem(News newsItem, AdType adType, boolean firstItem) {
        AdmobItem admobItem = new AdmobItem();
        admobItem.news = newsItem;
        admobItem.adType = adType;
        admobItem.showTopLine = viewType == 0 && !firstItem;
        // Only adaptive AdMob items on phones get an explicit width in dp, for example 1080 px at
        // density 2.625 gives 411. Other rows leave adWidth unset.
        if (newsItem.adaptive &&
                adType == AdType.ADMOB &&
                !isTablet) {
            DisplayMetrics displayMetrics = requireActivity().getResources().getDisplayMetrics();
            admobItem.adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        }
        itemAdapter.add(admobItem);
    }

    /**
     * Appends a news row that uses the given layout type. The top line is hidden on the list's
     * first row.
     */
    public void addNewsItem(News newsItem, boolean firstItem, int viewType) {
        NewsBoxItem newsBoxItem = new NewsBoxItem();
        newsBoxItem.news = newsItem;
        newsBoxItem.layoutType = viewType;
        newsBoxItem.lineTopHidden = firstItem;
        String categoryColor = app.categoryColors.get(
                newsItem.category.toLowerCase());

        // Uses the first body entry with a non-null image. Advertorials never get a secondary
        // image, nor does an item the list sends without a body.
        if (!newsItem.isAdvertorial && newsItem.body != null) {
            for (News.NewsBodyItem s : newsItem.body) {
                if (s.image != null) {
                    newsBoxItem.secondaryImageUrl = s.image;
                    break;
                }
            }
        }

        itemAdapter.add(newsBoxItem);
    }

    /**
     * Requests a page of 30 items at the current offset through getNewsList with app.platform. The
     * first page shows the spinner. Results are observed on the main thread so the callbacks can
     * touch views.
     */
    public void fetchNewsPage() {
        if (offset == INITIAL_OFFSET) spinner.setVisibility(View.VISIBLE);

        String categoryCode =
                searchText.isEmpty() ? category.apiParam : searchText;
        Single<NewsResponse> remoteData =
                app.getRepository()
                        .getNewsList(categoryCode, 30,
                                offset, app.platform)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
        Single mappedData = remoteData.map(new SwitchCallback(1));
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new LoginResultCallback(1, this),
                new CommentsCallback(2, this));
        mappedData.subscribe(observer);
        // Tracked so that clear() in reloadCategory and startSearch, or dispose in onDestroy, covers
        // this request.
        disposables.add(observer);
    }

    /**
     * Cancels in-flight requests before clearing the rows, so an older page cannot land in the
     * emptied list. It then loads again from offset 0.
     */
    public void reloadCategory() {
        searchMode = false;
        offset = INITIAL_OFFSET;
        disposables.clear();
        itemAdapter.clear();
        loadPage();
    }

    public void loadPage() {
        // Returns with loading unchanged when no category is set.
        if (category == null) return;

        Timber.d("TAGx loaddata %s", offset);
        warningText.setVisibility(View.GONE);
        loading = true;

        // Category id 0 goes through fetchNewsPage (getNewsList with the platform). Every other id
        // uses getNewsByCategory.
        if (category.id == 0) {
            fetchNewsPage();
        } else {

            // As in fetchNewsPage, the spinner shows only for the first page.
            if (offset == INITIAL_OFFSET) spinner.setVisibility(View.VISIBLE);
            Single<NewsResponse> remoteData =
                    app.getRepository()
                            .getNewsByCategory(category.apiParam, 30, offset)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io());
            Single mappedData = remoteData.map(new SwitchCallback(1));
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new NewsListConsumer(this),
                    new LoginCallback(2, this));
            mappedData.subscribe(observer);
            disposables.add(observer);
        }
    }

    /**
     * Taps on AdMob rows do nothing. An advertorial opens in WebviewActivity, and any other item
     * opens the detail view.
     */
    public void openNews(News newsItem) {
        if (newsItem.isAdMob()) return;

        if (newsItem.isAdvertorial) {
            BaseActivity baseActivity = (BaseActivity) requireActivity();
            String url = newsItem.url;
            Intent webIntent = new Intent(baseActivity, WebviewActivity.class);
            webIntent.putExtra("url", url);
            baseActivity.startActivity(webIntent);
            // Click analytics are logged only for advertorials with comment_count 0, which
            // handleNewsResponse shows as plain news rows.
            if (newsItem.comment_count == 0) {
                Bundle params = new Bundle();
                params.putString("url", newsItem.url);
                Analytics.logEvent(requireActivity(), "clicked_advertorial", params);
                Analytics.logEvent(requireActivity(), "web_content", params);
            }
        } else {
            // On a tablet the detail pager is already on screen, and its onMessageEvent jumps to
            // the item with this id.
            if (isTablet) EventBus.getDefault().post(new NewsSelectedEvent(newsItem.id));
            else {
                final ArrayList<News> newsList = new ArrayList<>();
                int selectedIndex = 0;
                int index = 0;
                // Collects only non-advertorial news rows, in display order, and counts positions
                // among those rows alone. For example, with rows A, ad, B, advertorial row C and
                // D, tapping D gives the list [A, B, D] and the index 2. If ids repeat, the last
                // match wins.
                for (Object s : itemAdapter.getAdapterItems()) {
                    if (s instanceof NewsBoxItem && !((NewsBoxItem) s).news.isAdvertorial) {
                        newsList.add(((NewsBoxItem) s).news);
                        if (((NewsBoxItem) s).news.id == newsItem.id)
                            selectedIndex = index++;
                        else index++;
                    }
                }

                Intent detailsIntent = new Intent(requireActivity(), NewsDetailActivity.class);
                // "data" and "index" are the same keys NewsDetailFragment reads from its
                // arguments.
                detailsIntent.putExtra("data", newsList);
                detailsIntent.putExtra("index", selectedIndex);
                detailsIntent.putExtra("categoryTitle", category.title);
                startActivity(detailsIntent);
            }
        }
    }

    /**
     * Refreshes the category from offset 0. During a search or a running load it does nothing
     * except stop the refresh indicator, so that the indicator does not keep spinning.
     */
    public void refreshIfStale() {
        if (searchMode || loading) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        offset = INITIAL_OFFSET;
        itemAdapter.clear();
        loadPage();
    }

    /**
     * Switches to search mode and loads the first page of results for the query. In-flight
     * requests are cancelled before the rows are cleared.
     */
    public void startSearch(String query) {
        warningText.setVisibility(View.GONE);
        disposables.clear();
        itemAdapter.clear();
        offset = INITIAL_OFFSET;
        searchText = query;
        searchMode = true;
        // Search mode has no category argument, so a blank Category keeps later reads, such as
        // openNews reading category.title, from hitting null.
        if (category == null) category = new Category();

        fetchNewsPage();

    }

    public void trackListView() {
        Analytics.logScreen(requireActivity(), "news_list");
        Bundle screenParams = new Bundle();
        screenParams.putString("screen_type", "list");
        Analytics.logEvent(requireActivity(), "seen_news_screen", screenParams);
        // In category mode the title is lowercased, so it must not be null.
        String tag = searchMode ? "news_list/search" : "news_list/" + category.title.toLowerCase();
        Bundle listParams = new Bundle();
        listParams.putString("list_type", tag);
        Analytics.logEvent(requireActivity(), "news_list", listParams);

        if (category != null) {
            // Logged only for category id 1 outside search. app.ready chooses between the two
            // suffixes and is then set to false, so a following call logs "/manşetdirekt" unless
            // ready has been set to true again.
            if (!searchMode && category.id == 1) {
                String tag1 = "news_list".concat(app.ready ? "/manşetdönüş" : "/manşetdirekt");
                Bundle headlineParams = new Bundle();
                headlineParams.putString("list_type", tag1);
                Analytics.logEvent(requireActivity(), "news_list", headlineParams);
                app.ready = false;
            }
        }

    }


    /**
     * Reloads only when the view type actually changes, rerunning the current search or category
     * from offset 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewTypeChangedEvent event) {
        if (viewType != event.viewType) {

            if (searchMode) {
                startSearch(searchText);
            } else {
                reloadCategory();
            }
            viewType = event.viewType;

        }
    }


}
