/*
 * Holds the news detail pager and creates each page as a Fragment_NewsDetail from the page's
 * bundle. Its screen name is its own simple class name.
 */
package app.ym.sondakika.fragments;

import android.os.Bundle;

import com.alralix.core.BaseFragment;
import com.alralix.core.fragments.Fragment_YMNewsDetailHolder;

public class Fragment_NewsDetailHolder extends Fragment_YMNewsDetailHolder {

    public static Fragment_NewsDetailHolder getInstance(Bundle bundle) {
        Fragment_NewsDetailHolder fragment = new Fragment_NewsDetailHolder();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String analyticsScreenName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public BaseFragment getDetailFragment(Bundle arg) {
        // The category from the bundle is also set directly on the page.
        CategoryEntity selectedCategory = arg.getParcelable("selectedCategory");
        Fragment_NewsDetail fragment = Fragment_NewsDetail.getInstance(arg);
        fragment.setSelectedCategory(selectedCategory);
        return fragment;
    }
}
