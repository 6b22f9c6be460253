/*
 * Forwards a debounced click on the close view to LoginActivity.closeTapped, which hides the
 * keyboard and finishes the activity.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseTappedListener extends DebouncingOnClickListener {
  public final LoginActivity activity;

  public CloseTappedListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    this.activity.closeTapped();
  }
}
