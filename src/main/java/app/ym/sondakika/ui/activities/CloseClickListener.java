/*
 * Click handler for the close view that forwards each click to WebviewActivity.closeMe, after
 * ButterKnife's debouncing base filters rapid repeat clicks.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {
  public final WebviewActivity activity;

  public CloseClickListener(WebviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    activity.closeMe();
  }
}
