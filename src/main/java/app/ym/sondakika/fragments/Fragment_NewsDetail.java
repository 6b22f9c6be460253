/*
 * Shows one news item as a page of a detail pager. init reads the item, the next and previous
 * items, several flags and the category from the fragment arguments. It then either fills the
 * header, body, other-news lists and ads from those models, or fetches the item by id and fills
 * the same views in the success callback. Clicks on the next-news row or on an other-news entry
 * become a pager change posted on the bus under "YM_CHANGE_PAGER_TAG". The two ad containers are
 * resumed, paused and destroyed with the fragment.
 */
package app.ym.sondakika.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.util.Pair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ym.sondakika.R;
import app.ym.sondakika.widgets.NewsDetailBottomMenu;
import app.ym.sondakika.widgets.NewsOthersView;

import com.alralix.core.AppAlraLixCore;
import com.alralix.core.BaseFragment;
import com.alralix.core.ServiceDelegate;
import com.alralix.core.analytics.DataSender;
import com.alralix.core.db.AhsLoader;
import com.alralix.core.db.Screen;
import com.alralix.core.models.NewsResponseModel;
import com.alralix.core.models.base.BaseAdModel;
import com.alralix.core.models.base.BaseBodyResponseModel;
import com.alralix.core.models.base.BaseResponseModel;
import com.alralix.core.utils.ShareUtils;
import com.alralix.core.utils.Utils;
import com.alralix.core.utils.managers.AdLoadingManager;
import com.alralix.core.utils.managers.ServiceManager;
import com.alralix.core.widgets.YMAdContainer;
import com.alralix.core.widgets.YMContentView;
import com.alralix.core.widgets.YMNetworkImageView;
import com.alralix.core.widgets.YMScrollView;
import com.alralix.core.widgets.YMTextView;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * NM is the model type read from the arguments. The fragment is also the listener for
 * pull-to-refresh, for clicks on the play button and next row, for clicks in both other-news
 * lists, and for the bottom menu.
 */
public class Fragment_NewsDetail<NM extends BaseResponseModel> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, NewsOthersView.OtherNewsClickListener, NewsDetailBottomMenu.NewsDetailMenuCallback {

    /**
     * The bundle becomes the fragment arguments, so it must hold the keys init reads, at least
     * YM_NEWS_BUNDLE_EXTRA.
     */
    public static Fragment_NewsDetail getInstance(Bundle bundle) {
        Fragment_NewsDetail fragment = new Fragment_NewsDetail();
        fragment.setArguments(bundle);
        return fragment;
    }

    NewsOthersView newsRelatedView;
    NewsOthersView newsOthersView;
    ImageButton newsPlayButton;
    YMScrollView scrollView;
    WebView newsWebView;
    LinearLayout newsContentLayout,
            nextNewsLayout,
            newsContent;
    FrameLayout newsDetailContainer;
    View leftNarrower, rightNarrower;
    YMNetworkImageView newsImage,
            newsNextImage;
    YMTextView newsSubTitle,
            newsPublishedAt,
            newsTitle,
            newsNextTitle,
            newsNextTime;
    NewsDetailBottomMenu newsDetailMenu;
    YMAdContainer bodyAdView;
    YMAdContainer bottomAdView;

    /**
     * Read from the arguments in init. mTwoPane switches the layout, while isRelatedNews and
     * isNotifiedNews decide whether the body comes from the arguments, the cache or the network.
     */
    boolean isRelatedNews,
            mTwoPane,
            isNotifiedNews;
    /**
     * news starts as the argument model and is replaced by the cached or fetched model. nextNews
     * fills the next row and is left out of the other-news list.
     */
    NM nextNews,
            previousNews,
            news;

    /**
     * Used for the screen-view name and as the cache key of the other-news list. init overwrites
     * it with the "selectedCategory" argument.
     */
    CategoryEntity selectedCategory;

    public void setSelectedCategory(CategoryEntity selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    @Override
    protected String analyticsScreenName() {
        // Falls back to "news_detail" when no news model is in the arguments.
        NM news = getFromArguments();
        if (news != null)
            return news.newsTitle;
        else return "news_detail";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_detail;
    }

    @Override
    protected void findViews() {
        newsImage = (YMNetworkImageView) findViewById(R.id.news_detail_image);
        newsNextImage = (YMNetworkImageView) findViewById(R.id.news_image);
        newsTitle = (YMTextView) findViewById(R.id.news_detail_title);
        newsSubTitle = (YMTextView) findViewById(R.id.news_detail_subtitle);
        newsPublishedAt = (YMTextView) findViewById(R.id.news_detail_published_at);
        newsNextTitle = (YMTextView) findViewById(R.id.news_title);
        newsNextTime = (YMTextView) findViewById(R.id.news_time);
        scrollView = (YMScrollView) findViewById(R.id.scroll_view);
        newsPlayButton = (ImageButton) findViewById(R.id.news_play_button);
        newsRelatedView = (NewsOthersView) findViewById(R.id.news_related_view);
        newsOthersView = (NewsOthersView) findViewById(R.id.news_other_view);
        newsDetailMenu = (NewsDetailBottomMenu) findViewById(R.id.news_menu);
        bodyAdView = (YMAdContainer) findViewById(R.id.body_ad_view);
        bottomAdView = (YMAdContainer) findViewById(R.id.bottom_ad_view);
        newsContent = (LinearLayout) findViewById(R.id.news_content);
        nextNewsLayout = (LinearLayout) findViewById(R.id.next_news);
        newsContentLayout = (LinearLayout) findViewById(R.id.content_layout);
        newsDetailContainer = (FrameLayout) findViewById(R.id.news_detail_container);
        newsWebView = (WebView) findViewById(R.id.web_view);
        rightNarrower = findViewById(R.id.right_narrower);
        leftNarrower = findViewById(R.id.left_narrower);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Pull-to-refresh is off. The layout only shows a spinner while makeNewsDetailCall runs.
        swipeRefreshLayout.setEnabled(false);
        newsDetailMenu.setCallback(this);
        scrollView.setBottomMenu(newsDetailMenu);
        newsNextTime.setVisibility(View.GONE);

        isRelatedNews = mArguments.getBoolean("YM_IS_RELATED_NEWS");
        mTwoPane = mArguments.getBoolean("YM_TWO_PANE_BUNDLE_EXTRA");
        news = getFromArguments();
        nextNews = (NM) mArguments.getSerializable("YM_NEXT_NEWS_BUNDLE_EXTRA");
        previousNews = (NM) mArguments.getSerializable("YM_PREVIOUS_NEWS_BUNDLE_EXTRA");
        selectedCategory = mArguments.getParcelable("selectedCategory");
        // Two-pane mode shows the side spacers and hides the menu's back button. Single-pane mode
        // sets the content weight to 10 instead, and its layout params cast expects a LinearLayout
        // parent.
        if (mTwoPane) {
            leftNarrower.setVisibility(View.VISIBLE);
            rightNarrower.setVisibility(View.VISIBLE);
            newsDetailMenu.backButton.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newsContentLayout.getLayoutParams();
            params.weight = 10;
            newsContentLayout.setLayoutParams(params);
        }
        news = getFromArguments();
        isRelatedNews = mArguments.getBoolean("YM_IS_RELATED_NEWS");
        nextNews = (NM) mArguments.getSerializable("YM_NEXT_NEWS_BUNDLE_EXTRA");
        previousNews = (NM) mArguments.getSerializable("YM_PREVIOUS_NEWS_BUNDLE_EXTRA");
        isNotifiedNews = mArguments.getBoolean("YM_IS_NOTIFICATION_NEWS");
        // Notification items are fetched in full by id. Everything is filled in onSuccess, so init
        // stops here, and news must not be null at this point.
        if (isNotifiedNews) {
            makeNewsDetailCall(news.newsId);
            return;
        }

        // The header and next row come from the argument models, so they appear even while a
        // related item's body is still loading.
        fillTopNewsDetails(news);
        fillNavigatorNews(nextNews);
        // A cached related item is used only if it has body paragraphs. Otherwise the item is
        // fetched and onSuccess fills the body, the lists and the scroll logging.
        if (isRelatedNews) {
            NewsResponseModel.NewsModel cacheData = mDataCache.getRelatedNewsCache(news.newsId);
            if (cacheData != null && Utils.isCollectionNotEmpty(cacheData.newsBodyList))
                news = (NM) cacheData;
            else {
                makeNewsDetailCall(news.newsId);
                return;
            }
        }
        // scrollLogSettings comes last because it reads the field news, which may just have been
        // swapped for the cached model.
        fillNewsBody(news);
        fillOtherNewsList(news);
        fillAds();
        scrollLogSettings();
    }

    @Override
    protected void initAfterVisible() {
        // The screen name is built from the category title, or from the category's string resource
        // when the title is empty. Nothing is logged without a category.
        if (selectedCategory != null && isAvailable()) {
            String screenName = getString(R.string.datasender_news,
                    TextUtils.isEmpty(selectedCategory.title()) ?
                            getString(selectedCategory.stringRes()) : selectedCategory.title());
            DataSender.logScreenViews(DataSender.LogScreenData.forNewsDetail(screenName, news));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is swiped away, it is scrolled back to the top and the scroll and list
        // event states are cleared. getView is checked because the hint can arrive before the view
        // exists.
        if (!isVisibleToUser && getView() != null && isAvailable()) {
            scrollView.setScrollY(0);
            scrollView.clearEventStatus();
            newsOthersView.clearEventStatus();
            newsRelatedView.clearEventStatus();
        }
    }

    @Override
    protected <BD> void onBusDataFetched(BD data) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        if (isAvailable()) {
            switch (v.getId()) {
                case R.id.news_play_button:
                    if (!isAvailable())
                        return;
                    try {
                        // The URL is the tag set in fillNewsBody. The view is logged only after
                        // startActivity returns, so a missing player app gives a toast and no log.
                        String url = (String) v.getTag();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), "video/mp4");
                        startActivity(intent);
                        DataSender.logCustomEvent(DataSender.LogActionData.forVideo(url));
                    } catch (ActivityNotFoundException e) {
                        Context context = getContext();
                        if (context != null)
                            Toast.makeText(context, "Video oynatıcı bulunamadı.", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.next_news:
                    if (nextNews != null) {
                        // The next row goes through the same path as an other-news click, with
                        // position 0.
                        onOtherNewsClicked(R.id.next_news, 0, nextNews);
                    }
                    break;
            }
        }
    }

    @Override
    public void onOtherNewsClicked(int parentId, int position, BaseResponseModel model) {
        if (!isAvailable()) {
            return;
        }
        if (model != null) {
            AhsLoader.applyDestination(getContext(), model.newsWebUrl);
            AhsLoader.newScreen(getContext(), Screen.create(model.newsWebUrl, getString(R.string.ahs_news)));
            if (mDataCache == null) {
                if (mApplication == null) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        mApplication = (AppAlraLixCore) activity.getApplication();
                    }
                }
                mDataCache = mApplication.getDataCache();
            }
            // switchToClickedNews treats a negative position as not found in the pager cache and
            // posts the model itself instead of an index.
            int detailPosition = Utils.getNewsPosition(mDataCache.getDetailPagerCache(), model);
            switchToClickedNews(detailPosition, model);
        } else {
            return;
        }
        switch (parentId) {
            case R.id.news_related_view:
                DataSender.logCustomEvent(DataSender.LogActionData.forClickedRelatedNews(model.newsWebUrl));
                break;
            case R.id.news_other_view:
                DataSender.logCustomEvent(DataSender.LogActionData.forClickedOtherNews(model.newsWebUrl));
                break;
            case R.id.next_news:
                DataSender.logCustomEvent(DataSender.LogNavigationData.forChangeNews(DataSender.LogEventValue.NEXT_BUTTON));
                break;
        }
    }

    @Override
    public void onMenuItemClicked(final NewsDetailBottomMenu.DetailMenuEnum menuItem) {
        if (isAvailable()) {
            switch (menuItem) {
                case BACK:
                    Activity activity = getActivity();
                    if (activity != null)
                        activity.finish();
                    break;
                case EXTERNAL:
                    if (news != null) {
                        ShareUtils.genericShare(getContext(), news.newsTitle, news.newsWebUrl);
                        DataSender.logShare(DataSender.LogShareData.forNewsShare(DataSender.ShareType.OTHER,news));
                    }
                    break;
                case WHATSAPP:
                    if (news != null) {
                        ShareUtils.shareOnWhatsapp(getContext(), news.newsTitle, news.newsWebUrl);
                        DataSender.logShare(DataSender.LogShareData.forNewsShare(DataSender.ShareType.WHATSAPP,news));
                    }
                    break;
            }
        }
    }

    private void switchToClickedNews(int detailPosition, BaseResponseModel model) {
        if (!isAvailable()) {
            return;
        }
        // The bus receives either an Integer position or the model under the same tag.
        if (detailPosition < 0) {
            postBusData(model, "YM_CHANGE_PAGER_TAG");
        } else {
            postBusData(detailPosition, "YM_CHANGE_PAGER_TAG");
        }
    }

    private void fillTopNewsDetails(NM news) {
        if (isAvailable() && news != null) {
            newsImage.setImageWithRatio(news.newsImageUrl);
            newsTitle.setText(news.newsTitle);
            newsSubTitle.setText(news.newsSpot);
            Pair<Integer, String> coloredDate = Utils.getNewsColoredDate(getContext(), news);
            // When the colored date has no text, the raw newsDate string is shown instead.
            if (TextUtils.isEmpty(coloredDate.second))
                newsPublishedAt.setText(news.newsDate);
            else
                newsPublishedAt.setText(coloredDate.second);

        }
    }

    private void scrollLogSettings() {
        if (isAvailable()) {
            // Builds the path from the field news, not from a parameter. In onSuccess this is
            // already the fetched model. Example: the formatted datasender_news string for the
            // category, then "/" and the title.
            String path = getString(R.string.datasender_news, news.newsCategory) + "/" + news.newsTitle;
            // Registers each list with its own scroll log data built from the same path. The next
            // row is registered with null data.
            scrollView.addChildView(newsRelatedView, DataSender.LogScrollData.forRelatedNews(path));
            scrollView.addChildView(newsOthersView, DataSender.LogScrollData.forOtherNews(path));
            scrollView.setEndOfNewsScrollData(DataSender.LogScrollData.forEndOfNews(path));
            scrollView.addChildView(nextNewsLayout, null);
        }
    }

    private void fillNavigatorNews(NM nextNew) {
        if (isAvailable()) {
            // With no next item the row is hidden and gets no click listener.
            if (nextNew == null) {
                nextNewsLayout.setVisibility(View.GONE);
            } else {
                newsNextImage.setImageUrl(nextNew.newsImageUrl);
                newsNextTitle.setText(nextNew.newsTitle);
                nextNewsLayout.setOnClickListener(this);
                nextNewsLayout.setTag(nextNew.newsWebUrl);
            }
        }

    }

    private void fillNewsBody(NM newsModel) {
        // Only NewsResponseModel.NewsModel carries a body, so other model types leave the body
        // area untouched.
        if (isAvailable() && newsModel instanceof NewsResponseModel.NewsModel) {
            NewsResponseModel.NewsModel news = (NewsResponseModel.NewsModel) newsModel;

            // Redirecting items hide the native body and load the web URL in the WebView with
            // JavaScript on. Setting a plain WebViewClient keeps link navigation inside the view.
            if (news.isRedirecting) {
                newsContentLayout.setVisibility(View.GONE);
                newsWebView.setVisibility(View.VISIBLE);
                WebSettings webSettings = newsWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                newsWebView.setWebViewClient(new WebViewClient());
                newsWebView.loadUrl(news.newsWebUrl);
                scrollView.setWebView(newsWebView);
            } else {
                if (TextUtils.isEmpty(news.newsVideoUrl)) {
                    newsPlayButton.setVisibility(View.GONE);
                } else {
                    newsPlayButton.setTag(news.newsVideoUrl);
                    newsPlayButton.setOnClickListener(this);
                }
                // Cleared first so that filling the body again after a fetch does not duplicate
                // paragraphs.
                newsContent.removeAllViews();
                // One content view per body entry, in list order. An empty list leaves the body
                // blank.
                for (BaseBodyResponseModel body : news.newsBodyList) {
                    YMContentView contentView = new YMContentView(getContext());
                    contentView.setNewsContentImageURL(body.bodyImage);
                    contentView.setNewsContentText(body.bodyParagraph);
                    contentView.setNewsContentTitleText(body.bodyTitle);
                    newsContent.addView(contentView);
                }

                fillAds();
            }
        }
    }

    private void fillOtherNewsList(NM newsModel) {
        if (isAvailable() && newsModel instanceof NewsResponseModel.NewsModel) {
            NewsResponseModel.NewsModel news = (NewsResponseModel.NewsModel) newsModel;
            boolean hasRelatedNews = Utils.isCollectionNotEmpty(news.relatedNews);
            if (!hasRelatedNews) {
                newsRelatedView.setVisibility(View.GONE);
            } else {
                newsRelatedView.setTitle(getString(R.string.util_related_news));
                newsRelatedView.setOtherNewsList(false, news.relatedNews);
                newsRelatedView.setOtherNewsClickListener(this);
            }
            // The cache key is the category title, or the category's value resource string when
            // the title is empty.
            String key = TextUtils.isEmpty(selectedCategory.title()) ?
                    getString(selectedCategory.valueRes()) :
                    selectedCategory.title();
            LinkedList otherNewsList = null;
            LinkedList<?> cachedNews = mDataCache.getCachedDataForKey(key);
            if (Utils.isCollectionNotEmpty(cachedNews)) {
                // A first cached entry without a title is not a real news item
                if (TextUtils.isEmpty(((BaseResponseModel)cachedNews.get(0)).newsTitle)) {
                    // This removes from the cached list itself, before the copy, so the cache also
                    // loses that entry.
                    cachedNews.remove(0);
                }
                // The other-news list is a copy of the cached category list minus the next item
                // and the current item, matched with equals. When the cache is empty, null is
                // passed.
                otherNewsList = (LinkedList) cachedNews.clone();
                otherNewsList.remove(nextNews);
                otherNewsList.remove(news);
            }


            newsOthersView.setOtherNewsList(true, otherNewsList);
            newsOthersView.setOtherNewsClickListener(this);
            // Posted so that the scroll view's bottom is read after layout has measured it.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (isAvailable()) {
                        newsOthersView.setParentBottomPosition(scrollView.getBottom());
                        newsRelatedView.setParentBottomPosition(scrollView.getBottom());
                    }
                }
            });
        }
    }

    private void fillAds() {
        if (isAvailable()) {
            ArrayList<BaseAdModel> ads = (ArrayList<BaseAdModel>) mArguments.getSerializable("YM_DETAIL_ADS_BUNDLE_EXTRA");
            if (Utils.isCollectionNotEmpty(ads)) {
                for (BaseAdModel ad : ads) {
                    // Each ad is placed by its placement type: under-body ads go to bodyAdView and
                    // under-image ads to bottomAdView. Any other type is ignored.
                    switch (ad.placementType) {
                        case underBody:
                            AdLoadingManager.setAdsOnView(bodyAdView, ad);
                            break;
                        case underImage:
                            AdLoadingManager.setAdsOnView(bottomAdView, ad);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads resume after super.onResume, and are paused and destroyed before the matching super
        // call.
        if (bodyAdView != null) {
            bodyAdView.resumeAd();
        }
        if (bottomAdView != null) {
            bottomAdView.resumeAd();
        }
    }

    @Override
    public void onPause() {
        if (bodyAdView != null) {
            bodyAdView.pauseAd();
        }
        if (bottomAdView != null) {
            bottomAdView.pauseAd();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (bodyAdView != null) {
            bodyAdView.destroyAd();
        }

        if (bottomAdView != null) {
            bottomAdView.destroyAd();
        }
        super.onDestroy();
    }

    private boolean isAvailable() {
        // True only while the fragment is added and attached to an activity. Async callbacks and
        // posted runnables check it before touching views.
        return isAdded() && getActivity() != null;
    }

    private NM getFromArguments() {
        return (NM) mArguments.getSerializable("YM_NEWS_BUNDLE_EXTRA");
    }

    /**
     * Shows the spinner and requests the item by its id as a string. An empty response goes to
     * onError with the cannot-get-detail message. onError shows the message, or "Unknown Error"
     * when it is empty, and stops the spinner only when a context exists.
     */
    private void makeNewsDetailCall(final int newsId) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }

        if (isAvailable())
            ServiceManager.getInstance().makeSingleNewsCall(String.valueOf(newsId),
                    new ServiceDelegate.BaseCallBack<NewsResponseModel>() {

                        @Override
                        public void onSuccess(NewsResponseModel newsModel) {
                            if (newsModel != null && Utils.isCollectionNotEmpty(newsModel.newsList)) {
                                if (mDataCache == null) {
                                    if (mApplication == null) {
                                        mApplication = (AppAlraLixCore) getActivity().getApplication();
                                    }
                                    mDataCache = mApplication.getDataCache();
                                }
                                // Only the first item of the response is used. It is stored under
                                // newsId in the data cache and kept as the page's news.
                                NewsResponseModel.NewsModel news = newsModel.newsList.get(0);
                                Fragment_NewsDetail.this.news = (NM) news;
                                mDataCache.setRelatedNewsKey(newsId, news);
                                // The field news has been updated just above, so the scroll-log
                                // path uses the fetched title and category.
                                scrollLogSettings();
                                fillTopNewsDetails((NM) news);
                                fillNewsBody((NM) news);
                                fillNavigatorNews(nextNews);
                                fillOtherNewsList((NM) news);
                                swipeRefreshLayout.setRefreshing(false);
                            } else
                                onError(getString(R.string.error_cannotGetNewsDetail));
                        }

                        @Override
                        public void onError(String errorMessage) {
                            Context context = getContext();
                            if (context != null) {
                                Toast.makeText(context, TextUtils.isEmpty(errorMessage) ? "Unknown Error" : errorMessage, Toast.LENGTH_SHORT).show();
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        }
                    });
    }
}
