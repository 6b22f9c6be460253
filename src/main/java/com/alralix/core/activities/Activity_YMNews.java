/*
 * Abstract base for the main news-list screen, where subclasses supply the platform, the
 * ServiceManager, the push-token IntentService class and extra setup. During init it binds the
 * views, works out two-pane mode and the selected tab, attaches the scroll listener and creates
 * the AppStartServiceCallManager, which checks play services and registers its receiver. That
 * receiver is registered again in onResume and unregistered in onPause. A bus event carrying a
 * push token is forwarded with the stored notification preferences.
 */
package com.alralix.core.activities;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.alralix.core.BaseActivity;
import com.alralix.core.R;
import com.alralix.core.interfaces.AppConfigCallListener;
import com.alralix.core.interfaces.NewsItemClickListener;
import com.alralix.core.utils.managers.AppStartServiceCallManager;
import com.alralix.core.utils.managers.ServiceManager;
import com.alralix.core.utils.managers.SharedPreferencesManager;
import com.alralix.core.widgets.YMAdContainer;
import com.alralix.core.widgets.YMRecyclerView;
import com.alralix.core.widgets.YMStickyBannerView;
import com.alralix.core.widgets.behavior.RecyclerViewScrollListener;

import java.util.Set;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public abstract class Activity_YMNews extends BaseActivity implements AppConfigCallListener, RecyclerViewScrollListener.ScrollCallback, NewsItemClickListener {

    /**
     * Holds the notification's news id when the screen was opened from one, and 0 otherwise,
     * because getInt returns 0 for a missing key.
     */
    protected int mNotificationNewsId;
    /**
     * True only when the layout holds a news_detail_container, meaning the detail pane is shown
     * beside the list.
     */
    protected boolean mTwoPane;
    /**
     * Kept across recreation through onSaveInstanceState under SELECTED_TAB_POSITION.
     */
    protected int lastSelectedTabItemIndex;

    protected String mSearchKey;
    protected YMRecyclerView recyclerView;
    protected ViewPager viewPager;
    protected YMStickyBannerView bannerView;
    protected YMAdContainer bottomAdView;
    protected SharedPreferencesManager preferencesManager;
    /**
     * Created in callStartingAPIs during init, and onResume, onPause and the token handler all
     * dereference it, so init must run first.
     */
    protected AppStartServiceCallManager appStartServiceCallManager;

    protected abstract String getPlatform();

    protected abstract ServiceManager getServiceManager();

    protected abstract Class<? extends IntentService> getIntentService();

    protected abstract void initExtra();

    @Override
    protected int getContentLayoutID() {
        return R.layout.activity_ym_news;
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
        recyclerView = (YMRecyclerView) findViewById(R.id.recyclerView);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        bannerView = (YMStickyBannerView) findViewById(R.id.banner);
        bottomAdView = (YMAdContainer) findViewById(R.id.bottom_ad_view);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setTitleShowEnabled(false);
        setActivityLogo(R.drawable.ic_app_24dp);

        if (findViewById(R.id.news_detail_container) != null) {
            mTwoPane = true;
        }

        preferencesManager = mApplication.getPreferencesManager();

        // On recreation the saved tab wins over the launching intent's extra, which defaults to
        // tab 0.
        if (savedInstanceState == null)
            lastSelectedTabItemIndex = getIntent().getIntExtra("SELECTED_TAB_POSITION", 0);
        else
            lastSelectedTabItemIndex = savedInstanceState.getInt("SELECTED_TAB_POSITION");

        recyclerView.addOnScrollListener(new RecyclerViewScrollListener(this));

        callStartingAPIs();

        if (mArguments != null) {
            mNotificationNewsId = mArguments.getInt("YM_NOTIFICATION_BUNDLE_EXTRA");
        }
        // Runs last, so subclass setup can rely on the views, the preferences manager, the service
        // manager and the notification id being set.
        initExtra();
    }

    @Override
    protected void onRequestPermissionsResultFetched(int requestCode, Set<String> permissionResultSet, Set<String> deniedPermissions) {

    }

    /**
     * Receives YM_GCM_TOKEN_SAVE_TAG events on a background thread, and the event's toString() is
     * taken as the push token.
     */
    @Override
    @Subscriber(tag = "YM_GCM_TOKEN_SAVE_TAG", mode = ThreadMode.ASYNC)
    protected <E> void onBusDataFetched(E data) {
        String token = data.toString();
        String userPreferences = preferencesManager.getStringValue("PREF_USER_NOTIFICATIONS");
        // The token is sent together with whatever PREF_USER_NOTIFICATIONS string is stored at
        // that moment.
        appStartServiceCallManager.sendGCMToken(token, userPreferences);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SELECTED_TAB_POSITION", lastSelectedTabItemIndex);
    }

    private void callStartingAPIs() {
        appStartServiceCallManager = new AppStartServiceCallManager(this, getServiceManager());
        appStartServiceCallManager.checkPlayServices(getIntentService());
        appStartServiceCallManager.registerReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        appStartServiceCallManager.registerReceiver();
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause(), pairing with the registration in onResume.
        appStartServiceCallManager.unRegisterReceiver();
        super.onPause();
    }

    @Override
    public void onScrollCompleted(int firstVisibleItem, boolean lastItemSeen) {

    }
}
