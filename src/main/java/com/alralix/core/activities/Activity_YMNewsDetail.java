/*
 * Abstract swipeable news-detail screen with one pager page per item in categoryNews. Init takes
 * the list from the data cache, or from saved state when the cache list is empty, then builds the
 * adapter through addFragmentsToAdapter and selects the requested page. A notification id adds a
 * placeholder page at position 0 and forces selection there. Bus events either change the page or
 * fetch one item by id, insert it after the current page and rebuild the adapter. Page changes are
 * logged once per new position, and subclasses create the page fragments.
 */
package com.alralix.core.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.widget.Toast;

import com.alralix.core.AppAlraLixCore;
import com.alralix.core.BaseActivity;
import com.alralix.core.BaseFragment;
import com.alralix.core.R;
import com.alralix.core.ServiceDelegate;
import com.alralix.core.adapters.FragmentFactory;
import com.alralix.core.adapters.SimpleFragmentStatePagerAdapter;
import com.alralix.core.analytics.DataSender;
import com.alralix.core.db.AhsLoader;
import com.alralix.core.db.Screen;
import com.alralix.core.models.AppConfigResponseModel;
import com.alralix.core.models.NewsResponseModel;
import com.alralix.core.models.base.BaseAdModel;
import com.alralix.core.models.base.BaseResponseModel;
import com.alralix.core.utils.Utils;
import com.alralix.core.utils.enums.YMCategoriesType;
import com.alralix.core.utils.managers.NewsBundleManager;
import com.alralix.core.utils.managers.ServiceManager;
import com.alralix.core.utils.managers.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Set;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public abstract class Activity_YMNewsDetail<NM extends BaseResponseModel> extends BaseActivity implements ViewPager.OnPageChangeListener, FragmentFactory {

    protected boolean mTwoPane;
    ViewPager viewPager;
    SharedPreferencesManager preferencesManager;
    /**
     * selectedNewsIndex is the page to open from the arguments; a nonzero mNotificationNewsId
     * means the screen was opened for a pushed item.
     */
    int selectedNewsIndex, mNotificationNewsId;
    /**
     * Copied unchanged into every page's fragment bundle.
     */
    Parcelable selectedCategory;
    /**
     * Starts at -1 so the first page ever selected counts as a change.
     */
    int oldScrollPosition = -1;
    /**
     * Never reassigned here, so every page bundle gets CURRENT_EVENTS.
     */
    YMCategoriesType category = YMCategoriesType.CURRENT_EVENTS;
    /**
     * Page i of the pager shows element i, and onPageSelected indexes it by pager position.
     */
    protected LinkedList<NM> categoryNews;

    @Override
    protected int getContentLayoutID() {
        return R.layout.base_pager_content;
    }

    @Override
    protected int transitionResource() {
        return 0;
    }

    @Override
    public void onActivityResultFetched(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void findViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        preferencesManager = SharedPreferencesManager.getInstance(this);

        // mApplication can still be null here, so it is taken from getApplication() before the
        // data cache is read.
        if (mApplication == null) {
            mApplication = (AppAlraLixCore) getApplication();
        }

        // Without arguments nothing is built and the pager gets no adapter.
        if (mArguments != null) {

            mTwoPane = mArguments.getBoolean("YM_TWO_PANE_BUNDLE_EXTRA");

            selectedNewsIndex = mArguments.getInt("YM_SELECTED_INDEX_NEWS_BUNDLE_EXTRA");
            mNotificationNewsId = mArguments.getInt("YM_NOTIFICATION_BUNDLE_EXTRA");

            if (mDataCache == null)
                mDataCache = mApplication.getDataCache();

            categoryNews = mDataCache.getDetailPagerCache();
            selectedCategory = getIntent().getParcelableExtra("selectedCategory");

            // The saved list is used only when the cache gives a null or empty list.
            if (!Utils.isCollectionNotEmpty(categoryNews) && savedInstanceState != null) {
                //noinspection unchecked
                categoryNews = (LinkedList<NM>) savedInstanceState.getSerializable("YM_CATEGORY_NEWS_BUNDLE_EXTRA");
            }

            NewsDetailsAdapter mNewsDetailsAdapter = new NewsDetailsAdapter(mFragmentManager, this);

            addFragmentsToAdapter(category, mNewsDetailsAdapter);

            viewPager.setAdapter(mNewsDetailsAdapter);

            // A notification places its item at index 0, so the requested index is overridden.
            if (mNotificationNewsId != 0) {
                selectedNewsIndex = 0;
            }

            viewPager.setCurrentItem(selectedNewsIndex);
            // Because the listener is attached after setCurrentItem, the initial selection is not
            // reported to onPageSelected.
            viewPager.addOnPageChangeListener(this);
            // The title is always the first entry of tab_categories, whatever category was chosen.
            setActivityTitle(getResources().getStringArray(R.array.tab_categories)[0]);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty list is saved, matching the restore condition in init.
        if (categoryNews != null && !categoryNews.isEmpty())
            outState.putSerializable("YM_CATEGORY_NEWS_BUNDLE_EXTRA", categoryNews);
    }

    @Override
    protected void onRequestPermissionsResultFetched(int requestCode, Set<String> permissionResultSet, Set<String> deniedPermissions) {

    }

    @Override
    @Subscriber(tag = "YM_CHANGE_PAGER_TAG", mode = ThreadMode.MAIN)
    protected <E> void onBusDataFetched(E data) {

        // An Integer is a page index to move to, and a BaseResponseModel is an item to fetch by
        // its newsId. Any other payload is ignored.
        if (data instanceof Integer) {
            int newIndex = (Integer) data;
            setCurrentPagerItem(newIndex);
        } else if (data instanceof BaseResponseModel) {
            BaseResponseModel model = (BaseResponseModel) data;
            makeSingleNewsCall(String.valueOf(model.newsId));
        }
    }

    /**
     * Adds one fragment bundle per categoryNews element at the same index, and may first insert
     * the notification placeholder at position 0.
     */
    public void addFragmentsToAdapter(YMCategoriesType category, NewsDetailsAdapter mNewsDetailsAdapter) {

        if (mDataCache == null)
            mDataCache = mApplication.getDataCache();

        AppConfigResponseModel appConfig = mDataCache.getAppConfig();

        // Inline detail ads are null when the app config or its newsAds is missing, and that null
        // is passed to every bundle.
        ArrayList<BaseAdModel> detailAds = appConfig != null && appConfig.newsAds != null ? appConfig.newsAds.inlineDetailAds : null;

            // The list is created when missing, so a notification placeholder can still become the
            // only page.
            if (categoryNews == null)
                categoryNews = new LinkedList<>();

            // the pushed item's page goes first once; a recreated activity finds it there already
            if (mNotificationNewsId != 0 && (categoryNews.isEmpty() || categoryNews.getFirst().newsId != mNotificationNewsId)) {
                // The placeholder carries only newsId, so setNotification below flags any item
                // whose newsTitle is empty.
                NewsResponseModel mTempModel = new NewsResponseModel();
                NewsResponseModel.NewsModel mTempNewsModel = mTempModel.new NewsModel();
                mTempNewsModel.newsId = mNotificationNewsId;

                if (categoryNews != null) {
                    categoryNews.add(0, (NM) mTempNewsModel);
                }
            }

            int index, newsListSize = categoryNews.size();

            for (index = 0; index < newsListSize; index++) {

                NM mNews = categoryNews.get(index);

                // containsRelatedNews is true only for a NewsModel with non-empty relatedNews, and
                // setRelatedNews is true for any item that is not a NewsModel. Navigator news is
                // derived from the list and this index, and twoPane is always false.
                Bundle fragmentBundle = new NewsBundleManager.Builder<NM>()
                        .setCategoryType(category)
                        .setContainsRelatedNews(mNews instanceof NewsResponseModel.NewsModel && Utils.isCollectionNotEmpty(((NewsResponseModel.NewsModel) mNews).relatedNews))
                        .setNavigatorNews(Utils.getNavigatorNews(categoryNews, index))
                        .setRelatedNews(!(mNews instanceof NewsResponseModel.NewsModel))
                        .setNotification(TextUtils.isEmpty(mNews.newsTitle))
                        .setDetailAds(detailAds)
                        .setNewsModel(mNews)
                        .setTwoPane(false)
                        .build()
                        .getFragmentBundle();

                fragmentBundle.putParcelable("selectedCategory", selectedCategory);

                // The fragment position equals the list index, which keeps pager positions and
                // categoryNews aligned.
                mNewsDetailsAdapter.addFragment(index, fragmentBundle, null);
            }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Positions beyond the list are ignored, which protects the get() below.
        if (categoryNews == null || position >= categoryNews.size())
            return;

        // Selecting the same position twice in a row logs once, so going 2, 2, 3 logs for 2 and
        // then 3.
        if (oldScrollPosition != position) {
            DataSender.logCustomEvent(DataSender.LogNavigationData.forChangeNews(DataSender.LogEventValue.SWIPE));
            NM mNewsModel = categoryNews.get(position);
            if (mNewsModel != null) {
                // Analytics receive the item's web URL both as the destination and as a new screen
                // named with the ahs_news string.
                AhsLoader.applyDestination(Activity_YMNewsDetail.this, mNewsModel.newsWebUrl);
                AhsLoader.newScreen(Activity_YMNewsDetail.this, Screen.create(mNewsModel.newsWebUrl, getString(R.string.ahs_news)));
            }
            oldScrollPosition = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Subclasses build each page's fragment from a bundle, such as the ones this class adds to the
     * adapter.
     */
    @Override
    public abstract <DF extends BaseFragment> DF getDetailFragment(Bundle fragmentBundle);


    public void setCurrentPagerItem(int position) {
        // The true argument makes the pager animate to the page instead of jumping.
        viewPager.setCurrentItem(position, true);
    }

    private void makeSingleNewsCall(String newsId) {

        // Only the first item of a non-empty reply is used; a null or empty reply is routed to
        // onError with the cannot-get-news-detail text.
        ServiceManager.getInstance().makeSingleNewsCall(newsId, new ServiceDelegate.BaseCallBack<NewsResponseModel>() {
            @Override
            public void onSuccess(NewsResponseModel newsResponseModel) {
                if (newsResponseModel != null && Utils.isCollectionNotEmpty(newsResponseModel.newsList)) {

                    LinkedList newsList = newsResponseModel.newsList;
                    // the pushed item's page is already in categoryNews; rebuilding must not add it again
                    mNotificationNewsId = 0;

                    if (mFragmentManager == null)
                        mFragmentManager = getSupportFragmentManager();

                    if (newsList != null && !newsList.isEmpty() && viewPager != null && categoryNews != null) {

                        // The fetched item goes right after the visible page, so while viewing
                        // page 3 it is inserted at 4 and the pager moves there.
                        int newIndex = viewPager.getCurrentItem() + 1;

                        // With an empty list the fetched item becomes the only page, and the pager
                        // selects 0.
                        if (categoryNews.isEmpty()) {
                            categoryNews.add((NM) newsList.getFirst());

                            // The whole adapter is rebuilt, which makes every bundle's index and
                            // navigator news match the new list.
                            NewsDetailsAdapter mNewsDetailsAdapter = new NewsDetailsAdapter(mFragmentManager, Activity_YMNewsDetail.this);

                            addFragmentsToAdapter(category, mNewsDetailsAdapter);
                            viewPager.setAdapter(mNewsDetailsAdapter);
                            setCurrentPagerItem(0);
                        } else {

                            categoryNews.add(newIndex, (NM) newsList.getFirst());

                            NewsDetailsAdapter mNewsDetailsAdapter = new NewsDetailsAdapter(mFragmentManager, Activity_YMNewsDetail.this);
                            addFragmentsToAdapter(category, mNewsDetailsAdapter);

                            if (viewPager != null) {
                                viewPager.setAdapter(mNewsDetailsAdapter);
                            }
                            setCurrentPagerItem(newIndex);
                        }
                    }
                } else {
                    onError(getString(R.string.error_cannotGetNewsDetail));
                }
            }

            @Override
            public void onError(String errorMessage) {

                // The toast uses the application context, and nothing is shown when that context
                // is null.
                Context applicationContext = getApplicationContext();

                if (applicationContext != null) {
                    Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Receives this activity, which implements FragmentFactory through the abstract
     * getDetailFragment.
     */
    private class NewsDetailsAdapter extends SimpleFragmentStatePagerAdapter {

        NewsDetailsAdapter(FragmentManager fm, Activity_YMNewsDetail activity) {
            super(fm, activity);
        }
    }

}
