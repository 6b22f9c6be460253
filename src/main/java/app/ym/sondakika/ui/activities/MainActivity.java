/*
 * Hosts the news list and, on tablets, a detail pane, beside a side drawer of categories. onCreate
 * binds views, copies the configured categories into the drawer adapter, requests the app config
 * off the main thread and puts NewsListFragment into the container. Category choices, searches and
 * login changes arrive as EventBus events. Each of them ends in selectCategory or in an edit of
 * the categories list, which the adapter shares. showNewsDetails fills the detail pane.
 * maybeShowInterstitialAd runs at start and on each ContentReturnEvent, and it loads or shows a
 * full-screen ad within the config's count and time limits.
 */
package app.ym.sondakika.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.ym.sondakika.R;
import app.ym.sondakika.ui.fragments.NewsDetailFragment;
import app.ym.sondakika.ui.fragments.NewsListFragment;

import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;

import adapters.CategoryAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import app.ui.BaseActivity;
import app.ui.ConfigCallback;
import base.DrawerSlideListener;
import app.ui.InterstitialLoadCallback;
import app.ui.ItemClickListener;
import app.ui.FooterClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.kodadimobil.network.model.Category;
import com.kodadimobil.network.model.News;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.CategorySelectedEvent;
import events.CloseEvent;
import events.ContentReturnEvent;
import events.LoginStateEvent;
import events.SearchEvent;

import l3.ViewTypeFragment;
import l3.SettingsBottomSheetFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.schedulers.Schedulers;

public class MainActivity extends BaseActivity {

    @BindView(R.id.detailContainer)
    FrameLayout detailContainer;
    @BindView(R.id.spinner)
    ProgressBar spinner;

    /**
     * Created once with the activity and kept; selectCategory reloads this same fragment in place
     * rather than replacing it.
     */
    public final NewsListFragment listFragment = new NewsListFragment();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until the first showNewsDetails, which creates and attaches it; later calls only hand
     * it new data.
     */
    public NewsDetailFragment detailFragment;

    /**
     * Starts from the intent's "category" extra or the first entry, and afterwards changes only in
     * selectCategory.
     */
    public Category selectedCategory;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public CategoryAdapter categoryAdapter;
    /**
     * selectCategory takes a one-based index into this list, where 0 means keep the current
     * category.
     */
    public List<Category> categories;

    public ImageView logoView;
    public TextView titleView;

    /**
     * Set by a SearchEvent just before selectCategory(0); while it is non-empty, selectCategory
     * runs a search instead of a category reload, and it is cleared at the end of every
     * selectCategory.
     */
    public String searchQuery = "";
    public AdManagerInterstitialAd interstitialAd;
    /**
     * In seconds, since it is compared with Date time divided by 1000; 0 means never shown, so the
     * time test passes at once.
     */
    public long lastInterstitialShown = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fills spinner and detailContainer through MainActivity_ViewBinding and hooks the menu
        // view's click to menuTapped.
        ButterKnife.bind(this);

        // register the test device only when Google Play services are available
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            List<String> testDeviceIds1 = Arrays.asList("42F5239638955209E954E7D1103AAB08");
            ArrayList<String> testDeviceIds = new ArrayList<>();
            testDeviceIds.clear();
            if (testDeviceIds1 != null) {
                testDeviceIds.addAll(testDeviceIds1);
            }
            // Ad requests made after setRequestConfiguration get test ads on the listed devices.
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(requestConfiguration);
            MobileAds.initialize(this);
        }

        // populate menu
        logoView = (ImageView) findViewById(R.id.logo);
        logoView.setOnClickListener(new FooterClickListener(0, this));
        titleView = (TextView) findViewById(R.id.title);
        titleView.setVisibility(View.GONE);

        final ListView listView = (ListView) findViewById(R.id.listView);
        // categories is a copy of app.config.categories, so the sign-out entry added or removed
        // here or in the event handlers stays out of the config's list, which outlives this activity.
        categories = new ArrayList<>(app.config.categories);
        // A logged-in user gets a trailing sign-out entry with id -9999; selectCategory recognises
        // it by that id, and the LoginStateEvent handler adds or removes it later.
        if (app.user != null) {
            Category category = new Category();
            category.id = -9999;
            category.type = 0;
            category.title = "Çıkış yap";
            categories.add(category);
        }
        // The adapter holds this same list, so a later add or remove on categories shows after
        // notifyDataSetChanged.
        categoryAdapter = new CategoryAdapter(MainActivity.this, categories);
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(new ItemClickListener(MainActivity.this));

        ConstraintLayout homeLayout = (ConstraintLayout) findViewById(R.id.home);

        // populate toolbar
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(MainActivity.this, drawerLayout, R.string.main_drawer_open, R.string.main_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState matches the toggle's indicator to the drawer's current open or closed state;
        // the second listener passes slide progress to homeLayout.
        drawerToggle.syncState();
        drawerLayout.addDrawerListener(new DrawerSlideListener(homeLayout));

        selectedCategory = (Category) getIntent().getSerializableExtra("category");
        if (selectedCategory == null) {
            // Without the extra, categories must hold at least one entry here or get(0) throws.
            selectedCategory = categories.get(0);
        }

        // Success goes to ConfigCallback and errors to MultiCallback; subscribeOn runs the request
        // on the IO pool and observeOn delivers on the main thread, whatever their order in the
        // chain.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ConfigCallback(1, MainActivity.this),
                new MultiCallback(1, MainActivity.this));
        app.getRepository().getAppConfig(app.platform)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
        // Keeping the observer here lets onDestroy cancel a request still in flight, so no
        // callback reaches a destroyed activity.
        disposables.add(observer);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty title keeps the toolbar's own text out of the way of logoView and titleView,
        // which selectCategory switches.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // Registered only after categories, categoryAdapter and drawerLayout exist, because every
        // handler uses them; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // show list
        Bundle conf = new Bundle();
        conf.putSerializable("category", selectedCategory);
        // Set before the commit so the fragment can read its starting category from its arguments.
        listFragment.setArguments(conf);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, listFragment);
        transaction.commit();

        SharedPreferences prefs = getSharedPreferences("Sondakika.com", Context.MODE_PRIVATE);
        lastInterstitialShown = prefs.getLong("last_interstitial_shown", 0);
        // interstitialAd is still null at this point, so this call can only start a load, if the
        // count and time allow it.
        maybeShowInterstitialAd();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Asked only on Android 13 and above, where posting notifications needs a runtime
                // grant; the answer comes back under request code 101.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }
    }

    /**
     * Works in two stages: with no ad held it may start a load, and with one held it may show it.
     * Example with minDetailContentReturnCount 3 and minTimeIntervalSinceLastPresentation 60: a
     * load needs a counter of at least 3 and more than 90 seconds since lastInterstitialShown, and
     * a show needs at least 3 and more than 60 seconds. Loading therefore waits 30 seconds longer
     * than showing.
     */
    public final void maybeShowInterstitialAd() {
        if (interstitialAd == null) {

            Date now = new Date();
            if (app.counter > app.config.ads.interstitial.minDetailContentReturnCount - 1
                    && (now.getTime() / 1000 - lastInterstitialShown - 30) > app.config.ads.interstitial.minTimeIntervalSinceLastPresentation) {

                AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
                AdManagerAdRequest adRequest = builder.build();
                String adUnitId = app.config.ads.interstitial.adItem.unitId;
                // load returns nothing; the loaded ad or the failure arrives in loadCallback,
                // which is given this activity.
                final InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this);
                // Every caller shown runs on the main thread: onCreate and a MAIN-mode subscriber.
                AdManagerInterstitialAd.load(this, adUnitId, adRequest, loadCallback);
            }
        } else {

                if (app.config.ads.interstitial != null) {
                    Date now = new Date();
                    if (app.counter >= app.config.ads.interstitial.minDetailContentReturnCount
                            && (now.getTime() / 1000 - lastInterstitialShown) > app.config.ads.interstitial.minTimeIntervalSinceLastPresentation) {
                        interstitialAd.show(this);
                    }
                }
            }
    }

    /**
     * Back first closes an open drawer, then sends any category other than id 1 to the first
     * drawer entry, and only then leaves the activity.
     */
    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
            return;
        }
        if (selectedCategory.id != 1) {
            // Index 1 means categories.get(0), because selectCategory's index is one-based.
            selectCategory(1);
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.menu) public void menuTapped() {
        // Reached through MenuTapListener, which MainActivity_ViewBinding attaches to the menu
        // view.
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The drawer toggle gets the first look so the home button opens or closes the drawer;
        // true stops further handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.settings:
                SettingsBottomSheetFragment settingsBottomSheetFragment = new SettingsBottomSheetFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                settingsBottomSheetFragment.show(fragmentManager, "SettingsFragment");
                break;
            case R.id.view:
                ViewTypeFragment viewFragment = new ViewTypeFragment();
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                viewFragment.show(fragmentManager1, "ViewTypeFragment");
                break;
        }

        // The settings and view items still fall through to super after their sheet is shown.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing cancels a config request still running, so its callbacks no longer fire.
        disposables.dispose();
    }

    @Override
    public final void finish() {
        super.finish();
        // Every version except Android 8.0 (API 26) gets the fade transition.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Example: selectCategory(3) with no search marks entry 3 in the adapter and sets
     * selectedCategory to categories.get(2). It shows that category's title unless its id is 1,
     * and then reloads the list for it.
     */
    public final void selectCategory(int index) {

        hideKeyboard();

        // Choosing the sign-out entry logs out instead: the user is cleared in memory and in
        // SecurePreferences, the entry is removed, and the method returns before any selection,
        // title, drawer or list change.
        if (index > 0 && categories.get(index - 1).id == -9999) {
            app.user = null;
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE);
            prefs.edit().remove("user").apply();
            categories.remove(index - 1);
            categoryAdapter.notifyDataSetChanged();
            return;
        }

        // show/hide views
        categoryAdapter.selectedIndex = index;
        categoryAdapter.notifyDataSetChanged();
        drawerLayout.closeDrawers();

        // tap action
        if (index > 0) {
            Category category = categories.get(index - 1);
            selectedCategory = category;
        }

        // Category id 1 without a search shows the logo; any other category shows its title, and a
        // search shows the fixed search title whatever the category.
        if (selectedCategory.id == 1 && searchQuery.isEmpty()) {
            logoView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            if (searchQuery.isEmpty()) {
                titleView.setText(selectedCategory.title);
            } else {
                titleView.setText("Arama Sonucu");
            }
        }

        // show list
        if (isTablet) {
            spinner.setVisibility(View.VISIBLE);
            detailContainer.setVisibility(View.GONE);
        }
        if (searchQuery.isEmpty()) {
            listFragment.category = selectedCategory;
            listFragment.reloadCategory();
        } else {
            listFragment.startSearch(searchQuery);
        }
        listFragment.trackListView();

        // adView may be null; when present, the banner is reloaded on each selection, search or
        // category.
        if (listFragment.adView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            listFragment.adView.loadAd(adRequest);
        }

        // Cleared last, after it chose between search and reload, so the next selection is a plain
        // category load.
        searchQuery = "";
    }

    /**
     * Always opens at the first item that is left after advertorials are dropped. The first call
     * creates and attaches NewsDetailFragment with these arguments. Later calls only pass the
     * filtered list to updateNews, so the arguments count only once. It ends by hiding the spinner
     * that selectCategory shows on tablets.
     */
    public final void showNewsDetails(ArrayList<News> data) {

        Timber.d("TAGx show details");

        // filter data
        ArrayList<News> newData = new ArrayList<>();
        // Example: [news, advertorial, news] becomes two items in the same order; an empty input
        // gives an empty list.
        for (int i = 0; i < data.size(); i++) {
            News news = data.get(i);
            if (!news.isAdvertorial) {
                newData.add(news);
            }
        }

        // show detail
        Bundle conf = new Bundle();
        conf.putSerializable("data", newData);
        conf.putInt("index", 0);
        if (detailFragment == null) {
            detailFragment = new NewsDetailFragment();
            detailFragment.setArguments(conf);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.detailContainer, detailFragment);
            transaction.commit();
        } else {
            detailFragment.updateNews(newData);
        }

        spinner.setVisibility(View.GONE);
        detailContainer.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContentReturnEvent event) {
        // Runs after a detail screen is left with back, so each such return may load or show the
        // interstitial.
        maybeShowInterstitialAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CategorySelectedEvent event) {
        // Posted before the list changes; NewsDetailActivity instances on phones finish on it.
        EventBus.getDefault().post(new CloseEvent());

        // find selected index
        for (int i = 0; i < categories.size(); i++) {
            Category cat = categories.get(i);
            if (cat.id == event.category.id) {
                int index = i + 1;
                selectCategory(index);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchEvent event) {
        hideKeyboard();
        searchQuery = event.query;
        // Index 0 keeps selectedCategory, so the searchQuery set above decides what the list
        // shows.
        selectCategory(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStateEvent event) {
        // Login appends the sign-out entry with id -9999; logout removes every entry with that id
        // through the iterator, which permits removal during the loop.
        if (event.loggedIn) {
            Category category = new Category();
            category.id = -9999;
            category.type = 0;
            category.title = "Çıkış yap";
            categories.add(category);
        } else {
            for (Iterator<Category> iterator = categories.iterator(); iterator.hasNext(); ) {
                Category cat = iterator.next();
                if (cat.id == -9999){
                    iterator.remove();
                }
            }
        }
        // Redraws the drawer; the adapter's selectedIndex is left as it was.
        categoryAdapter.notifyDataSetChanged();
    }
}
