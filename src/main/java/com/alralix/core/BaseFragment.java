/*
 * Base for the app's fragments. onAttach registers the fragment on the shared event bus and caches
 * the activity, application and data cache; onDetach clears them and unregisters. onCreateView
 * inflates getLayoutId, sets up an optional swipe-refresh view, and then calls findViews and init,
 * so subclass lookups through findViewById see the root view. initAfterVisible is the hook for
 * work that waits until the fragment is shown; it is called from setUserVisibleHint or from
 * onCreateView, whichever sees the fragment both visible and with a view. The host activity must
 * be a BaseActivity.
 */
package com.alralix.core;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    /**
     * The full class name including its package, unlike BaseActivity, which uses the simple name.
     */
    protected final String TAG;
    protected View mRootView;
    protected Bundle mArguments;
    protected BaseActivity mActivity;
    protected EventBus eventBus;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected AppAlraLixCore mApplication;
    protected AppDataCache mDataCache;
    protected FragmentManager mFragmentManager;
    protected LayoutInflater mInflater;
    protected Fragment mFragment;
    protected TabLayout mTabLayout;


    public BaseFragment() {
        TAG = getClass().getName();
    }

    protected abstract void findViews();
    protected abstract String analyticsScreenName();
    protected abstract int getLayoutId();
    protected abstract void initAfterVisible();
    protected abstract void init(Bundle savedInstanceState);
    protected abstract <BD> void onBusDataFetched(BD data);

    /**
     * Records that the fragment has been shown, so onCreateView runs initAfterVisible again when
     * views are rebuilt after that; reset in onCreate and onDetach.
     */
    boolean isContentLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isContentLoaded = false;
        mArguments = getArguments();
        // Makes sure mArguments is never null, so subclasses can read from it without checks.
        if (mArguments == null)
            mArguments = new Bundle();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A hint that arrives before the view exists is skipped here; onCreateView picks it up
        // later through getUserVisibleHint.
        if (getView() == null)
            return;

        if (isVisibleToUser) {
            isContentLoaded = true;
            initAfterVisible();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mInflater = inflater;
        // Passing false leaves adding the view to container to the fragment manager.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_view);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
            if (this instanceof OnRefreshListener)
                swipeRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
            else
                swipeRefreshLayout.setEnabled(false);
        }
        findViews();
        init(savedInstanceState);

        // A pager's first page is told it is visible before it is created, so its hint is read here too.
        if (isContentLoaded || getUserVisibleHint())
            initAfterVisible();

        if (!TextUtils.isEmpty(analyticsScreenName())) {
        }

        return mRootView;
    }

    /**
     * Valid only after onCreateView has inflated mRootView; an earlier call throws
     * NullPointerException.
     */
    protected final View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public <BD> void postBusData(BD bd, String type) {
        eventBus.post(bd, type);
    }

    @Override
    public void onAttach(Context context) {
        // Registration happens in onAttach, before onCreateView, so bus events can reach the
        // fragment before its views exist.
        eventBus = AppAlraLixCore.instance.getEventBus();
        eventBus.register(this);

        this.mFragment = this;
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) context;
        // Taken from the activity's setContentView; null when the activity's layout has no tab
        // layout.
        mTabLayout = mActivity.mTabLayout;

        mApplication = (AppAlraLixCore) mActivity.getApplication();
        mDataCache = mApplication.getDataCache();
        // The child manager, so fragments added through mFragmentManager are nested inside this
        // one.
        mFragmentManager = getChildFragmentManager();

        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        mActivity = null;
        mDataCache = null;
        mFragment = null;
        mFragmentManager = null;
        isContentLoaded = false;

        if (eventBus != null) {
            eventBus.unregister(this);
            eventBus = null;
        }

        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        super.onDetach();
    }

    protected void setSwipeRefreshLayoutWithScheme(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Unlike the setup in onCreateView, this uses the primary colors and works on any
            // given refresh view, not only the one with id swipe_view.
            refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
            if (this instanceof OnRefreshListener)
                refreshLayout.setOnRefreshListener((OnRefreshListener) this);
            else
                refreshLayout.setEnabled(false);
        }
    }
}
