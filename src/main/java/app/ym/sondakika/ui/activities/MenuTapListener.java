/*
 * Forwards a menu click to MainActivity.menuTapped, and the debouncing base class keeps rapid
 * repeat taps from each reaching doClick.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MenuTapListener extends DebouncingOnClickListener {

  public final MainActivity activity;

  public MenuTapListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View v) {
    activity.menuTapped();
  }
}
