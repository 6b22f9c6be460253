package app.ym.sondakika.ui.fragments;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ym.sondakika.R;

import butterknife.Unbinder;

import p3.c_2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ShareFragment_ViewBinding implements Unbinder {
  public final View closeView;

  public ShareFragment_ViewBinding(ShareFragment target, View source) {
    target.viewPager = c_2.a(c_2.b(source, "field 'viewPager'", R.id.viewPager), R.id.viewPager,
        "field 'viewPager'", ViewPager2.class);
    target.pageControl = c_2.a(c_2.b(source, "field 'pageControl'", R.id.pageControl), R.id.pageControl,
        "field 'pageControl'", ScrollingPagerIndicator.class);
    // Tapping the close view calls closeTapped through CloseClickListener, which finishes the
    // activity returned by Q().
    closeView = c_2.b(source, "method 'closeTapped'", R.id.close);
    closeView.setOnClickListener(new CloseClickListener(target));
  }

  @Override public void unbind() {}
}
