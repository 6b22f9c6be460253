/*
 * Base for the app's activities. onCreate wires up the shared application, event bus and data
 * cache, sets the layout, and then calls the subclass hooks findViews and init, in that order. The
 * overridden setContentView looks up an optional toolbar, tab layout and swipe-refresh view by
 * fixed ids, so subclasses get them without their own lookups. The activity is registered on the
 * event bus only between onStart and onStop, and activity and permission results are passed on to
 * abstract callbacks. The launch helpers put the caller's bundle under a fixed extra key and use
 * either platform scene transitions or the ActivityTransition library, depending on
 * isTransitionCompat.
 */
package com.alralix.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import com.google.android.material.tabs.TabLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.util.Pair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.kogitune.activity_transition.ActivityTransition;
import com.kogitune.activity_transition.ActivityTransitionLauncher;
import com.kogitune.activity_transition.ExitActivityTransition;
import com.alralix.core.analytics.DataSender;
import com.alralix.core.utils.Utils;

import java.util.HashSet;
import java.util.Set;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity mActivity;
    protected Bundle mArguments;
    protected final String TAG;
    protected Toolbar toolbar;
    protected TabLayout mTabLayout;
    protected EventBus eventBus;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected AppAlraLixCore mApplication;
    protected AppDataCache mDataCache;
    protected FragmentManager mFragmentManager;
    /**
     * Set only when the ActivityTransition library path runs in performActivityTransitions.
     */
    private ExitActivityTransition exitTransition;
    /**
     * Holds what Utils.isCompatibleForTransitionAnim reported at construction; it decides which
     * transition path onCreate and both launch helpers take.
     */
    boolean isTransitionCompat = false;

    protected abstract void findViews();
    protected abstract int getContentLayoutID();
    protected abstract void init(Bundle savedInstanceState);
    protected abstract <E> void onBusDataFetched(E data);
    /**
     * Returns the id of the view that receives the entry transition, or 0 for none, which
     * performActivityTransitions checks.
     */
    protected abstract int transitionResource();
    public abstract void onActivityResultFetched(final int requestCode, final int resultCode, final Intent data);
    /**
     * The denied set holds only permissions refused while a rationale can still be shown; see
     * onRequestPermissionsResult.
     */
    protected abstract void onRequestPermissionsResultFetched(int requestCode, Set<String> grantedPermissions, Set<String> deniedPermissions);
    public abstract String getAnalyticsScreenName();

    /**
     * TAG is the simple name of the concrete subclass, for example "MainActivity", not of this
     * base class.
     */
    public BaseActivity() {
        mActivity = this;
        mFragmentManager = getSupportFragmentManager();
        TAG = getClass().getSimpleName();
        isTransitionCompat = Utils.isCompatibleForTransitionAnim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the manifest's application class to be AppAlraLixCore or a subclass of
        // it; otherwise it throws ClassCastException.
        mApplication = (AppAlraLixCore) getApplication();
        eventBus = mApplication.getEventBus();
        mDataCache = mApplication.getDataCache();

        // The layout is set before findViews so subclass lookups see the inflated views, and by
        // then setContentView has already filled toolbar, mTabLayout and swipeRefreshLayout.
        setContentView(getContentLayoutID());
        findViews();

        // Null when the launching intent carries no extras.
        mArguments = getIntent().getExtras();

        // The library transition runs only when platform transitions are not used; it needs the
        // target view, so it comes after setContentView.
        if (!isTransitionCompat)
            performActivityTransitions(savedInstanceState);

        init(savedInstanceState);

        if (!TextUtils.isEmpty(getAnalyticsScreenName())) {
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Each lookup is optional: a layout without these ids leaves the fields null, which is why
        // the title and logo helpers check toolbar first.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);

        if (toolbar != null)
            setSupportActionBar(toolbar);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_view);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
            // The pull-to-refresh gesture works only if the subclass implements OnRefreshListener;
            // otherwise the view is disabled, so a pull does nothing.
            if (this instanceof OnRefreshListener)
                swipeRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
            else
                swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than portrait, including undefined, is logged as landscape.
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DataSender.LogActionData.forRotation(DataSender.LogEventValue.PORTRAIT);
        } else {
            DataSender.LogActionData.forRotation(DataSender.LogEventValue.LANDSCAPE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered at start and unregistered at stop, so this activity subscribes to the bus
        // only while it is visible.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The subclass hook runs before the superclass handles the result.
        onActivityResultFetched(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Set<String> grantedPermissions = new HashSet<>();
        Set<String> deniedPermissions = new HashSet<>();
        // permissions and grantResults are parallel arrays read at the same index.
        for (int i = 0; i < permissions.length; i++) {
            boolean isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (isGranted) {
                grantedPermissions.add(permissions[i]);
            }

            // A refused permission goes into the denied set only when a rationale may still be
            // shown, so one refused with "don't ask again" lands in neither set. For example, if
            // CAMERA is refused and its rationale is true, the result is denied = {CAMERA}.
            if (!isGranted && shouldShowPermissionRationale(permissions[i])) {
                deniedPermissions.add(permissions[i]);
            }
        }

        onRequestPermissionsResultFetched(requestCode, grantedPermissions, deniedPermissions);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = getIntent();
                // When the activity was opened with the notification extra, up goes to the
                // declared parent, and the back stack is rebuilt when that parent belongs to
                // another task; otherwise up behaves like back.
                if (intent.getSerializableExtra("YM_NOTIFICATION_BUNDLE_EXTRA") != null) {
                    Intent upIntent = NavUtils.getParentActivityIntent(this);
                    if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                        TaskStackBuilder.create(this)
                                .addNextIntentWithParentStack(upIntent)
                                .startActivities();
                    } else {
                        NavUtils.navigateUpTo(this, upIntent);
                    }
                    processed = true;
                } else {
                    onBackPressed();
                    processed = super.onOptionsItemSelected(item);
                }
                break;

            default:
                // An item with an action view is sent as a click to the activity if it implements
                // View.OnClickListener, and the superclass still handles the item afterwards.
                if (item.getActionView() != null && this instanceof View.OnClickListener) {
                    ((View.OnClickListener) this).onClick(item.getActionView());
                }

                processed = super.onOptionsItemSelected(item);
                break;
        }

        return processed;
    }

    @Nullable
    @Override
    public Intent getSupportParentActivityIntent() {
        Intent supportParentActivityIntent = super.getSupportParentActivityIntent();
        if (supportParentActivityIntent != null) {
            // CLEAR_TOP returns to an existing parent instance instead of stacking a new one on
            // top.
            supportParentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return supportParentActivityIntent;
    }

    public <E> void postBusData(E e, String type) {
        // type is the event bus tag; only subscribers registered for that tag receive e.
        eventBus.post(e, type);
    }

    protected void setDisplayHomeOptions() {
        if (toolbar != null) {
            // The action bar is set whenever a toolbar was found in setContentView, so
            // getSupportActionBar is not null here.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // The navigation icon acts as back rather than up.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    protected void setActivityTitle(@StringRes int resId) {
        if (toolbar != null) {
            toolbar.setTitle(resId);
        }
    }

    protected void setActivityTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    protected void setActivitySubTitle(@StringRes int resId) {
        if (toolbar != null) {
            toolbar.setSubtitle(resId);
        }
    }

    protected void setActivitySubTitle(CharSequence subtitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    protected void setActivityLogo(int resId) {
        if (toolbar != null) {
            toolbar.setLogo(resId);
        }
    }

    protected void setTitleShowEnabled(boolean showEnabled) {
        if (toolbar != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(showEnabled);
        }
    }

    // Launch activity with desired activity
    public void startYMActivity(Class<? extends BaseActivity> baseActivityClass, Bundle bundle, Pair<View, String>... pairs) {
        // The bundle goes under YM_ACTIVITY_BUNDLE_EXTRA, so the target reads it from that key,
        // not from its top-level extras. On the platform path any non-null pairs array, even an
        // empty one, is passed to makeSceneTransitionAnimation; on the library path only the first
        // pair's view is used.
        Intent intent = new Intent(this, baseActivityClass);
        intent.putExtra("YM_ACTIVITY_BUNDLE_EXTRA", bundle);

        if (isTransitionCompat) {
            if (pairs == null) {
                startActivity(intent);
            } else {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs);
                startActivity(intent, options.toBundle());
            }
        } else {
            if (pairs == null || pairs.length == 0) {
                startActivity(intent);
            } else {
                ActivityTransitionLauncher.with(this)
                        .from(pairs[0].first)
                        .launch(intent);
            }
        }
    }

    /**
     * Same as startYMActivity but waits for a result; on the library path without pairs, the
     * caller's bundle is passed as the options bundle as well as the extra.
     */
    public void startYMActivityForResult(Class<? extends BaseActivity> baseActivityClass, Bundle bundle, int requestCode, Pair<View, String>... pairs) {
        Intent intent = new Intent(this, baseActivityClass);
        intent.putExtra("YM_ACTIVITY_BUNDLE_EXTRA", bundle);

        if (isTransitionCompat) {
            if (pairs == null) {
                startActivityForResult(intent, requestCode);
            } else {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs);
                startActivityForResult(intent, requestCode, options.toBundle());
            }
        } else {
            if (pairs == null || pairs.length == 0) {
                startActivityForResult(intent, requestCode, bundle);
            }
            else {
                // On the library path the transition data travels as intent extras, and
                // overridePendingTransition(0, 0) turns off the default window animation so only
                // the library's animation shows.
                Bundle transitionBundle = ActivityTransitionLauncher.with(this)
                        .from(pairs[0].first)
                        .createBundle();

                intent.putExtras(transitionBundle);
                startActivityForResult(intent, requestCode);
                overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Reads the transition data from this activity's intent and animates into the view given by
     * transitionResource; the returned exit transition is kept in exitTransition.
     */
    public void performActivityTransitions(Bundle savedInstanceState) {
        if (transitionResource() != 0) {
            exitTransition = ActivityTransition.with(getIntent())
                    .to(findViewById(transitionResource()))
                    .duration(getResources().getInteger(R.integer.default_transition_duration))
                    .start(savedInstanceState);
        }
    }

    /**
     * Always uses the platform scene transition, whatever isTransitionCompat says.
     */
    public void startActivityWithSceneTransition(Intent intents, View transitionStarterView, String transitionName) {

        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, transitionStarterView, transitionName);
        ActivityCompat.startActivity(this, intents, options.toBundle());
    }

    public void requestRuntimePermissions(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public boolean checkSelfRuntimePermission(String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Gives the same answer as shouldShowPermissionRationale: true when the system would show a
     * rationale, as after an earlier refusal without "don't ask again".
     */
    public boolean showPermissionRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    }

    public boolean shouldShowPermissionRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    }
}
