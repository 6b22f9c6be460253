/*
 * Click handler that forwards each click reaching doClick to WebviewActivity.goForward;
 * ButterKnife's debouncing base drops rapid repeat clicks before doClick.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ForwardClickListener extends DebouncingOnClickListener {
  public final WebviewActivity activity;

  public ForwardClickListener(WebviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    activity.goForward();
  }
}
