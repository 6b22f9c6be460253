/*
 * Binds NewsDetailFragment's viewPager and pageControl fields from the inflated view, and attaches
 * debounced back and share click listeners that call backTapped and shareTapped. findRequiredView
 * throws when an id is missing from the layout, and the description strings name the field or
 * method in that error. unbind does nothing, so the fragment keeps its view references and the
 * listeners stay attached.
 */
package app.ym.sondakika.ui.fragments;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class NewsDetailFragment_ViewBinding implements Unbinder {
    public final View backButton;
    public final View shareButton;

    public NewsDetailFragment_ViewBinding(NewsDetailFragment fragment, View view) {
        fragment.viewPager = Utils.castView(Utils.findRequiredView(view, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        fragment.pageControl = Utils.castView(Utils.findRequiredView(view, R.id.pageControl, "field 'pageControl'"), R.id.pageControl, "field 'pageControl'", ScrollingPagerIndicator.class);

        backButton = Utils.findRequiredView(view, R.id.back, "method 'backTapped'");
        backButton.setOnClickListener(new BackClickListener(fragment));

        shareButton = Utils.findRequiredView(view, R.id.share, "method 'shareTapped'");
        shareButton.setOnClickListener(new ShareClickListener(fragment));
    }

    @Override public void unbind() {}
}
