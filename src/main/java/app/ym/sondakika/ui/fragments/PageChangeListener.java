package app.ym.sondakika.ui.fragments;

import androidx.viewpager2.widget.ViewPager2;

import events.ShareModeEvent;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
  @Override
  public final void onPageSelected(int position) {
    ej.b_2.b().e(new ShareModeEvent(position));
  }
}
