/*
 * Fills ShareFragment's pager and page indicator fields from the inflated view and installs the
 * close-button click handler, keeping the close view in a field.
 */
package app.ym.sondakika.ui.fragments;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ShareFragment_ViewBinding implements Unbinder {
  public final View closeView;

  public ShareFragment_ViewBinding(ShareFragment target, View source) {
    // Both lookups fail if the id is absent or the view has another type. The quoted text only
    // names the target in that error.
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager,
        "field 'viewPager'", ViewPager2.class);
    target.pageControl = Utils.castView(Utils.findRequiredView(source, R.id.pageControl, "field 'pageControl'"), R.id.pageControl,
        "field 'pageControl'", ScrollingPagerIndicator.class);
    // Tapping the close view calls closeTapped through CloseClickListener, which finishes the
    // activity returned by requireActivity().
    closeView = Utils.findRequiredView(source, R.id.close, "method 'closeTapped'");
    closeView.setOnClickListener(new CloseClickListener(target));
  }

  @Override public void unbind() {}
}
