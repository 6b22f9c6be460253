package com.alralix.core.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.widget.Toast;

import com.alralix.core.BaseFragment;
import com.alralix.core.R;
import com.alralix.core.ServiceDelegate;
import com.alralix.core.adapters.FragmentFactory;
import com.alralix.core.adapters.SimpleFragmentStatePagerAdapter;
import com.alralix.core.models.AppConfigResponseModel;
import com.alralix.core.models.NewsResponseModel;
import com.alralix.core.models.base.BaseAdModel;
import com.alralix.core.models.base.BaseResponseModel;
import com.alralix.core.utils.Utils;
import com.alralix.core.utils.enums.YMCategoriesType;
import com.alralix.core.utils.managers.NewsBundleManager;
import com.alralix.core.utils.managers.ServiceManager;

import java.util.ArrayList;
import java.util.LinkedList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * The Fragment_YMNewsDetailHolder.class
 * <p>
 * This fragment class holds the detail views of the news specified by it's type.
 * It has a ViewPager inside it which contains selected type of Fragment_YMNewsDetail
 * </p>
 *
 * @see NewsDetailsAdapter
 */
public abstract class Fragment_YMNewsDetailHolder<NM extends BaseResponseModel> extends BaseFragment implements ViewPager.OnPageChangeListener, FragmentFactory
{
    boolean mTwoPane;
    YMCategoriesType category = YMCategoriesType.CURRENT_EVENTS;

    int selectedNewsIndex;
    int mNotificationNewsId;

    ViewPager viewPager;

    Parcelable selectedCategory;

    @Override
    protected int getLayoutId()
    {
        return R.layout.base_pager_content;
    }

    @Override
    protected void findViews()
    {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void init(Bundle savedInstanceBundle)
    {
        // Bundle.getInt returns 0 for a missing key, so a missing notification extra reads as 0,
        // which means no notification news.
        mTwoPane = mArguments.getBoolean("YM_TWO_PANE_BUNDLE_EXTRA");
        selectedNewsIndex = mArguments.getInt("YM_SELECTED_INDEX_NEWS_BUNDLE_EXTRA");
        mNotificationNewsId = mArguments.getInt("YM_NOTIFICATION_BUNDLE_EXTRA");
        selectedCategory = mArguments.getParcelable("selectedCategory");
        NewsDetailsAdapter adapter = new NewsDetailsAdapter(mFragmentManager, this);

        // Pages are built from the detail pager cache only while the cache reports the holder as
        // uninitialised. The flag is then set so later inits do not build them again.
        if( !mDataCache.isHolderInitialised() )
        {
            addFragmentsToAdapter(category, adapter);
            mDataCache.setHolderInitialised(true);
        }

        viewPager.setAdapter(adapter);

        // A notification news is placed at index 0 by addFragmentsToAdapter, so the pager opens
        // there instead of at the passed index.
        if( mNotificationNewsId != 0 )
        {
            selectedNewsIndex = 0;
        }

        viewPager.setCurrentItem(selectedNewsIndex);
        // The listener is attached after the initial setCurrentItem, so the opening position is
        // not posted on the bus.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initAfterVisible()
    {

    }

    /**
     * Integer payloads move the pager to that index. BaseResponseModel payloads fetch that news by
     * id and insert it after the current page. Other payload types are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "YM_CHANGE_PAGER_TAG")
    @Override
    protected <BD> void onBusDataFetched(BD busData)
    {
        if( busData instanceof Integer )
        {
            // Unregistering around the move keeps this holder from receiving the index that
            // onPageSelected posts in response.
            eventBus.unregister(this);
            setCurrentPagerItem((Integer) busData);
            eventBus.register(this);
        }
        else if( busData instanceof BaseResponseModel )
        {
            makeSingleNewsCall(String.valueOf(((BaseResponseModel) busData).newsId));
        }
    }

    @Override
    public abstract <DF extends BaseFragment> DF getDetailFragment(Bundle bundle);

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageSelected(int currentPosition)
    {
        // The new index is posted on the same tag this holder subscribes to. It is unregistered
        // meanwhile so it does not handle its own post.
        eventBus.unregister(this);
        postBusData(viewPager.getCurrentItem(), "YM_CHANGE_PAGER_TAG");
        eventBus.register(this);
    }

    @Override
    public void onPageScrolled(int currentPosition, float positionOffset, int positionOffsetPixels)
    {
    }

    /**
     * This method builds a bundle for each news in the detail pager cache and adds it to the adapter.
     * Each bundle contains; <br>
     * * The category type <br>
     * * Whether the news contains related news <br>
     * * List of navigator news for the news category <br>
     * * Whether the item is a related news <br>
     * * isNotificationNews boolean value of a news <br>
     * * {@link BaseAdModel} objects for detail view <br>
     * * NewsModel object itself <br>
     * * Two pane boolean data of the app state <br>
     * * The selected category
     *
     * @param category per the category type
     * @param adapter  adapter to be notified with the fragment data.
     */
    private void addFragmentsToAdapter(YMCategoriesType category, NewsDetailsAdapter adapter)
    {
        AppConfigResponseModel appConfig = mDataCache.getAppConfig();
        ArrayList<BaseAdModel> inlineAds = appConfig != null && appConfig.newsAds != null ? appConfig.newsAds.inlineDetailAds : null;
        LinkedList<NM> mNewsCollection = mDataCache.getDetailPagerCache();

        if( mNotificationNewsId != 0 )
        {
            // NewsModel is an inner class and needs an enclosing NewsResponseModel. Only newsId is
            // set, so the empty title marks this entry as a notification page below.
            NewsResponseModel.NewsModel notificationNews = new NewsResponseModel().new NewsModel();
            notificationNews.newsId = mNotificationNewsId;
            // It is inserted at the front of the list returned by getDetailPagerCache, which moves
            // every cached news one index later.
            mNewsCollection.add(0, (NM) notificationNews);
        }

        for( int i = 0; i < mNewsCollection.size(); i++ )
        {
            NM mNews = mNewsCollection.get(i);

            // Only NewsModel entries carry related news. Any other BaseResponseModel entry is
            // itself flagged as related news.
            boolean containsRelatedNews = mNews instanceof NewsResponseModel.NewsModel ? Utils.isCollectionNotEmpty(((NewsResponseModel.NewsModel) mNews).relatedNews) : false;
            Bundle b = new NewsBundleManager.Builder<>()
                    .setCategoryType(category)
                    .setContainsRelatedNews(containsRelatedNews)
                    .setNavigatorNews(Utils.getNavigatorNews(mNewsCollection, i))
                    .setRelatedNews(!(mNews instanceof NewsResponseModel.NewsModel))
                    .setNotification(TextUtils.isEmpty(mNews.newsTitle))
                    .setDetailAds(inlineAds)
                    .setNewsModel(mNews)
                    .setTwoPane(mTwoPane).build().getFragmentBundle();
            // Each detail page receives the holder's selected category unchanged.
            b.putParcelable("selectedCategory", selectedCategory);
            // The page position equals the news index in the cache.
            adapter.addFragment(i, b, null);
        }
    }

    /**
     * Sets the viewPager current item
     * So that detail view to be iterated
     */
    public void setCurrentPagerItem(int index)
    {
        viewPager.setCurrentItem(index, true);
    }

    /**
     * Fetches a single news and inserts it into the pager right after the current item
     */
    private void makeSingleNewsCall(String newsId)
    {
        ServiceManager.getInstance().makeSingleNewsCall(newsId, new ServiceDelegate.BaseCallBack<NewsResponseModel>()
        {
            @Override
            public void onSuccess(NewsResponseModel newsResponseModel)
            {
                // A null response or an empty news list is reported through onError, like a failed
                // call.
                if( newsResponseModel == null || !Utils.isCollectionNotEmpty(newsResponseModel.newsList) )
                {
                    onError(getString(R.string.error_cannotGetNewsDetail));
                    return;
                }

                // For example, on page 3 the fetched news goes to index 4, and the former pages
                // from 4 onward move to 5 onward.
                int newPosition = viewPager.getCurrentItem() + 1;
                LinkedList<NM> mDetailPagerCache = mDataCache.getDetailPagerCache();
                mDetailPagerCache.add(newPosition, (NM) newsResponseModel.newsList.getFirst());
                // the pushed item's page is already in the cache; rebuilding must not add it again
                mNotificationNewsId = 0;

                eventBus.unregister(this);
                // A fresh adapter is built from the whole cache so every page's navigator news
                // reflects the insertion.
                NewsDetailsAdapter adapter = new NewsDetailsAdapter(mFragmentManager, Fragment_YMNewsDetailHolder.this);
                addFragmentsToAdapter(category, adapter);
                viewPager.setAdapter(adapter);
                setCurrentPagerItem(newPosition);
                eventBus.register(this);
            }

            @Override
            public void onError(String message)
            {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The NewsDetailsAdapter.class
     * <p>
     * General purpose adapter class for adding detail fragments to an asynchronous ViewPager
     * </p>
     * This is a private {@link SimpleFragmentStatePagerAdapter} calss for implementing it's features to its primal caller
     */
    private class NewsDetailsAdapter extends SimpleFragmentStatePagerAdapter
    {

        NewsDetailsAdapter(FragmentManager fragmentManager, FragmentFactory factory)
        {
            super(fragmentManager, factory);
        }
    }
}
