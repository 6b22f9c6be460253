/*
 * Hosts the news screen. A drawer-based navigation fragment picks a category or search query, and
 * the activity passes that choice to the news fragment and updates the toolbar. On init it reads
 * the saved layout type and sets up the start-up service manager, which checks play services,
 * registers a receiver and calls client settings. It also hands any notification news id from the
 * launch arguments to the news fragment. The app config arrives through onConfigCallCompleted and
 * goes to both fragments, and a device token delivered on the event bus is sent with the user's
 * allowed notifications.
 */
package app.ym.sondakika.activities;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import app.ym.sondakika.R;
import app.ym.sondakika.ServiceDelegate;
import app.ym.sondakika.fragments.CategoryEntity;
import app.ym.sondakika.fragments.NavigationFragment;
import app.ym.sondakika.fragments.NewsFragment;
import app.ym.sondakika.utils.Utils;
import app.ym.sondakika.utils.enums.SonDakikaLayoutType;
import app.ym.sondakika.utils.gcm.SonDakikaRegistrationIntentService;

import com.alralix.core.BaseActivity;
import com.alralix.core.analytics.DataSender;
import com.alralix.core.db.AhsLoader;
import com.alralix.core.interfaces.AppConfigCallListener;
import com.alralix.core.models.AppConfigResponseModel;
import com.alralix.core.utils.managers.AppStartServiceCallManager;
import com.alralix.core.utils.managers.NotificationSettingsManager;
import com.alralix.core.utils.managers.ServiceManager;
import com.alralix.core.utils.managers.SharedPreferencesManager;

import java.util.Set;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements AppConfigCallListener, NavigationFragment.NavigationListener {
    /**
     * Key under which the launch arguments carry the id of the news item opened from a
     * notification.
     */
    private static final String BUNDLE_NOTIFICATION_ID = "YM_NOTIFICATION_BUNDLE_EXTRA";
    /**
     * Set in init when the layout contains a detail container, meaning list and detail are shown
     * side by side.
     */
    boolean mTwoPane;
    int mNotificationNewsId;

    DrawerLayout viewDrawerLayout;
    NewsFragment newsFragment;
    NavigationFragment navigationFragment;
    CategoryEntity selectedCategory;
    AppConfigResponseModel appConfig;
    /**
     * Starts as BASIC and is replaced in init by the type stored in preferences;
     * onCreateOptionsMenu reads it to choose the menu.
     */
    SonDakikaLayoutType layoutType = SonDakikaLayoutType.BASIC;
    SharedPreferencesManager preferencesManager;
    protected AppStartServiceCallManager appStartServiceCallManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after the base onCreate; onDestroy makes the matching AhsLoader.beforeDestroy call
        // before the base onDestroy.
        AhsLoader.beforeStart(this);
    }

    @Override
    public String getAnalyticsScreenName() {
        return getClass().getName();
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.view_main_activity;
    }

    @Override
    protected int transitionResource() {
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        if (!swipeRefreshLayout.isEnabled()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout = null;
        }
    }

    @Override
    protected void findViews() {
        viewDrawerLayout = (DrawerLayout) findViewById(R.id.viewDrawerLayout);

        // The toggle ties the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toolbarDrawerToggle = new ActionBarDrawerToggle(
                this, viewDrawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close
        );
        toolbarDrawerToggle.syncState();

        FragmentManager fragmentManager = getSupportFragmentManager();
        newsFragment = (NewsFragment) fragmentManager.findFragmentById(R.id.fragmentNews);
        navigationFragment = (NavigationFragment) fragmentManager.findFragmentById(R.id.fragmentNavigation);

        // Registers this activity so category picks and searches made in the drawer reach
        // onCategorySelected and onSearched.
        navigationFragment.setCallback(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleShowEnabled(false);
        setActivityLogo(R.drawable.ic_app_24dp);

        if (findViewById(R.id.news_detail_container) != null) {
            mTwoPane = true;
        }

        preferencesManager = mApplication.getPreferencesManager();
        // The stored int is used as an ordinal of SonDakikaLayoutType, so it must lie between 0
        // and the constant count minus one, or the array lookup throws.
        layoutType = SonDakikaLayoutType.values()[preferencesManager.getIntegerValue(
                "PREF_USER_VIEW_SELECTION")];

        // Creates appStartServiceCallManager, so it must run before the client settings call below
        // and before onResume and onPause use the manager.
        callStartingAPIs();

        if (mArguments != null) {
            // getInt returns 0 when the key is absent, so 0 stands for no notification item.
            mNotificationNewsId = mArguments.getInt(BUNDLE_NOTIFICATION_ID);
            if (newsFragment != null) {
                newsFragment.setNotificationNewsId(mNotificationNewsId);
            }
        }
        appStartServiceCallManager.callClientSettingsService(this);

        Utils.AnalyticsSettings(this);
    }

    @Override
    public void onConfigCallCompleted(boolean isSuccess, AppConfigResponseModel model) {
        // When the service call fails, the config saved in preferences under PREF_USER_APP_CONFIGS
        // is used instead, so the fragments still receive a config.
        if (isSuccess) {
            appConfig = model;
        } else {
            appConfig = com.alralix.core.utils.Utils.getStringPreference("PREF_USER_APP_CONFIGS",
                    AppConfigResponseModel.class);
        }

        if (navigationFragment != null) {
            navigationFragment.setAppConfig(appConfig);
        }
        newsFragment.setAppConfig(appConfig);
    }

    private void callStartingAPIs() {
        // The manager gets the service endpoints and the platform name through getServiceManager;
        // getIntentService, getPlatform and getServiceManager are protected so a subclass can
        // supply other values.
        appStartServiceCallManager = new AppStartServiceCallManager(this, getServiceManager());
        appStartServiceCallManager.checkPlayServices(getIntentService());
        appStartServiceCallManager.registerReceiver();
    }

    protected Class<? extends IntentService> getIntentService() {
        return SonDakikaRegistrationIntentService.class;
    }

    protected String getPlatform() {
        return "sondakikacom";
    }

    protected ServiceManager getServiceManager() {
        return new ServiceManager(ServiceDelegate.service, ServiceDelegate.serviceMobi, getPlatform());
    }

    @Override
    public void onCategorySelected(CategoryEntity category) {
        // The drawer closes even when the pick is ignored below.
        closeDrawer();

        // Picking the already selected category does nothing; equality is by title, or by string
        // resource when both titles are null.
        if (category == null || category.equals(selectedCategory)) {
            return;
        }

        // A resource category whose drawable is category_head shows the app logo and no title.
        // Otherwise the logo is removed, and the title comes from the string resource for id 0 or
        // from title() for any other id.
        if (category.stringRes() != 0 && category.drawableRes() == R.drawable.category_head) {
            toolbar.setTitle(null);
            toolbar.setLogo(R.drawable.ic_app_24dp);
        } else {
            toolbar.setLogo(null);
            if (category.id() == 0) {
                toolbar.setTitle(category.stringRes());
            } else {
                toolbar.setTitle(category.title());
            }
        }
        selectedCategory = category;
        newsFragment.setSelectedCategory(selectedCategory);
    }

    @Override
    public void onSearched(String query) {
        closeDrawer();

        // A search becomes a category with id 0 and the query as its title; unlike a category
        // pick, it is always forwarded, even when the same query is already selected.
        selectedCategory = new CategoryEntity(0, 0, query, null, null, null);

        toolbar.setLogo(null);
        toolbar.setTitle(query);
        newsFragment.setSelectedCategory(selectedCategory);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with unRegisterReceiver in onPause, so the receiver is registered only while the
        // activity is in the foreground.
        appStartServiceCallManager.registerReceiver();
    }

    @Override
    protected void onPause() {
        appStartServiceCallManager.unRegisterReceiver();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AhsLoader.beforeDestroy(this);

        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A TIMELINE layout inflates the basic menu; any other layout inflates the timeline menu.
        getMenuInflater().inflate(layoutType == SonDakikaLayoutType.TIMELINE ?
                R.menu.menu_activity_main_basic : R.menu.menu_activity_main_timeline, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_change_view:
                if (newsFragment != null) {
                    // Passes the tapped menu item itself to the fragment, which switches the list
                    // item view.
                    newsFragment.toggleListItemView(item);
                }
                return true;
            case R.id.menu_settings:
                // Logs the settings screen view before opening the settings activity.
                DataSender.logScreenViews(DataSender.LogScreenData.forSettings(getString(R.string.datasender_settings)));
                startActivity(new Intent(this, Activity_Settings.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is already closed does it fall
        // through to the default behaviour.
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * closeDrawer and openDrawer check the drawer state first, so a call is a no-op when the
     * drawer is already in that state.
     */
    public void closeDrawer() {
        if (isDrawerOpen()) {
            viewDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    public void openDrawer() {
        if (!isDrawerOpen()) {
            viewDrawerLayout.openDrawer(Gravity.START);
        }
    }

    public boolean isDrawerOpen() {
        return viewDrawerLayout.isDrawerOpen(Gravity.START);
    }

    @Override
    public void onActivityResultFetched(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onRequestPermissionsResultFetched(int requestCode, Set<String> grantedPermissions,
                                                     Set<String> deniedPermissions) {

    }

    /**
     * Receives the GCM token posted under YM_GCM_TOKEN_SAVE_TAG on a background thread, so nothing
     * here may touch views; the token is read from the event's toString.
     */
    @Subscriber(mode = ThreadMode.ASYNC, tag = "YM_GCM_TOKEN_SAVE_TAG")
    @Override
    protected <E> void onBusDataFetched(E eventData) {
        String deviceToken = eventData.toString();
        NotificationSettingsManager notificationSettingsManager = new NotificationSettingsManager(getApplicationContext());
        // Builds the allowed notification string from the saved notification settings, then sends
        // it together with the token.
        String allowedNotification = com.alralix.core.utils.Utils.getAllowedNotifications(getApplicationContext(),notificationSettingsManager.getSavedNotifications());
        appStartServiceCallManager.sendGCMToken(deviceToken,allowedNotification);
    }
}
