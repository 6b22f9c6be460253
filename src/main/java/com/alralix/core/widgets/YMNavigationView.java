/*
 * A NavigationView that applies the app's drawer font at construction and links a DrawerLayout to
 * a callback interface. setCallbacks attaches an ActionBarDrawerToggle that passes open and close
 * events to the callback after the toggle's own handling. It then syncs the toolbar icon and
 * installs the item listener. Each selected item is marked checked and the drawers are closed
 * before the callback supplies the listener's result. The other methods are thin lookups into the
 * header and the menu.
 */
package com.alralix.core.widgets;

import android.content.Context;
import androidx.annotation.LayoutRes;
import com.google.android.material.navigation.NavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alralix.core.BaseActivity;
import com.alralix.core.R;
import com.alralix.core.utils.Utils;

public class YMNavigationView extends NavigationView {
    public YMNavigationView(Context context) {
        this(context, null);
    }

    public YMNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YMNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (isInEditMode())
            return;

        // Skipped in edit mode, like the rest of init.
        Utils.setNavigationDrawerFontType(this, context);
    }


    public void setHeaderView(@LayoutRes int resId) {
        inflateHeaderView(resId);
    }

    /**
     * NavigationView.getHeaderView takes a position, not a view id, so 0 returns the first
     * inflated header.
     */
    public View getDrawerHeaderView(int headerViewId) {
        return getHeaderView(headerViewId);
    }

    public View findViewInHeader(View headerView, int viewId) {
        return headerView.findViewById(viewId);
    }

    /**
     * The item's action view must be a YMTextView; an id that matches no item gives a null item
     * and the call throws.
     */
    public YMTextView findActionLayout(int viewId) {
        Menu menu = getMenu();
        MenuItem item = menu.findItem(viewId);
        return (YMTextView) item.getActionView();
    }

    public final void setCallbacks(final BaseActivity activity, final Toolbar toolbar, final DrawerLayout mDrawerLayout,
                                   final YMNavigationViewCallbacks callback) {
        // Calling super first lets the toggle update its icon state before the callback runs.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
                activity, /* host Activity */
                mDrawerLayout, /* DrawerLayout object */
                toolbar, /* nav drawer icon to replace 'Up' caret */
                R.string.drawer_open, /* "open drawer" description */
                R.string.drawer_close /* "close drawer" description */
        ) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                callback.onDrawerOpened();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                callback.onDrawerClosed();
            }
        };
        // syncState runs after the listener is added so the icon matches whether the drawer is
        // open right now.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        setItemClickCallback(mDrawerLayout, callback);
    }

    /**
     * Installs a single listener, so calling this again replaces the earlier one.
     */
    final void setItemClickCallback(final DrawerLayout mDrawerLayout, final YMNavigationViewCallbacks callback) {
        setNavigationItemSelectedListener(new OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuItem.setChecked(true);
                mDrawerLayout.closeDrawers();
                // NavigationView uses the callback's boolean to decide whether to show the item as
                // selected.
                return callback.onNavigationMenuItemClicked(menuItem);
            }
        });
    }

    /**
     * Implemented by the host screen; all three methods run on the UI thread from drawer and menu
     * events.
     */
    public interface YMNavigationViewCallbacks {
        void onDrawerOpened();

        void onDrawerClosed();

        boolean onNavigationMenuItemClicked(MenuItem menuItem);
    }
}
