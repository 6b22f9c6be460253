/*
 * Posts a ShareModeEvent carrying the new page index on the default EventBus each time a
 * ViewPager2 page becomes selected.
 */
package app.ym.sondakika.ui.fragments;

import androidx.viewpager2.widget.ViewPager2;

import events.ShareModeEvent;

import org.greenrobot.eventbus.EventBus;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
  @Override
  public final void onPageSelected(int position) {
    EventBus.getDefault().post(new ShareModeEvent(position));
  }
}
